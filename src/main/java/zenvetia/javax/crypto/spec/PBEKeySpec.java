/*
 * Stores a cloned password and returns a new clone on each call, so callers may wipe their own
 * arrays.
 */
package zenvetia.javax.crypto.spec;

import java.security.spec.KeySpec;

public class PBEKeySpec
	implements KeySpec
{
	private final char[] password;

	public PBEKeySpec(char[] password)
	{
		this.password = password.clone();
	}

	public final char[] getPassword()
	{
		return password.clone();
	}
}
