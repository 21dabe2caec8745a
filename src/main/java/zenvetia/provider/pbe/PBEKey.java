package zenvetia.provider.pbe;

import zenvetia.javax.crypto.spec.SecretKeySpec;

/**
 * PBE KEY 입니다.
 */
public class PBEKey extends SecretKeySpec
{
	/**
	 * Construct object.
	 * @param key key
	 */
	public PBEKey(String key) 
	{
		super(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "PBE");
	}

	public PBEKey(byte[] key) 
	{
		super(key, "PBE");
	}
}
