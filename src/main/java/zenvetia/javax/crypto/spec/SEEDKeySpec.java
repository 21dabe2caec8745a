/*
 * Copies exactly 16 key bytes, from the start of an array or from an offset, and rejects input
 * with fewer than 16 available.
 */
package zenvetia.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class SEEDKeySpec
	implements KeySpec
{
	private byte[] keyBytes;

	public SEEDKeySpec(byte[] key) throws InvalidKeyException
	{
		// A 20-byte array passes and its last 4 bytes are dropped.
		if (key.length < 16) {
			throw new InvalidKeyException("Key too short");
		}
		keyBytes = new byte[16];
		System.arraycopy(key, 0, keyBytes, 0, keyBytes.length);
	}

	public SEEDKeySpec(byte[] key, int offset) throws InvalidKeyException
	{
		// This form takes 16 bytes from offset, so key.length - offset must be at least 16.
		if (key.length - offset < 16) {
			throw new InvalidKeyException("Key too short");
		}
		keyBytes = new byte[16];
		System.arraycopy(key, offset, keyBytes, 0, keyBytes.length);
	}

	public byte[] getKey()
	{
		return keyBytes;
	}

	public static boolean isWeak(byte[] key, int offset)
		throws InvalidKeyException
	{
		// The same 16-byte check as the offset constructor, so a key accepted there passes here
		// too.
		if (key.length - offset < 16) {
			throw new InvalidKeyException("Key too short");
		}
		return true;
	}
}
