package zenvetia.provider.ec.eckeys;

import java.security.SecureRandom;

import zenvetia.provider.ec.asn1ec.PrimeCurves;

/**
 * EC key pairs on the named prime-field curve of the given field size.
 */
public class ECGFPKeyPairGenerator extends ECKeyPairGenerator {
	public void initialize(int keysize, SecureRandom random) {
		initialize(new PrimeCurves().getOids(), keysize, random);
	}
}
