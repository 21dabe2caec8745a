/*
 * Reads the CRT values of a PKCS#1 RSAPrivateKey from the component list that the RSAPrivateKey
 * superclass parses from the encoding. Each getter returns the INTEGER at a fixed position in that
 * list.
 */
package zenvetia.provider.rsa;

import java.math.BigInteger;

import zenvetia.crypto.asn1.Asn1Exception;

/**
 * An RSA private key with its CRT values, read from a PKCS#1 RSAPrivateKey encoding.
 */
public class RSAPrivateCrtKey extends RSAPrivateKey implements java.security.interfaces.RSAPrivateCrtKey {

	public RSAPrivateCrtKey(byte[] encoded) throws Asn1Exception {
		super(encoded);
		// PKCS#1 orders the sequence version, modulus, publicExponent, privateExponent, p, q, dP,
		// dQ, qInv, so nine components are needed for index 8 to exist.
		if (components.size() < 9)
			throw new Asn1Exception("Not an RSAPrivateKey");
	}

	private BigInteger get(int i) {
		// The component must be this package's ASN.1 Integer type; any other element fails the
		// cast.
		return ((zenvetia.crypto.asn1.Integer)components.elementAt(i)).getBigInteger();
	}

	public BigInteger getPublicExponent() { return get(2); }

	public BigInteger getPrimeP() { return get(4); }

	public BigInteger getPrimeQ() { return get(5); }

	public BigInteger getPrimeExponentP() { return get(6); }

	public BigInteger getPrimeExponentQ() { return get(7); }

	public BigInteger getCrtCoefficient() { return get(8); }
}
