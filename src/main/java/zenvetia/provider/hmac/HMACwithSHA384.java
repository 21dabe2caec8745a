/*
 * Sets up HMACwithAnyCore with the provider's SHA-384 digest; a failed lookup is only printed,
 * leaving L unset.
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.MessageDigest;

public class HMACwithSHA384 extends HMACwithAnyCore
{
    public HMACwithSHA384()
    {
        try {
            md = MessageDigest.getInstance("SHA-384","ZenveTia");
            L = 48;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
