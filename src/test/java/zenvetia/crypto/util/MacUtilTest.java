/*
 * Compares MacUtil's HMAC output and MAC length with the JDK's Mac for SHA-1, MD5, SHA-256 and
 * SHA-512. The checks include keys longer than the hash block, re-initialisation, and an unknown
 * name.
 */
package zenvetia.crypto.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MacUtilTest {
    @Test
    void hmacEqualsJdk() throws Exception {
        String[][] names = {
            {"HMAC/SHA1", "HmacSHA1"}, {"HMAC/MD5", "HmacMD5"},
            {"HMAC/SHA256", "HmacSHA256"}, {"HMAC/SHA512", "HmacSHA512"},
        };
        byte[] msg = "message to authenticate".getBytes();
        // shorter than a block, between the 64 and 128-byte blocks, longer than both
        for (int keyLen : new int[] {20, 100, 200}) {
            // HMAC hashes keys longer than the block first. 20 bytes are used as they are, 100
            // bytes are hashed for the 64-byte-block digests but not for SHA-512, and 200 bytes
            // are hashed for all four.
            byte[] key = new byte[keyLen];
            for (int i = 0; i < keyLen; i++)
                key[i] = (byte)i;
            for (String[] n : names) {
                javax.crypto.Mac jdk = javax.crypto.Mac.getInstance(n[1]);
                jdk.init(new javax.crypto.spec.SecretKeySpec(key, n[1]));
                MacUtil mu = new MacUtil(n[0]);
                mu.init(key);
                mu.update(msg);
                // MacUtil gets msg through update and finishes with a no-argument doFinal, while
                // the JDK takes msg in doFinal.
                assertArrayEquals(jdk.doFinal(msg), mu.doFinal(), n[0] + " key " + keyLen);
                assertEquals(jdk.getMacLength(), mu.getMacLength());
            }
        }
    }

    @Test
    void reinitWithLongKeyEqualsJdk() throws Exception {
        String[][] names = {{"HMAC/SHA1", "HmacSHA1", "200"}, {"HMAC/SHA256", "HmacSHA256", "200"},
            {"HMAC/SHA512", "HmacSHA512", "300"}};
        byte[] msg = "abc".getBytes();
        for (String[] n : names) {
            byte[] key = new byte[Integer.parseInt(n[2])];
            java.util.Arrays.fill(key, (byte)7);
            javax.crypto.Mac jdk = javax.crypto.Mac.getInstance(n[1]);
            jdk.init(new javax.crypto.spec.SecretKeySpec(key, n[1]));
            MacUtil mu = new MacUtil(n[0]);
            // The first init with a 16-byte key must leave nothing behind once the long key
            // replaces it. 200 and 300 bytes exceed the 64 and 128-byte blocks, so the hashed-key
            // path runs.
            mu.init(new byte[16]);
            mu.init(key);
            mu.update(msg);
            assertArrayEquals(jdk.doFinal(msg), mu.doFinal(), n[0]);
        }
    }

    @Test
    void unknownMacFails() {
        // Unknown names fail in the constructor.
        assertThrows(java.security.NoSuchAlgorithmException.class, () -> new MacUtil("HMAC/SHA3"));
    }
}
