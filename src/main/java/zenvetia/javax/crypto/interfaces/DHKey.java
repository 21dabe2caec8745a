package zenvetia.javax.crypto.interfaces;

import zenvetia.javax.crypto.spec.DHParameterSpec;

/**
 * Common parent of the Diffie-Hellman private and public key types, giving the parameters both
 * keys share.
 */
public interface DHKey
{
	/**
	 * Returns the Diffie-Hellman parameters.
	 */
	public DHParameterSpec getParams();
}
