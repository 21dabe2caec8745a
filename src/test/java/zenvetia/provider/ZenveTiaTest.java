/*
 * Registers the ZenveTia provider once, then drives its digest, cipher, key factory and parameter
 * specs through the provider's own JCE-style API. Two helpers do the shared work: one builds a
 * secret key from hex through the provider's factory, the other runs one cipher call. The tests
 * cover known answers, CBC padding round trips, size, padding and key errors, spec offsets and
 * failed lookups.
 */
package zenvetia.provider;

import static org.junit.jupiter.api.Assertions.*;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zenvetia.crypto.util.KicaUtil;
import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.IllegalBlockSizeException;
import zenvetia.javax.crypto.NoSuchPaddingException;
import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactory;
import zenvetia.javax.crypto.spec.IvParameterSpec;
import zenvetia.javax.crypto.spec.SecretKeySpec;

class ZenveTiaTest {
    @BeforeAll
    static void register() {
        ZenveTia.addProvider();
    }

    /**
     * The same name picks both the factory and the spec's algorithm; if the two differ, the
     * factory throws InvalidKeySpecException, as the last test shows.
     */
    static SecretKey key(String alg, String hex) throws Exception {
        return SecretKeyFactory.getInstance(alg, "ZenveTia").generateSecret(new SecretKeySpec(KicaUtil.fromHexString(hex), alg));
    }

    /**
     * Mode 1 encrypts and 2 decrypts throughout these tests; a null iv selects the two-argument
     * init, so the cipher's own IV default applies.
     */
    static byte[] run(String transformation, int mode, SecretKey key, IvParameterSpec iv, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance(transformation, "ZenveTia");
        if (iv == null)
            c.init(mode, key);
        else
            c.init(mode, key, iv);
        return c.doFinal(in);
    }

    @Test
    void has160ThroughJavaSecurity() throws Exception {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("HAS160", "ZenveTia");
        assertEquals("975e810488cf2a3d49838478124afce4b1c78804", KicaUtil.toHexString(md.digest("abc".getBytes())));
    }

    @Test
    void ecbKnownAnswers() throws Exception {
        // SEED: RFC 4269 appendix B; ARIA-128: RFC 5794 appendix A
        byte[] seed = run("SEED", 1, key("SEED", "00000000000000000000000000000000"), null,
            KicaUtil.fromHexString("009e604a6e419cd6a010ed980eea3d8a"));
        assertEquals("5ebac6e0054e166819aff1cc6d346cdb", KicaUtil.toHexString(seed));
        byte[] aria = run("ARIA/ECB/NoPadding", 1, key("ARIA", "009e604a6e419cd6a010ed980eea3d8a"), null,
            KicaUtil.fromHexString("00112233445566778899aabbccddeeff"));
        assertEquals("d718fbd6ab644c739da95f3be6451778", KicaUtil.toHexString(aria));
    }

    @Test
    void cbcPkcs5RoundTripsWithAndWithoutIv() throws Exception {
        byte[] data = "twenty-one bytes long".getBytes();
        IvParameterSpec iv = new IvParameterSpec("0123456789012345".getBytes());
        for (String alg : new String[] {"SEED", "ARIA"}) {
            SecretKey k = key(alg, "009e604a6e419cd6a010ed980eea3d8a");
            byte[] enc = run(alg + "/CBC/PKCS5", 1, k, iv, data);
            // Twenty-one bytes pad up to the next multiple of 16, which is two blocks or 32 bytes.
            assertEquals(32, enc.length);
            // The short name PKCS5 and the long name PKCS5Padding must select the same padding.
            assertArrayEquals(data, run(alg + "/CBC/PKCS5Padding", 2, k, iv, enc));
            byte[] noIv = run(alg + "/CBC/PKCS5", 1, k, null, data);
            // Encrypting without an IV gives the same result as an all-zero 16-byte IV, and
            // decrypting without one uses that same default.
            assertArrayEquals(noIv, run(alg + "/CBC/PKCS5", 1, k, new IvParameterSpec(new byte[16]), data));
            assertArrayEquals(data, run(alg + "/CBC/PKCS5", 2, k, null, noIv));
        }
    }

    @Test
    void wrongSizesAndPaddingFail() throws Exception {
        SecretKey k = key("SEED", "009e604a6e419cd6a010ed980eea3d8a");
        // Fifteen bytes is not a whole 16-byte block, and unpadded ECB cannot fill it.
        assertThrows(IllegalBlockSizeException.class, () -> run("SEED", 1, k, null, new byte[15]));
        // Padded decryption still needs whole blocks, and 17 bytes is one block plus one byte.
        assertThrows(IllegalBlockSizeException.class, () -> run("SEED/CBC/PKCS5", 2, k, null, new byte[17]));
        // a block whose last byte decrypts to 0 is no PKCS#5 padding
        byte[] enc = run("SEED/CBC/NoPadding", 1, k, null, new byte[16]);
        assertThrows(BadPaddingException.class, () -> run("SEED/CBC/PKCS5", 2, k, null, enc));
        assertThrows(java.security.InvalidKeyException.class, () -> run("SEED", 1, key("SEED", "0001"), null, new byte[16]));
    }

    @Test
    void keyAndParameterSpecsTakeTheirBytes() throws Exception {
        // One leading 0xff byte comes before the sixteen key bytes, so the offset argument decides
        // where each spec starts reading.
        byte[] bytes = KicaUtil.fromHexString("ff009e604a6e419cd6a010ed980eea3d8a");
        assertArrayEquals(KicaUtil.fromHexString("009e604a6e419cd6a010ed980eea3d8a"),
            new zenvetia.javax.crypto.spec.SEEDKeySpec(bytes, 1).getKey());
        // Offset 2 skips 0xff and 0x00, leaving 15 bytes, so HMACKeySpec takes the rest of the
        // array.
        assertArrayEquals(KicaUtil.fromHexString("0102030405060708090a0b0c0d0e0f"),
            new zenvetia.javax.crypto.spec.HMACKeySpec(bytes, 2).getKey());
        assertNull(new zenvetia.javax.crypto.spec.PBEParameterSpec(new byte[8], 1).getIV());
        // RC2ParameterSpec compares by value, so two separate instances with equal bits and equal
        // IV bytes are equal.
        assertEquals(new zenvetia.javax.crypto.spec.RC2ParameterSpec(128, new byte[8]),
            new zenvetia.javax.crypto.spec.RC2ParameterSpec(128, new byte[8]));
    }

    @Test
    void unknownNamesFail() {
        assertThrows(NoSuchAlgorithmException.class, () -> Cipher.getInstance("NOPE", "ZenveTia"));
        assertThrows(NoSuchProviderException.class, () -> Cipher.getInstance("SEED", "Nobody"));
        // An unsupported mode counts as an unknown algorithm, while an unknown padding gets its
        // own exception.
        assertThrows(NoSuchAlgorithmException.class, () -> Cipher.getInstance("SEED/OFB/PKCS5", "ZenveTia"));
        assertThrows(NoSuchPaddingException.class, () -> Cipher.getInstance("SEED/CBC/ISO10126", "ZenveTia"));
        assertThrows(NoSuchAlgorithmException.class, () -> SecretKeyFactory.getInstance("RC6", "ZenveTia"));
        assertThrows(java.security.spec.InvalidKeySpecException.class,
            () -> SecretKeyFactory.getInstance("SEED", "ZenveTia").generateSecret(new SecretKeySpec(new byte[16], "ARIA")));
    }
}
