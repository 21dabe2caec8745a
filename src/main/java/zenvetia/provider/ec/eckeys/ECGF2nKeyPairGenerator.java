package zenvetia.provider.ec.eckeys;

import java.security.SecureRandom;

import zenvetia.provider.ec.asn1ec.Char2Curves;

/**
 * EC key pairs on the named binary-field curve of the given field size.
 */
public class ECGF2nKeyPairGenerator extends ECKeyPairGenerator {
	public void initialize(int keysize, SecureRandom random) {
		initialize(new Char2Curves().getOids(), keysize, random);
	}
}
