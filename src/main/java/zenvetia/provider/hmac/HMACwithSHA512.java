/*
 * Sets up HMACwithAnyCore with the provider's SHA-512 digest; a failed lookup is only printed,
 * leaving L unset.
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.MessageDigest;

public class HMACwithSHA512 extends HMACwithAnyCore
{
    public HMACwithSHA512()
    {
        try {
            md = MessageDigest.getInstance("SHA-512","ZenveTia");
            L = 64; 
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
