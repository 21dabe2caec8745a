/*
 * Binds the HMAC base class to the provider's SHA-1 digest; a failed lookup is only printed,
 * leaving L unset.
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.MessageDigest;

public final class HMACwithSHA1 extends HMACwithAnyMD
{

    public HMACwithSHA1()
    {
        try {
            md = MessageDigest.getInstance("SHA-1", "ZenveTia");
            L = 20;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
