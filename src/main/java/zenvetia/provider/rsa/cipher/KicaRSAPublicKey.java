/*
 * RSA public key over a modulus and a public exponent. Its raw byte form is produced and parsed by
 * RSAKeyPairRawCodec, which is chosen by a format number when encoding and by the leading magic
 * byte when decoding.
 */
package zenvetia.provider.rsa.cipher;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

@SuppressWarnings("serial")
public class KicaRSAPublicKey extends KicaRSAKey implements PublicKey,RSAPublicKey {
	
	private static final byte[] MAGIC_RAW_RSA_PUBLIC_KEY	= {'G', 0x1,'R', 'P'};

	public KicaRSAPublicKey(BigInteger n,BigInteger e) {
		super(n,e);
	}
	
	public static KicaRSAPublicKey valueOf(byte[] k) {

		// Only the first of the four magic bytes is checked here, and an empty array fails on this
		// index.
		if (k[0] == MAGIC_RAW_RSA_PUBLIC_KEY[0]) {

			IKeyPairCodec codec = new RSAKeyPairRawCodec();

			return (KicaRSAPublicKey)codec.decodePublicKey(k);
		}	
		
		throw new IllegalArgumentException("magic");
	}	

	public byte[] getEncoded(int format) {
		
		switch(format) {
		// RAW_FORMAT (1) is the only accepted format.
		case IKeyPairCodec.RAW_FORMAT:		
			return new RSAKeyPairRawCodec().encodePublicKey(this);
		}	
		
		throw new IllegalArgumentException("format");
	}

    public boolean equals( Object obj ) {

        if( obj == null )
        	return false;
        
        if( !( obj instanceof RSAPublicKey ) )
            return false;
        
        RSAPublicKey that = (RSAPublicKey)obj;
        if( super.equals( that ) && getPublicExponent().equals( that.getPublicExponent() ) )
        	return true;
        
        return false;
    }
    
}
