/*
 * Exercises CipherUtil, together with KeyUtil and CertUtil. SEED and ARIA are tested with raw, IV
 * and structured keys, and RSA and RSA-OAEPv2_1 with a certificate and an NPKI key file. The
 * Base64 string form and the environment-password form are covered too. The fixtures from files
 * are shared by all tests: one RSA pair, its self-signed certificate, and its key file under
 * PRIVATE_KEY_PASSWORD. Failing calls are expected to return false or null, and the text of the
 * last failure is read back with getErrorMsg.
 */
package zenvetia.crypto.util;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyPair;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zenvetia.TestFiles;

class CipherUtilTest {
    static final byte[] DATA = "a message of more than one block".getBytes();
    static KeyPair kp;
    static byte[] cert;
    static byte[] keyFile;

    @BeforeAll
    static void files() throws Exception {
        kp = TestFiles.rsaKeyPair();
        cert = TestFiles.certificate(kp, "CN=Hong,O=Example,C=KR");
        keyFile = TestFiles.npkiKey(kp.getPrivate().getEncoded(), "PRIVATE_KEY_PASSWORD");
    }

    /**
     * A null iv selects the key-only init methods on both sides. The returned ciphertext lets
     * callers compare runs.
     */
    static byte[] roundTrip(String alg, byte[] key, byte[] iv) {
        CipherUtil enc = new CipherUtil(alg);
        assertTrue(iv == null ? enc.encryptInitBySeed(key) : enc.encryptInit(key, iv), alg);
        byte[] e = enc.encryptUpdate(DATA);
        // The result of encryptFinal is discarded, yet decryptUpdate(e) must give back all of
        // DATA, so encryptUpdate's output already holds the padded last block.
        enc.encryptFinal();
        CipherUtil dec = new CipherUtil(alg);
        assertTrue(iv == null ? dec.decryptInit(key) : dec.decryptInit(key, iv), alg);
        assertArrayEquals(DATA, dec.decryptUpdate(e), alg);
        return e;
    }

    @Test
    void symmetricKeysRoundTrip() throws Exception {
        byte[] key = "0123456789abcdef".getBytes();
        byte[] iv = "fedcba9876543210".getBytes();
        for (String alg : new String[] {"SEED/CBC/PKCS5", "ARIA"}) {
            roundTrip(alg, key, null);
            byte[] withIv = roundTrip(alg, key, iv);
            // a structured key carries the algorithm, key and IV, whatever the CipherUtil was made for
            byte[] structured = new byte[33];
            // The structured key is 1 + 16 + 16 = 33 bytes: a type byte (1 for SEED, 2 for ARIA),
            // then the key, then the IV.
            structured[0] = (byte)(alg.startsWith("SEED") ? 1 : 2);
            System.arraycopy(key, 0, structured, 1, 16);
            System.arraycopy(iv, 0, structured, 17, 16);
            CipherUtil s = new CipherUtil("SEED/CBC/PKCS5");
            assertTrue(s.encryptInitBySeed(structured));
            // A CipherUtil made for SEED still follows the type byte, so for ARIA it must give the
            // same ciphertext as ARIA with the IV.
            assertArrayEquals(withIv, s.encryptUpdate(DATA), alg);
        }
        // a 32-byte ARIA key is no structured key and is used as it is
        byte[] aria256 = new byte[32];
        aria256[0] = 1;
        // Its first byte equals the SEED type byte, but at 32 bytes it is used as a 256-bit ARIA
        // key. BouncyCastle decrypts the result with an IV of 16 zero bytes, so that is the IV
        // encryptInitBySeed used.
        byte[] e = roundTrip("ARIA", aria256, null);
        javax.crypto.Cipher bc = javax.crypto.Cipher.getInstance("ARIA/CBC/PKCS5Padding", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        bc.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(aria256, "ARIA"),
            new javax.crypto.spec.IvParameterSpec(new byte[16]));
        assertArrayEquals(DATA, bc.doFinal(e));

        CipherUtil d = new CipherUtil();
        // encryptInit with no arguments returns the key it chose, and decryptInit then takes that
        // key alone.
        byte[] defaultKey = d.encryptInit();
        // a fresh random key, not a constant of the code
        assertFalse(java.util.Arrays.equals("0123456789012345".getBytes(), defaultKey));
        byte[] enc = d.encryptUpdate(DATA);
        CipherUtil dd = new CipherUtil();
        assertTrue(dd.decryptInit(defaultKey));
        assertArrayEquals(DATA, dd.decryptUpdate(enc));
    }

