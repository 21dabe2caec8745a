/*
 * Encrypts and decrypts with a key derived from a password. engineInit derives key bytes with
 * PKCS#5 key derivation over the subclass's digest, turns them into a key of cipherAlgo through
 * this provider's SecretKeyFactory, and initialises the subclass's cipher with the IV taken from
 * the PBEParameterSpec; engineDoFinal then hands a copy of the input to that cipher. Subclasses
 * must set cipher, md and cipherAlgo before engineInit is called.
 */
package zenvetia.provider.pbe;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.crypto.pkcs.PKCS5KeyDerivation;
import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.CipherSpi;
import zenvetia.javax.crypto.IllegalBlockSizeException;
import zenvetia.javax.crypto.MessageDigest;
import zenvetia.javax.crypto.NoSuchPaddingException;
import zenvetia.javax.crypto.SecretKeyFactory;
import zenvetia.javax.crypto.spec.PBEParameterSpec;
import zenvetia.javax.crypto.spec.SEEDKeySpec;

/**
 * PBE 방식으로 암호화를 위한 추상화 클래스입니다.
 * 키는 PKCS#5 PBKDF1 으로 유도하고, IV 는 PBEParameterSpec 에서 가져옵니다.
 * 하위 클래스가 cipher (CBC, PKCS5 패딩), md, cipherAlgo 를 설정합니다.
 */
public abstract class PBECipher extends CipherSpi {
	/**
	 * Set by the subclass and already configured for CBC with PKCS5 padding; this class only
	 * initialises and runs it.
	 */
	protected Cipher cipher;
	protected MessageDigest md;
	protected String cipherAlgo;

	/** The mode is fixed: CBC. */
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// Only accepts or rejects the name; nothing is stored because the subclass's cipher fixes
		// the mode.
		if (!mode.equalsIgnoreCase("CBC"))
			throw new NoSuchAlgorithmException("PBE 는 CBC 모드만 지원합니다.");
	}

	/** The padding is fixed: PKCS5. */
	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		if (!padding.equalsIgnoreCase("PKCS5") && !padding.equalsIgnoreCase("PKCS5Padding"))
			throw new NoSuchPaddingException("PBE 는 PKCS5 패딩만 지원합니다.");
	}

	protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
	throws InvalidAlgorithmParameterException, InvalidKeyException {
		// The key's algorithm name must be exactly "PBE"; the comparison is case-sensitive.
		if (key == null || !key.getAlgorithm().equals("PBE")) throw new InvalidKeyException("PBE 키가 아닙니다.");
		if (!(params instanceof PBEParameterSpec)) throw new InvalidAlgorithmParameterException("PBE Parameter Spec 이 아닙니다.");
		byte[] iv = ((PBEParameterSpec) params).getIV();
		if (iv == null)
			throw new InvalidAlgorithmParameterException("PBE Parameter Spec 에 IV 가 없습니다.");
		// The derivation is given both the password key and the whole parameter spec, with md as
		// its digest.
		byte[] keyBytes = new PKCS5KeyDerivation(md).generateKey(key, params);
		try {
			// The factory is requested from the provider named "ZenveTia", so that provider must
			// already be registered with Security; the derived bytes travel in a SEEDKeySpec
			// whatever cipherAlgo names.
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(cipherAlgo, "ZenveTia");
			cipher.init(mode, keyFactory.generateSecret(new SEEDKeySpec(keyBytes)),
				new zenvetia.javax.crypto.spec.IvParameterSpec(iv));
		} catch (InvalidKeyException e) {
			// The two declared exception types pass through unchanged; any other failure, such as
			// a missing provider or factory, becomes InvalidKeyException with the original as its
			// cause.
			throw e;
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		} catch (Exception e) {
			InvalidKeyException ike = new InvalidKeyException("PBE 키를 생성할 수 없습니다.");
			ike.initCause(e);
			throw ike;
		}
	}

	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
	throws IllegalBlockSizeException, BadPaddingException {
		// The copy gives the cipher an array holding exactly inputLen bytes from inputOffset.
		byte[] in = new byte[inputLen];
		System.arraycopy(input, inputOffset, in, 0, inputLen);
		return cipher.doFinal(in);
	}
}
