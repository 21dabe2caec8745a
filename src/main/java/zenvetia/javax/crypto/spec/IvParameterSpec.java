/*
 * Keeps a private copy of an IV and hands out fresh copies, so neither side's later edits reach
 * the other.
 */
package zenvetia.javax.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

public class IvParameterSpec
	implements AlgorithmParameterSpec
{
	private final byte[] iv;

	public IvParameterSpec(byte[] iv)
	{
		this.iv = iv.clone();
	}
	
	public IvParameterSpec(byte[] iv, int offset, int len)
	{
		this.iv = new byte[len];
		System.arraycopy(iv, offset, this.iv, 0, len);
	}

	public byte[] getIV()
	{
		return iv.clone();
	}
}
