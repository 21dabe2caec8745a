/*
 * Checks the random helpers' default and requested lengths. Also checks that the log helper
 * appends text in EUC-KR, returns false on an unknown charset and formats the date as eight
 * digits.
 */
package zenvetia.crypto.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RandomAndLogUtilTest {
    @Test
    void randomLengths() {
        assertEquals(20, RandomUtil.genRand().length);
        assertEquals(33, RandomUtil.genRand(33).length);
    }

    @Test
    void logWritesThenAppends(@TempDir File dir) throws Exception {
        File f = new File(dir, "log.txt");
        LogUtil log = new LogUtil(f.getPath());
        assertTrue(log.filewrite("one "));
        assertTrue(log.filewrite("two "));
        // A second LogUtil on the same path also appends, so the file keeps all three writes.
        assertTrue(new LogUtil(f.getPath()).filewrite("three"));
        assertEquals("one two three", new String(Files.readAllBytes(f.toPath()), "EUC-KR"));
        assertFalse(log.filewrite("x", "NO-SUCH-CHARSET"));
        assertTrue(LogUtil.getDateString().matches("\\d{8}"));
    }
}
