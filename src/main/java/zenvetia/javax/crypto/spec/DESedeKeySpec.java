/*
 * Holds a triple-DES key taken from the first 24 bytes of the given array. Extra bytes are dropped
 * and fewer than 24 are rejected.
 */
package zenvetia.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class DESedeKeySpec
	implements KeySpec
{
	private byte[] keyBytes;

	/** Keeps the first 24 bytes. */
	public DESedeKeySpec(byte[] key) throws InvalidKeyException
	{
		if (key.length < 24) {
			throw new InvalidKeyException("Key too short");
		}
		keyBytes = new byte[24];
		System.arraycopy(key, 0, keyBytes, 0, keyBytes.length);
	}

	public byte[] getKey()
	{
		return keyBytes;
	}
}
