/*
 * Checks MDUtil digests against fixed expected values or the JDK's MessageDigest. Digests are
 * taken by name, in Base64, from a file and over more than 2 GiB of input. The DB hash helper is
 * checked the same way.
 */
package zenvetia.crypto.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MDUtilTest {
    static String hex(byte[] b) {
        // KicaUtil gives lowercase hex, the form of the expected values.
        return KicaUtil.toHexString(b);
    }

    @Test
    void digestsByName() throws Exception {
        String[][] known = {
            {"SHA1", "a9993e364706816aba3e25717850c26c9cd0d89d"},
            {"sha1", "a9993e364706816aba3e25717850c26c9cd0d89d"},
            {"MD5", "900150983cd24fb0d6963f7d28e17f72"},
            {"HAS160", "975e810488cf2a3d49838478124afce4b1c78804"},
            {"SHA-256", "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"},
        };
        for (String[] k : known) {
            MDUtil mu = new MDUtil(k[0]);
            mu.update("a".getBytes());
            // Offset 1 and length 2 take bc out of xbcx, so every digest is of abc, fed in two
            // parts.
            mu.update("xbcx".getBytes(), 1, 2);
            assertEquals(k[1], hex(mu.digest()), k[0]);
        }
        // SHA1 and sha1 both work above, while an unknown name throws from the constructor.
        assertThrows(NoSuchAlgorithmException.class, () -> new MDUtil("SHA-3"));

        // 2 GiB, whose byte count no longer fits an int; the JDK's MD5 of 2^31 zero bytes
        MDUtil big = new MDUtil("MD5");
        // 2048 updates of 1 MiB make 2^31 bytes, one more than Integer.MAX_VALUE.
        byte[] mib = new byte[1 << 20];
        for (int i = 0; i < 2048; i++)
            big.update(mib);
        assertEquals("a981130cf2b7e09f4686dc273cf7187e", hex(big.digest()));
    }

    @Test
    void base64AndStaticForms() throws Exception {
        String b64 = "qZk+NkcGgWq6PiVxeFDCbJzQ2J0=";
        // MDUtil(true) returns Base64 text as bytes. Since it matches the SHA1 value, it uses
        // SHA-1 when no name is given.
        assertEquals(b64, new String(new MDUtil(true).digest("abc".getBytes())));
        assertEquals(b64, MDUtil.digest("SHA1", "abc".getBytes()));
    }

    @Test
    void fileDigestIsWrittenToFile(@TempDir File dir) throws Exception {
        File in = new File(dir, "in.txt");
        File out = new File(dir, "out.txt");
        Files.write(in.toPath(), "abc".getBytes());
        MDUtil mu = new MDUtil("SHA1", true);
        // Digests the input file and also writes the Base64 digest to the output file.
        mu.update(in.getPath(), out.getPath());
        byte[] result = mu.digest();
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", new String(result));
        assertArrayEquals(result, Files.readAllBytes(out.toPath()));

        MDUtil missing = new MDUtil("SHA1");
        assertThrows(java.io.FileNotFoundException.class,
            () -> missing.update(new File(dir, "none").getPath(), out.getPath()));
        assertEquals("The file to digest was not found.", missing.getErrorMsg("2"));
    }

    @Test
    void dbHashIsSha1OfZeroKeyAndTime() throws Exception {
        java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
        sha1.update(new byte[16]);
        // The expected value is the JDK's SHA-1 over the same bytes, then Base64-encoded.
        String expected = Base64.getEncoder().encodeToString(sha1.digest("200001011200".getBytes()));
        assertEquals(expected, MDUtil.getDBHash("200001011200"));
        // A 20-byte SHA-1 digest is 28 Base64 characters: seven groups of up to three bytes, four
        // characters each.
        assertEquals(28, MDUtil.getDBHash().length());
    }
}
