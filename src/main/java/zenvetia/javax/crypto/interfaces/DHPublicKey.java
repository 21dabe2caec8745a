package zenvetia.javax.crypto.interfaces;

import java.math.BigInteger;
import java.security.PublicKey;

/**
 * A Diffie-Hellman public key; y is derived from the private x and the shared parameters.
 */
public interface DHPublicKey
	extends DHKey, PublicKey
{
	/**
	 * Returns <code>g ** x mod p</code> for the secure random value <code>x</code>
	 * that serves as the secret key.
	 */
	public BigInteger getY();
}
