/*
 * Checks the ZenveTia RSA signatures, ciphers and key classes against the JDK, using one key pair
 * made before all tests. Each signature algorithm and each padding scheme is tried both ways,
 * provider to JDK and back. Each is also given altered data or ciphertext, which must fail. The
 * last test rebuilds the public and private keys from the JDK's encodings and compares their
 * values.
 */
package zenvetia.provider.rsa;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyPair;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zenvetia.TestFiles;
import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.Signature;
import zenvetia.provider.ZenveTia;

class RSATest {
    /**
     * Shared by every test and set once in keys before any test runs.
     */
    static KeyPair kp;

    @BeforeAll
    static void keys() throws Exception {
        ZenveTia.addProvider();
        kp = TestFiles.rsaKeyPair();
    }

    @Test
    void signaturesVerifyBothWaysWithJdk() throws Exception {
        byte[] data = "signed data".getBytes();
        for (String alg : new String[] {"SHA1withRSA", "SHA256withRSA", "MD5withRSA"}) {
            Signature zs = Signature.getInstance(alg, "ZenveTia");
            zs.initSign(kp.getPrivate());
            zs.update(data);
            byte[] sig = zs.sign();
            java.security.Signature js = java.security.Signature.getInstance(alg, "SunRsaSign");
            js.initVerify(kp.getPublic());
            js.update(data);
            assertTrue(js.verify(sig), alg);

            js.initSign(kp.getPrivate());
            js.update(data);
            byte[] jsig = js.sign();
            zs.initVerify(kp.getPublic());
            zs.update(data);
            assertTrue(zs.verify(jsig), alg);
            // A fresh initVerify with different data must reject the same JDK signature.
            zs.initVerify(kp.getPublic());
            zs.update("other data".getBytes());
            assertFalse(zs.verify(jsig), alg);
        }
        // HAS160withRSA signs the DigestInfo of the HAS-160 digest, so a long message signs too
        byte[] longData = new byte[200];
        Signature hs = Signature.getInstance("HAS160withRSA", "ZenveTia");
        hs.initSign(kp.getPrivate());
        hs.update(longData);
        byte[] hsig = hs.sign();
        // Decrypting with the public key under PKCS#1 padding undoes the private-key signature and
        // exposes the signed DigestInfo.
        javax.crypto.Cipher j = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        j.init(javax.crypto.Cipher.DECRYPT_MODE, kp.getPublic());
        byte[] info = j.doFinal(hsig);
        byte[] h = java.security.MessageDigest.getInstance("HAS160", "ZenveTia").digest(longData);
        // The 20-byte digest ends the DigestInfo, so its last 20 bytes must equal a separately
        // computed HAS-160 hash of the same data.
        assertArrayEquals(h, java.util.Arrays.copyOfRange(info, info.length - 20, info.length));
        hs.initVerify(kp.getPublic());
        hs.update(longData);
        assertTrue(hs.verify(hsig));
        // the OID finds the signature too, as a decoded request names it
        assertNotNull(Signature.getInstance("1.2.840.113549.1.1.5", "ZenveTia"));
    }

    @Test
    void encryptionInteroperatesWithJdk() throws Exception {
        byte[] data = "session key bytes".getBytes();
        String[][] pairs = {{"RSA", null, "RSA/ECB/PKCS1Padding"},
                            {"RSA-OAEPv2_1", "OAEP", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"}};
        for (String[] p : pairs) {
            Cipher z = Cipher.getInstance(p[0], "ZenveTia");
            // OAEP is chosen by setting the padding after getInstance, not through the algorithm
            // name.
            if (p[1] != null)
                z.engineSetPadding(p[1]);
            javax.crypto.Cipher j = javax.crypto.Cipher.getInstance(p[2], "SunJCE");
            z.init(Cipher.ENCRYPT_MODE, kp.getPublic());
            byte[] enc = z.doFinal(data);
            // Ciphertext always has the modulus length, so 128 bytes means a 1024-bit modulus.
            assertEquals(128, enc.length);
            j.init(javax.crypto.Cipher.DECRYPT_MODE, kp.getPrivate());
            assertArrayEquals(data, j.doFinal(enc), p[0]);

            j.init(javax.crypto.Cipher.ENCRYPT_MODE, kp.getPublic());
            byte[] jenc = j.doFinal(data);
            z.init(Cipher.DECRYPT_MODE, kp.getPrivate());
            assertArrayEquals(data, z.doFinal(jenc), p[0]);
            // Flipping one ciphertext bit breaks the padding check, which must throw
            // BadPaddingException rather than return wrong data.
            jenc[5] ^= 1;
            assertThrows(BadPaddingException.class, () -> z.doFinal(jenc), p[0]);
        }
    }

    @Test
    void keysFromEncodings() throws Exception {
        // Parsing the JDK's X.509 encoding and encoding it again must yield bytes the JDK reads as
        // an equal key.
        RSAPublicKey pub = new RSAPublicKey(kp.getPublic().getEncoded());
        assertEquals(kp.getPublic(), java.security.KeyFactory.getInstance("RSA")
            .generatePublic(new java.security.spec.X509EncodedKeySpec(pub.getEncoded())));
        java.security.interfaces.RSAPrivateCrtKey jdk = (java.security.interfaces.RSAPrivateCrtKey)kp.getPrivate();
        // PrivateKeyInfo unwraps the PKCS#8 encoding to the inner key bytes that RSAPrivateCrtKey
        // parses.
        byte[] pkcs1 = new zenvetia.crypto.pkcs.PrivateKeyInfo(jdk.getEncoded()).getPrivateKey();
        RSAPrivateCrtKey priv = new RSAPrivateCrtKey(pkcs1);
        assertEquals(jdk.getPrivateExponent(), priv.getPrivateExponent());
        assertEquals(jdk.getCrtCoefficient(), priv.getCrtCoefficient());
        // The rebuilt key must encode back to exactly the JDK's PKCS#8 bytes.
        assertArrayEquals(jdk.getEncoded(), priv.getEncoded());
    }
}
