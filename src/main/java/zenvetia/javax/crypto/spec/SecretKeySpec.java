/*
 * Serves as both key spec and key. It stores a copy of the raw bytes together with the algorithm
 * name, reports RAW as the format and returns a fresh copy from getEncoded.
 */
package zenvetia.javax.crypto.spec;

import java.security.spec.KeySpec;

import zenvetia.javax.crypto.SecretKey;

/**
 * A secret key given by its raw bytes and algorithm name.
 */
public class SecretKeySpec
	implements KeySpec, SecretKey
{
	private final byte[] key;
	private final String algorithm;

	public SecretKeySpec(byte[] key, String algorithm)
	{
		if (key == null || algorithm == null) {
			throw new IllegalArgumentException("Missing key or algorithm");
		}
		this.key = key.clone();
		this.algorithm = algorithm;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	public String getFormat()
	{
		return "RAW";
	}

	public byte[] getEncoded()
	{
		return key.clone();
	}
}
