/*
 * Copies caller key bytes of any length, either the whole array or the tail from an offset, with
 * no minimum size.
 */
package zenvetia.javax.crypto.spec;

import java.security.spec.KeySpec;

public class HMACKeySpec
	implements KeySpec
{
	private byte[] keyBytes;
	
	public HMACKeySpec(byte[] key)
	{
		keyBytes = new byte[key.length];
		System.arraycopy(key, 0, keyBytes, 0, keyBytes.length);
	}
	
	public HMACKeySpec(byte[] key, int offset)
	{
		// An offset of 3 on a 10-byte array keeps 7 bytes.
		keyBytes = new byte[key.length - offset];
		System.arraycopy(key, offset, keyBytes, 0, keyBytes.length);
	}
	
	public byte[] getKey()
	{
		return keyBytes;
	}
	
	public static boolean isWeak(byte[] key, int offset)
	{
		return true;
	}
}
