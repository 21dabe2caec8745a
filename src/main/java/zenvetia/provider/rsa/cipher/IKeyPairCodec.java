/*
 * Contract for converting RSA public and private keys to and from byte arrays, where each
 * implementation reports its format identifier.
 */
package zenvetia.provider.rsa.cipher;

import java.security.PrivateKey;
import java.security.PublicKey;

public interface IKeyPairCodec 
{
	public static final int RAW_FORMAT	= 1;
	
	public int getFormatID();
	
    public byte[] encodePublicKey(PublicKey key); 

    public byte[] encodePrivateKey(PrivateKey key);

    public PublicKey decodePublicKey(byte[] encoded);

    public PrivateKey decodePrivateKey(byte[] encoded);
}
