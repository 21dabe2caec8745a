/*
 * Binds the HMAC base class to the provider's SHA-224 digest; a failed lookup is only printed,
 * leaving L unset.
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.MessageDigest;

public class HMACwithSHA224 extends HMACwithAnyMD
{
    public HMACwithSHA224()
    {
        try {
            md = MessageDigest.getInstance("SHA-224","ZenveTia"); 
            L = 28; 
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
