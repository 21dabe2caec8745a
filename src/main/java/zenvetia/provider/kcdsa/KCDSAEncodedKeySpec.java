/*
 * Passes encoded KCDSA public-key bytes to X509EncodedKeySpec and also keeps the same array in a
 * private field.
 */
package zenvetia.provider.kcdsa;

import java.security.spec.X509EncodedKeySpec;

public class KCDSAEncodedKeySpec extends X509EncodedKeySpec
{
    private byte[] encodedKey;
    private String format;

    public KCDSAEncodedKeySpec(byte[] encodedKey)
    {
        super(encodedKey);
        this.encodedKey = encodedKey;
    }

}
