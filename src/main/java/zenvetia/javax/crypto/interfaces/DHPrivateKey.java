package zenvetia.javax.crypto.interfaces;

import java.math.BigInteger;
import java.security.PrivateKey;

/**
 * A Diffie-Hellman private key; its secret x works together with the parameters from DHKey.
 */
public interface DHPrivateKey
	extends DHKey, PrivateKey
{
	/**
	 * Returns the secure random value that serves as the secret key.
	 */
	public BigInteger getX();
}
