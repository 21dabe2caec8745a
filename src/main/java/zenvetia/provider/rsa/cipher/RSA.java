/*
 * Performs RSA as modPow on a padded block, with the modulus and exponent taken from the key at
 * init: a public key supplies its public exponent and a private key its private exponent, so
 * private-key encryption with type 1 padding yields a signature block. With OAEP set, each
 * engineDoFinal instead hands modulus, exponent and the private flag to BouncyCastle's
 * OAEPEncoding. Padding and mode are read at engineDoFinal, while engineInit records the key and
 * the direction.
 */
package zenvetia.provider.rsa.cipher;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.OAEPEncoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyParameters;

import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.CipherSpi;
import zenvetia.javax.crypto.IllegalBlockSizeException;
import zenvetia.javax.crypto.NoSuchPaddingException;

/**
 * RSA with PKCS#1 v1.5 padding, block type 2 (the default) or, in mode "1", block type 1; or,
 * after engineSetPadding("OAEP"), OAEP with SHA-1 and MGF1 (PKCS#1 v2.1), done by BouncyCastle.
 * The padded block is one byte shorter than the modulus.
 */
public final class RSA extends CipherSpi {
	/**
	 * engineSetMode("1") replaces this with type 1 padding; the other accepted modes leave the
	 * current padding unchanged.
	 */
	private Padding padding = new PKCS1Padding();
	private boolean oaep = false;
	private boolean encrypt;
	private boolean privateKey;
	private BigInteger modulus;
	private BigInteger exponent;
	private SecureRandom random;

	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		if (mode.equals("1"))
			padding = new PKCS1Type1Padding();
		else if (!mode.equalsIgnoreCase("ECB") && !mode.equalsIgnoreCase("NONE") && !mode.equals("2"))
			throw new NoSuchAlgorithmException("Unsupported RSA mode " + mode);
	}

	/**
	 * The OAEP flag is checked first in engineDoFinal and bypasses the PKCS#1 padding object
	 * entirely.
	 */
	protected void engineSetPadding(String name) throws NoSuchPaddingException {
		if (name.equalsIgnoreCase("OAEP"))
			oaep = true;
		else if (name.equalsIgnoreCase("PKCS1Padding") || name.equalsIgnoreCase("PKCS1"))
			oaep = false;
		else
			throw new NoSuchPaddingException("Unsupported RSA padding " + name);
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.DECRYPT_MODE)
			throw new InvalidAlgorithmParameterException("Unsupported operation mode " + opmode);
		if (key instanceof RSAPublicKey)
			exponent = ((RSAPublicKey) key).getPublicExponent();
		else if (key instanceof RSAPrivateKey)
			exponent = ((RSAPrivateKey) key).getPrivateExponent();
		else
			throw new InvalidKeyException("Not an RSA key");
		// Both key interfaces extend RSAKey, so this cast holds for either branch above.
		modulus = ((RSAKey) key).getModulus();
		privateKey = key instanceof RSAPrivateKey;
		encrypt = opmode == Cipher.ENCRYPT_MODE;
		// The random source is used only when encrypting with OAEP.
		this.random = random;
	}

	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
		throws IllegalBlockSizeException, BadPaddingException {
		byte[] in = new byte[inputLen];
		System.arraycopy(input, inputOffset, in, 0, inputLen);
		if (oaep)
			return oaep(in);
		// k is the modulus length in bytes, rounded up; a 1024-bit modulus gives 128.
		int k = (modulus.bitLength() + 7) / 8;
		if (encrypt) {
			// Padding to k minus one bytes keeps the integer below the modulus: for 1024 bits the
			// block is 127 bytes, under 2^1016, while the modulus is at least 2^1023; the result
			// is then written out as k bytes.
			byte[] em = padding.encode(in, k - 1);
			return Util.I2OSP(new BigInteger(1, em).modPow(exponent, modulus), k);
		}
		// Ciphertext longer than the modulus, such as 129 bytes for a 1024-bit key, is rejected
		// before any arithmetic.
		if (in.length > k)
			throw new IllegalBlockSizeException("Data must not be longer than " + k + " bytes");
		BigInteger c = new BigInteger(1, in);
		// A value not below the modulus cannot come from this RSA operation, so it is refused.
		if (c.compareTo(modulus) >= 0)
			throw new BadPaddingException("Data out of range");
		byte[] em;
		try {
			// The recovered block must fit in k minus one bytes like the one encode produced; a
			// larger value means the wrong key or data and is reported as bad padding.
			em = Util.I2OSP(c.modPow(exponent, modulus), k - 1);
		} catch (IllegalBlockSizeException e) {
			throw new BadPaddingException("Bad padding.");
		}
		return padding.decode(em);
	}

	private byte[] oaep(byte[] in) throws IllegalBlockSizeException, BadPaddingException {
		// A new OAEPEncoding is built each call from the fields recorded at init, using its
		// default digest and mask function.
		OAEPEncoding cipher = new OAEPEncoding(new RSAEngine());
		RSAKeyParameters kp = new RSAKeyParameters(privateKey, modulus, exponent);
		// Encryption needs randomness for the OAEP seed, so the key parameters are wrapped with
		// the saved random; decryption passes them bare.
		cipher.init(encrypt, encrypt ? new ParametersWithRandom(kp, random) : kp);
		try {
			return cipher.processBlock(in, 0, in.length);
		} catch (DataLengthException e) {
			// BouncyCastle's length and ciphertext errors are mapped to the two checked exceptions
			// this method declares.
			throw new IllegalBlockSizeException(e.getMessage());
		} catch (InvalidCipherTextException e) {
			throw new BadPaddingException(e.getMessage());
		}
	}
}
