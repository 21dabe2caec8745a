/*
 * Sets the cipher, digest and key-algorithm fields inherited from PBECipher to SEED in CBC mode
 * with PKCS5 padding and a HAS160 digest.
 */
package zenvetia.provider.pbe;

import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.MessageDigest;

/**
 * PBEwithHAS160AndSEED_CBC 입니다.
 * @see PBECipher
 */
public final class PBEwithHAS160AndSEED_CBC extends PBECipher {
    /**
     * PBEwithHAS160AndSEED_CBC 객체를 생성합니다.
     */
    public PBEwithHAS160AndSEED_CBC() {
        // If a lookup throws, the trace is only printed and the assignments after it are skipped.
        try {
            cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", "ZenveTia");
            md = MessageDigest.getInstance("HAS160", "ZenveTia");
            cipherAlgo = "SEED";
        }catch(Exception e){e.printStackTrace();}
    }
}
