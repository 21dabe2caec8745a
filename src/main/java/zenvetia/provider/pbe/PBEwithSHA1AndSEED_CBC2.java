/*
 * Configures PBECipher2 with SEED/CBC/PKCS5Padding and SHA1; engineInit derives key bytes with
 * this digest, builds a SEED key and hashes derived bytes 16 to 19 into the IV.
 */
package zenvetia.provider.pbe;

import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.MessageDigest;

/**
 * PBEwithSHA1AndSEED_CBC2 입니다.
 * @see PBECipher2
 */

public final class PBEwithSHA1AndSEED_CBC2 extends PBECipher2 {
    /**
     * PBEwithSHA1AndSEED_CBC2 객체를 생성합니다.
     */
    public PBEwithSHA1AndSEED_CBC2() {
        try {
            cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", "ZenveTia");
            md = MessageDigest.getInstance("SHA1", "ZenveTia");
            // "SEED" makes engineInit wrap the derived bytes in a SEEDKeySpec.
            cipherAlgo = "SEED";
        } catch(Exception e){e.printStackTrace();}
    }
}
