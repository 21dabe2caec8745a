/*
 * Binds the HMAC base class to the provider's MD5 digest; a failed lookup is only printed, leaving
 * L unset.
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.MessageDigest;

public final class HMACwithMD5 extends HMACwithAnyMD
{

    public HMACwithMD5()
    {
        try {
            md = MessageDigest.getInstance("MD5", "ZenveTia");
            L = 16;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