    @Test
    void rsaWithCertificateAndKeyFile() throws Exception {
        for (String alg : new String[] {"RSA", "RSA-OAEPv2_1"}) {
            CipherUtil enc = new CipherUtil(alg);
            assertTrue(enc.encryptInit(cert));
            byte[] e = enc.encryptUpdate(DATA);
            CipherUtil byCertUtil = new CipherUtil(alg);
            assertTrue(byCertUtil.encryptInit(new CertUtil(cert)));
            // A 1024-bit modulus makes every RSA ciphertext 128 bytes, padding included.
            assertEquals(128, byCertUtil.encryptUpdate(DATA).length);
            CipherUtil dec = new CipherUtil(alg);
            assertTrue(dec.decryptInit(keyFile, "PRIVATE_KEY_PASSWORD"), alg);
            assertArrayEquals(DATA, dec.decryptUpdate(e), alg);
        }
        String b64 = CipherUtil.encryptRSA(cert, DATA);
        assertArrayEquals(DATA, CipherUtil.decryptRSA(keyFile, "PRIVATE_KEY_PASSWORD", b64));
        // decryptEncPassRSA takes the password in envEncrypt form instead of as plain text.
        assertArrayEquals(DATA, CipherUtil.decryptEncPassRSA(keyFile, CipherUtil.envEncrypt("PRIVATE_KEY_PASSWORD"), b64));
        // A wrong password gives null instead of an exception.
        assertNull(CipherUtil.decryptRSA(keyFile, "wrong", b64));
        CipherUtil plain = new CipherUtil("RSA");
        assertTrue(plain.decryptInit(new KeyUtil(keyFile).getPrivateKey("PRIVATE_KEY_PASSWORD")));
        assertArrayEquals(DATA, plain.decryptUpdate(Base64Util.decode(CipherUtil.encryptRSA(new CertUtil(cert), DATA))));
    }

    @Test
    void stringAndEnvironmentForms() throws Exception {
        assertEquals("plain text", CipherUtil.decryptString(CipherUtil.encryptString("plain text")));
        CipherUtil fixed = new CipherUtil();
        fixed.encryptInitBySeed("0123456789012345".getBytes());
        // encryptString must not produce what a default CipherUtil keyed with these 16 bytes
        // produces.
        assertNotEquals(Base64Util.encode(fixed.encryptUpdate("plain text".getBytes())), CipherUtil.encryptString("plain text"));
        // a ciphertext of a wrong length gives null, as a wrong Base64 text does
        assertNull(CipherUtil.decryptString(Base64Util.encode(new byte[15])));
        String env = CipherUtil.envEncrypt("secret");
        assertEquals("secret", CipherUtil.envDecrypt(env));
        assertNull(CipherUtil.decryptString("not base64 !"));
    }

    @Test
    void failuresGiveTheirErrorCodes() throws Exception {
        CipherUtil wrongPassword = new CipherUtil("RSA");
        assertFalse(wrongPassword.decryptInit(keyFile, "wrong"));
        assertEquals("The key for decryption is not valid.", wrongPassword.getErrorMsg("2"));

        CipherUtil enc = new CipherUtil("SEED/CBC/PKCS5");
        enc.encryptInitBySeed("0123456789abcdef".getBytes());
        byte[] e = enc.encryptUpdate(DATA);
        CipherUtil cut = new CipherUtil("SEED/CBC/PKCS5");
        cut.decryptInit("0123456789abcdef".getBytes());
        // Dropping one byte leaves a length that is not a whole number of 16-byte blocks.
        assertNull(cut.decryptUpdate(java.util.Arrays.copyOf(e, e.length - 1)));
        assertEquals("The block size for decryption is not valid.", cut.getErrorMsg("2"));

        CipherUtil rsa = new CipherUtil("RSA");
        // An init method meant for the other family of algorithms returns false and records which
        // family it does not apply to.
        assertFalse(rsa.encryptInitBySeed("0123456789abcdef".getBytes()));
        assertEquals("This initialization method does not apply to public key algorithms.", rsa.getErrorMsg("2"));
        CipherUtil seed = new CipherUtil();
        assertFalse(seed.encryptInit(cert));
        assertEquals("This initialization method does not apply to symmetric key algorithms.", seed.getErrorMsg("2"));
        assertFalse(new CipherUtil("RSA").encryptInit("no certificate".getBytes()));
        // encryptUpdate before any init gives null.
        assertNull(new CipherUtil().encryptUpdate(DATA));
    }

    @Test
    void keyFileErrors() throws Exception {
        assertNull(new KeyUtil(keyFile).getPrivateKey("wrong"));
        // A SEQUENCE holding only INTEGER 0 is not an encrypted key file and fails to parse.
        assertThrows(zenvetia.crypto.asn1.Asn1Exception.class, () -> new KeyUtil(new byte[] {0x30, 0x03, 0x02, 0x01, 0x00}));
        byte[] dsa = java.security.KeyPairGenerator.getInstance("DSA").generateKeyPair().getPrivate().getEncoded();
        // The file is well formed and the password is right, yet the DSA key inside is rejected
        // with InvalidKeySpecException rather than with null.
        assertThrows(java.security.spec.InvalidKeySpecException.class,
            () -> new KeyUtil(TestFiles.npkiKey(dsa, "pw")).getPrivateKey("pw"));
    }
}
