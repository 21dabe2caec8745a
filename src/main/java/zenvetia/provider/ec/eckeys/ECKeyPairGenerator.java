/*
 * Makes EC key pairs by delegating to BouncyCastle's EC KeyPairGenerator, fetched and initialised
 * afresh on each successful initialise with a named curve given as a dotted OID. The curve comes
 * either from this package's ECParameterSpec or, in the subclasses, from a field size matched
 * against a list of curve OIDs; generateKeyPair needs one of these initialise paths to have
 * succeeded first.
 */
package zenvetia.provider.ec.eckeys;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import zenvetia.provider.ec.ecparameters.spec.ECParameterSpec;

/**
 * EC key pairs on a named curve, made by BouncyCastle; initialised with an ECParameterSpec.
 */
public class ECKeyPairGenerator extends KeyPairGeneratorSpi {
	/**
	 * The provider object is passed directly to getInstance, so BouncyCastle need not be
	 * registered with Security.
	 */
	private static final Provider BC = new BouncyCastleProvider();

	/**
	 * Stays null until an initialise succeeds; generateKeyPair checks for that.
	 */
	private KeyPairGenerator generator;

	public void initialize(AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidAlgorithmParameterException {
		// Only the spec class from this provider's ecparameters package is accepted, not the JDK's
		// ECParameterSpec.
		if (!(params instanceof ECParameterSpec))
			throw new InvalidAlgorithmParameterException("Not an ECParameterSpec");
		init(((ECParameterSpec) params).getOid(), random);
	}

	/** Only subclasses choose a curve by its field size. */
	public void initialize(int keysize, SecureRandom random) {
		throw new InvalidParameterException("Initialize with an ECParameterSpec");
	}

	/** Picks the first of the curves whose field has keysize bits. */
	protected void initialize(int[][] curves, int keysize, SecureRandom random) {
		for (int i = 0; i < curves.length; i++) {
			String oid = new ECParameterSpec(curves[i]).getOid();
			// The field size in bits is compared with keysize, so 256 matches a 256-bit prime
			// field.
			if (ECNamedCurveTable.getByOID(new org.bouncycastle.asn1.ASN1ObjectIdentifier(oid)).getCurve().getFieldSize() == keysize) {
				try {
					init(oid, random);
					return;
				} catch (InvalidAlgorithmParameterException e) {
					// This overload cannot throw the checked exception, so the failure is rethrown
					// as the unchecked InvalidParameterException.
					throw new InvalidParameterException(e.getMessage());
				}
			}
		}
		// Reached when no listed curve has that field size, including when the list is empty.
		throw new InvalidParameterException("No named curve of " + keysize + " bits");
	}

	private void init(String oid, SecureRandom random) throws InvalidAlgorithmParameterException {
		try {
			generator = KeyPairGenerator.getInstance("EC", BC);
		} catch (NoSuchAlgorithmException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		// ECGenParameterSpec is given the OID string itself as the curve name.
		generator.initialize(new ECGenParameterSpec(oid), random);
	}

	public KeyPair generateKeyPair() {
		if (generator == null)
			throw new IllegalStateException("Key pair generator not initialized");
		return generator.generateKeyPair();
	}
}
