/*
 * Pairs an effective key size in bits with an optional IV, and compares specs by that size and the
 * IV bytes.
 */
package zenvetia.javax.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

public class RC2ParameterSpec
	implements AlgorithmParameterSpec
{
	private final int bits;
	private final byte[] iv;
	
	public RC2ParameterSpec(int effectiveKeyBits)
	{
		this.bits = effectiveKeyBits;
		this.iv = null;
	}
	
	public RC2ParameterSpec(int effectiveKeyBits, byte[] iv)
	{
		this.bits = effectiveKeyBits;
		// This form keeps the caller's array itself, while the offset form copies exactly 8 bytes
		// and throws if fewer remain.
		this.iv = iv;
	}

	public RC2ParameterSpec(int effectiveKeyBits, byte[] iv, int offset)
	{
		this.bits = effectiveKeyBits;
		this.iv = new byte[8];
		System.arraycopy(iv, offset, this.iv, 0, this.iv.length);
	}

	public int getEffectiveKeyBits()
	{
		return bits;
	}
	
	public byte[] getIV()
	{
		if (iv == null) {
			return null;
		}
		return iv.clone();
	}
	
	public boolean equals(Object obj)
	{
		// Arrays.equals treats two null IVs as equal, so two specs built without an IV and with
		// the same bit count match.
		if (!(obj instanceof RC2ParameterSpec)) {
			return false;
		}
		else if (bits == ((RC2ParameterSpec)obj).getEffectiveKeyBits() 
			&& java.util.Arrays.equals(iv, ((RC2ParameterSpec)obj).getIV())) {
			return true;
		} else {
			return false;
		}
	}
	
	public int hashCode()
	{
		throw new RuntimeException("NYI: method not implemented!");
	}
}
