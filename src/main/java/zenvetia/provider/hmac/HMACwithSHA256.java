/*
 * Binds the HMAC base class to the provider's SHA-256 digest; a failed lookup is only printed,
 * leaving L unset.
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.MessageDigest;

public class HMACwithSHA256 extends HMACwithAnyMD
{
      public HMACwithSHA256()
    {
        try {
            md = MessageDigest.getInstance("SHA-256","ZenveTia"); 
            L = 32;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
