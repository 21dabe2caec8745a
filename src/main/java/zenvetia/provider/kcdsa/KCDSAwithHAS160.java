package zenvetia.provider.kcdsa;

import zenvetia.javax.crypto.MessageDigest;

/**
 * Uses the provider's HAS160 digest with an empty mdOid; a failed lookup is only printed, which
 * leaves md null.
 */
public class KCDSAwithHAS160 extends KCDSAwithAnyMD {
    public KCDSAwithHAS160() {
        mdOid = "";

        try {
            md = MessageDigest.getInstance("HAS160","ZenveTia");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
