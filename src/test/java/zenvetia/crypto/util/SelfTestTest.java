/*
 * Runs the self-test entry point with standard output captured and expects one passing line per
 * check, in a fixed order.
 */
package zenvetia.crypto.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class SelfTestTest {
    @Test
    void mainPrintsSixPassingLines() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            SelfTest.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // Carriage returns are stripped so the comparison holds whatever line separator println
        // writes.
        assertEquals("aria : true\nseed : true\nhas160 : true\nsha1 : true\nhmac : true\nrandom : true\n",
            out.toString().replace("\r", ""));
    }
}
