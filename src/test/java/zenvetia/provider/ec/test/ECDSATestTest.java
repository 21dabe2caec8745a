/*
 * Exercises the ECDSA sample program and the EC signature provider. One test writes a P-256 key
 * file and a matching certificate into a temporary folder, runs the sample, and checks its printed
 * keys, signature and verdict. Another test checks that signatures cross-verify with the JDK's
 * SunEC provider. The main helper runs the curve test harness with System.out and System.in
 * swapped, and typed feeds the harness canned answers to its prompts.
 */
package zenvetia.provider.ec.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zenvetia.TestFiles;
import zenvetia.javax.crypto.Signature;
import zenvetia.provider.ec.ZenveTiaECProvider;

class ECDSATestTest {
    static KeyPair p256() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp256r1"));
        return kpg.generateKeyPair();
    }

    @Test
    void ecdsaTestSignsWithTheKeyFileAndVerifiesWithTheCertificate(@TempDir File dir) throws Exception {
        KeyPair kp = p256();
        // The key and the certificate come from one pair, so the first run must verify.
        TestFiles.write(new File(dir, "d:/cert/ecdsa_cert/SignPri.key"), TestFiles.npkiKey(kp.getPrivate().getEncoded(), "PRIVATE_KEY_PASSWORD"));
        File cert = new File(dir, "d:/cert/ecdsa_cert/SignCert.der");
        TestFiles.write(cert, TestFiles.certificate(kp, "CN=EC,C=KR"));
        String out = TestFiles.runMain(ECDSATest.class, dir);
        assertTrue(out.startsWith("prikey: 30"), out);
        assertTrue(out.contains("\npubkey: 30") && out.contains("\nsign: M"), out);
        assertTrue(out.endsWith("sigOK --> [true]\n"), out);

        // Swapping in a certificate for a different pair must turn the verdict false.
        TestFiles.write(cert, TestFiles.certificate(p256(), "CN=EC,C=KR"));
        assertTrue(TestFiles.runMain(ECDSATest.class, dir).endsWith("sigOK --> [false]\n"));
    }

    @Test
    void signaturesInteroperateWithJdk() throws Exception {
        Security.addProvider(new ZenveTiaECProvider());
        KeyPair kp = p256();
        byte[] data = "data".getBytes();
        Signature z = Signature.getInstance("SHA1withECDSA", "ZenveTiaECProvider");
        z.initSign(kp.getPrivate());
        z.update(data);
        java.security.Signature j = java.security.Signature.getInstance("SHA1withECDSA", "SunEC");
        j.initVerify(kp.getPublic());
        j.update(data);
        // Provider signatures must verify in SunEC, and SunEC signatures must verify here, so both
        // sides share one signature encoding.
        assertTrue(j.verify(z.sign()));
        j.initSign(kp.getPrivate());
        j.update(data);
        byte[] js = j.sign();
        z.initVerify(kp.getPublic());
        z.update(data);
        assertTrue(z.verify(js));
        // Calling initVerify again resets the state before the wrong data is fed in.
        z.initVerify(kp.getPublic());
        z.update("other".getBytes());
        assertFalse(z.verify(js));
    }

    /**
     * Returns everything printed; both streams are restored in finally so a failing run leaves
     * later tests with the real console.
     */
    static String main(InputStream in, String... args) throws Exception {
        PrintStream oldOut = System.out;
        InputStream oldIn = System.in;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        System.setIn(in);
        try {
            zenvetia.provider.ec.test.Test.main(args);
        } finally {
            System.setOut(oldOut);
            System.setIn(oldIn);
        }
        return out.toString();
    }

    /** Gives one line a read, as a person typing does. */
    static InputStream typed(String... lines) {
        // Each bulk read hands back one whole line plus a newline, then -1 once all lines are
        // used; the single-byte read throws.
        return new InputStream() {
            int next = 0;

            public int read() {
                throw new UnsupportedOperationException();
            }

            public int read(byte[] b, int off, int len) {
                if (next == lines.length)
                    return -1;
                byte[] line = (lines[next++] + "\n").getBytes();
                System.arraycopy(line, 0, b, off, line.length);
                return line.length;
            }
        };
    }

    @Test
    void harnessRunsEveryCurveAndMeasuresSpeed() throws Exception {
        String out = main(System.in, "ECDSA");
        // sect163k1 among the binary curves, then P-192 and P-384 among the prime ones
        int gfp = out.indexOf("**gfp**");
        // The index checks fix the order: this curve must print after the gf2n header and before
        // the gfp header.
        assertTrue(out.indexOf("\n1.3.132.0.1\n") > out.indexOf("**gf2n**") && out.indexOf("\n1.3.132.0.1\n") < gfp, out);
        assertTrue(out.indexOf("\n1.2.840.10045.3.1.1\n") > gfp && out.indexOf("\n1.3.132.0.34\n") > gfp, out);
        assertTrue(out.endsWith("ECDSA tests correctly.\n"), out);
        assertTrue(main(System.in, "-v", "ECDSA").contains("sig = true"));

        // the second as typed on a console whose lines end in CR LF
        for (String[] settings : new String[][] {{"1", "256", "1", "5"}, {"2\r", "163\r", "1\r", "5\r"}}) {
            String perf = main(typed(settings), "-p", "ECDSA");
            // Exactly four Speed lines must appear for either input.
            assertEquals(4, perf.split("Speed: ").length - 1, perf);
            assertFalse(perf.contains("Failed."), perf);
        }
        // Asking for a 255-bit size must print Failed.
        assertTrue(main(typed("1", "255", "1", "5"), "-p", "ECDSA").contains("Failed."));
        // With no arguments the harness prints its usage.
        assertTrue(main(System.in).startsWith("Usage: Test"));
        assertTrue(main(System.in, "all").endsWith("Test for GF2nPolynomialElement not found.\n"));
    }
}
