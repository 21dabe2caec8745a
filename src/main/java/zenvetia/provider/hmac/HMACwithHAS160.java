/*
 * Binds the HMAC base class to the provider's HAS160 digest; a failed lookup is only printed,
 * leaving L unset.
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.MessageDigest;

public final class HMACwithHAS160 extends HMACwithAnyMD
{
    public HMACwithHAS160()
    {
        try {
            md = MessageDigest.getInstance("HAS160", "ZenveTia");
            L = 20;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
