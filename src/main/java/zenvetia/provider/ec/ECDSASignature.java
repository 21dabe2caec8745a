/*
 * Signs and verifies SHA1withECDSA by forwarding every call to a BouncyCastle Signature. Each
 * engineInitSign or engineInitVerify fetches a new delegate and initialises it, so update, sign
 * and verify act on the delegate from the most recent init and need one of the init methods to
 * have run first.
 */
package zenvetia.provider.ec;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import zenvetia.javax.crypto.SignatureSpi;

/**
 * SHA1withECDSA (DER-encoded r and s), computed by BouncyCastle.
 */
public class ECDSASignature extends SignatureSpi {
	/**
	 * The provider object is handed straight to getInstance, so BouncyCastle need not be
	 * registered with Security.
	 */
	private static final Provider BC = new BouncyCastleProvider();

	private Signature sig;

	private Signature signature() throws InvalidKeyException {
		try {
			// A missing algorithm is reported as InvalidKeyException because that is the only
			// checked exception the init methods declare.
			return Signature.getInstance("SHA1withECDSA", BC);
		} catch (NoSuchAlgorithmException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
		sig = signature();
		sig.initSign(privateKey);
	}

	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
		sig = signature();
		sig.initVerify(publicKey);
	}

	protected void engineUpdate(byte b) throws SignatureException {
		sig.update(b);
	}

	protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
		sig.update(b, off, len);
	}

	protected byte[] engineSign() throws SignatureException {
		return sig.sign();
	}

	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		return sig.verify(sigBytes);
	}

	/**
	 * No parameters can be set or read; any name throws.
	 */
	protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
		throw new InvalidParameterException("No parameters");
	}

	protected Object engineGetParameter(String param) throws InvalidParameterException {
		throw new InvalidParameterException("No parameters");
	}
}
