/*
 * Holds a single-DES key taken from the first eight bytes of the given array. Longer input is
 * truncated and shorter input is rejected.
 */
package zenvetia.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class DESKeySpec
	implements KeySpec
{
	private byte[] keyBytes;

	/** Keeps the first 8 bytes. */
	public DESKeySpec(byte[] key) throws InvalidKeyException
	{
		if (key.length < 8) {
			throw new InvalidKeyException("Key too short");
		}
		keyBytes = new byte[8];
		System.arraycopy(key, 0, keyBytes, 0, keyBytes.length);
	}

	public byte[] getKey()
	{
		return keyBytes;
	}
}
