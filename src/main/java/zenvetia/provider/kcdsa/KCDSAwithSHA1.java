package zenvetia.provider.kcdsa;

import zenvetia.javax.crypto.MessageDigest;

/**
 * Uses the provider's SHA-1 digest and sets mdOid to the SHA-1 object identifier; a failed lookup
 * is only printed.
 */
public class KCDSAwithSHA1 extends KCDSAwithAnyMD {
    public KCDSAwithSHA1() {
        mdOid = "1.3.14.3.2.26";
        try {
            md = MessageDigest.getInstance("SHA-1","ZenveTia");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
