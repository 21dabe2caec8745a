/*
 * Sets the cipher, digest and key-algorithm fields inherited from PBECipher to SEED in CBC mode
 * with PKCS5 padding and a SHA1 digest.
 */
package zenvetia.provider.pbe;

import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.MessageDigest;

/**
 * PBEwithSHA1AndSEED_CBC 입니다.
 * @see PBECipher
 */
public final class PBEwithSHA1AndSEED_CBC extends PBECipher {
    /**
     * PBEwithSHA1AndSEED_CBC 객체를 생성합니다.
     */
    public PBEwithSHA1AndSEED_CBC() {
        // If a lookup throws, the trace is only printed and the assignments after it are skipped.
        try {
            cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", "ZenveTia");
            md = MessageDigest.getInstance("SHA1", "ZenveTia");
            cipherAlgo = "SEED";
        }catch(Exception e){e.printStackTrace();}
    }
}
