/*
 * Carries a salt, an iteration count and an optional IV, cloning the arrays on the way in and out.
 */
package zenvetia.javax.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

public class PBEParameterSpec
	implements AlgorithmParameterSpec
{
	private final byte[] salt;	
	private final int iter;
	private final byte[] iv;

	public PBEParameterSpec(byte[] salt, int iterationCount)
	{
		this.salt = salt.clone();
		this.iter = iterationCount;
		// The two-argument form leaves the IV null, and getIV then returns null instead of an
		// array.
		this.iv = null;
	}

	public PBEParameterSpec(byte[] salt, int iterationCount, byte[] iv)
	{
		this.salt = salt.clone();
		this.iter = iterationCount;
		this.iv = iv.clone();
	}

	public byte[] getSalt()
	{
		return salt.clone();
	}

	public int getIterationCount()
	{
		return this.iter;
	}

	public byte[] getIV()
	{
		return iv == null ? null : iv.clone();
	}
}
