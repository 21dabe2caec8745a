package zenvetia.provider.pbe;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

import zenvetia.crypto.pkcs.PKCS5KeyDerivation;
import zenvetia.javax.crypto.MessageDigest;
import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactory;
import zenvetia.javax.crypto.spec.DESKeySpec;
import zenvetia.javax.crypto.spec.DESedeKeySpec;
import zenvetia.javax.crypto.spec.IvParameterSpec;
import zenvetia.javax.crypto.spec.PBEParameterSpec;
import zenvetia.javax.crypto.spec.SEEDKeySpec;

/**
 * PBE 방식으로 암호화를 위한 추상화 클래스입니다.
 * 유도된 키 바이트의 일부를 SHA1 으로 해시하여 IV 를 생성합니다.
 */
public abstract class PBECipher2 extends PBECipher {
	
	/**
	 * PBECipher 를 초기화합니다.
	 *
	 * @param mode opcode 입니다.
	 * @param key  키를 설정합니다.
	 * @param params parameter
	 * @param random 랜덤 객체.
	 * @exception InvalidKeyException 키가 유효하지 않을 경우.
	 * @exception InvalidAlgorithmParameterException 파라미터가 유효하지 않을 경우.
	 */
	protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
	throws InvalidAlgorithmParameterException, InvalidKeyException {
		
		if (!key.getAlgorithm().equals("PBE")) throw new InvalidKeyException("PBE 키가 아닙니다.");
		if (!(params instanceof PBEParameterSpec)) throw new InvalidAlgorithmParameterException("PBE Parameter Spec 이 아닙니다.");
		
		PKCS5KeyDerivation dpkcs5 = new PKCS5KeyDerivation(md);
		byte[] keyBytes = dpkcs5.generateKey(key, params);
		
		KeySpec keySpec = null;
		SecretKey secretKey = null;
		
		if (cipherAlgo.equals("SEED"))
			keySpec = new SEEDKeySpec(keyBytes);
		else if (cipherAlgo.equals("DES"))
			keySpec = new DESKeySpec(keyBytes);
		else if(cipherAlgo.equals("DESede"))
			keySpec = new DESedeKeySpec(keyBytes);
		
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(cipherAlgo, "ZenveTia");
			secretKey = keyFactory.generateSecret(keySpec);
		}catch(Exception e) {
			InvalidKeyException ike = new InvalidKeyException("PBE 키를 생성할 수 없습니다.");
			ike.initCause(e);
			throw ike;
		}
		
		// 유도된 키 바이트 16번째부터 4바이트를 IV 시드로 사용한다.
		byte[] seed = new byte[4];
		System.arraycopy(keyBytes,16,seed,0,4);
		
		byte[] iv_bytes = new byte[16];
		
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1", "ZenveTia");
			byte[] temp = md.digest(seed);
			System.arraycopy(temp,0, iv_bytes, 0, 16);
		} catch(Exception e){
			InvalidAlgorithmParameterException iape = new InvalidAlgorithmParameterException("IV 를 생성할 수 없습니다.");
			iape.initCause(e);
			throw iape;
		}
		
		IvParameterSpec ivp = new IvParameterSpec(iv_bytes);
		cipher.init(mode,secretKey,ivp);
	}
}
