package zenvetia.crypto.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Properties;
import java.util.StringTokenizer;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.IllegalBlockSizeException;
import zenvetia.javax.crypto.NoSuchPaddingException;
import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactory;
import zenvetia.javax.crypto.spec.IvParameterSpec;
import zenvetia.javax.crypto.spec.SecretKeySpec;
import zenvetia.provider.ZenveTia;

/**
 * CipherUtil 클래스는 암복호화 기능을 제공하는 유틸리티 클래스로서 <br>
 * 공개키 기반 암호 알고리즘(RSA) 및 SEED, ARIA 등의 대칭키 암호 알고리즘을 지원하며<br>
 * Initialize, Update, Final 메소드 등을 구현하고 있다.<br>
 * 
 *<p><b>Self-Java API</b></p>
 *  단방향성 해쉬함수를 제공하는 MDUtil, 전자인증서를 제어하는 CertUtil, 개인키를 다루는 KeyUtil, <br>
 *  Base64 Encoding을 수행하는 Base64Util, 구조화된 대칭키를 해석하는 StructureKeyUtil, <br>
 *  에러로그 관리를 담당하는 CommonLog, 디버그를 담당할 Debug 등의 유틸리티 클래스를 이용한다.
 *  <br> 
 */
public class CipherUtil {

	//Algorithm Information
	/**
	 * 암복호화 알고리즘
	 */
	protected String algorithm;
	/**
	 * 알고리즘 약어
	 */
	protected String algName;

	//Construct Information
	/**
	 * 암복호화를 수행하는 시큐리티 프로바이더 객체
	 */
	protected Cipher cipher;
	/**
	 * 대칭키를 셋팅받는 객체
	 */
	protected SecretKey secretKey;

	/**
	 * 초기화 벡터
	 */
	protected IvParameterSpec ivp = null;

	//Error Information
	/**
	 * 에러 메시지
	 */
	protected String errorMsg;
	/**
	 * 에러 코드
	 */
	protected String errorCode = "Error";
	/**
	 * 에러 스텍 메시지
	 */
	protected String stackTraceMsg;

	/**
	 * 에러 디버그 객체
	 */
	protected Debug debug;

	// true이면 임의의 키 대신 고정된 기본 대칭키를 사용한다.
	private static boolean OldDefaultSeedOp;

	static {
		ZenveTia.addProvider();
		OldDefaultSeedOp = false;
	};

	// Default Construct
	/**
 * Default Constructor
 * 알고리즘을 지정하지 않은 경우 기본 알고리즘인 "SEED/CBC/PKCS5"로 설정한다.<br>
 *  <br><br>
 */
	public CipherUtil() {
		this("SEED/CBC/PKCS5");
		this.debug = new Debug();
	};

	// Construct
	/**
	 * Constructor
	 * 암복호화 알고리즘을 설정합니다. "ARIA"가 입력되면 "ARIA/CBC/PKCS5"로 설정한다.<br>
	 * 암호화 방식에 의해서 Init, Update, Final 메소드를 차례로 호출하여 암호화를 수행하게 된다.<br>
	 * <li> RSA 초기화시 암호화 방식 : encryptInit(CertUtil cu), decryptInit(PrivateKey privKey)<br>
	 * <li> SEED, ARIA 초기화시 암호화 방식 : encryptInitBySeed(byte[] seedKey), decryptInit(byte[] seedKey)<br>
	 * <p>sample - RSA로 암복호화 함.<br>
	 *		 CipherUtil cu = new CipherUtil("RSA");<br>
	 *		 cu.encryptInit(certUtil);<br>
	 *		 byte[] encData = cu.encryptUpdate(data);<br>
	 *		 cu.encryptFinal();<br>
	 *		 cu.decryptInit(privKey);<br>
	 *		 byte[] data = cu.decryptUpdate(encData);<br>
	 *		 cu.decryptFinal();<br>
	 * <p>sample - SEED로 암호화 함.<br>
	 * CipherUtil cu = new CipherUtil("SEED"); <br>
	 * byte[] key = cu.encryptInit();<br>
	 * byte[] encData = cu.encryptUpdate(data); <br>
	 * cu.encryptFinal(); <br>
	 * cu.decryptInit(key); <br>
	 * byte[] data = cu.decryptUpdate(encData); <br>
	 * cu.decryptFinal(); <br> <br>
	 * @param algorithm 문자열로 입력된 알고리즘
	 */
	public CipherUtil(String algorithm) {
		if (algorithm.equals("ARIA"))
			this.algorithm = "ARIA/CBC/PKCS5";
		else
			this.algorithm = algorithm;
		StringTokenizer st = new StringTokenizer(algorithm, "/");
		algName = st.nextToken();
		this.debug = new Debug();
	};

	/**
	* 공개키 알고리즘 목록.
	* 대칭키 알고리즘에 RSA 초기화 메소드를 수행하면 에러처리한다.
	*/
	private final String[] asCipherAlgo =
		{ "RSA", "RSA-OAEPv2_1" };

	/**
	* encryptInit (CertUtil로 초기화)
	* <br> 
	* 입력받은 알고리즘으로 암호화 객체를 생성하고 인증서(공개키)로 암호화를 위한 초기화를 수행한다.<br>
	* <li>암호화 방식 설정 : 공개키 암호화<br>
	* <li>공개키 알고리즘 : RSA<br>
	* <li>메소드 호출 순서 : encryptInit(CertUtil cu)-->encryptUpdate(byte[] data)-->encryptFinal()<br>
	* @param cu 암호화에 사용할 공개키를 가진 CertUtil 객체
	* @return 성공여부
	* 
	* <p><b>sample -</b>인증서(공개키)로 암호화 초기화를 수행 <br>
	* <li>CipherUtil cu = new CipherUtil("RSA");<br>
	* <li>boolean ok = cu.encryptInit(certUtil);<br>
	*/
	public boolean encryptInit(CertUtil cu) {
		boolean isasCipherAlgo = false;
		for (int i = 0; i < asCipherAlgo.length; i++) {
			if (algorithm.equals(asCipherAlgo[i])) {
				isasCipherAlgo = true;
			}
		}

		if (!isasCipherAlgo) {
			this.errorMsg = "대칭키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0085";
			return (false);
		}

		//RSA : 공개키 알고리즘
		try {
			PublicKey pubKey = cu.getPublicKey();
			cipher = Cipher.getInstance(algorithm, "ZenveTia");
			if (algorithm.equals("RSA-OAEPv2_1")) {
				cipher.engineSetPadding("OAEP");
			}
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);

		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg = "지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeyException e) {
			this.errorMsg = "암호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_0090";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (Exception e) {
			this.errorMsg = "RSA 암호화를 위한 초기화에 실패했습니다.";
			this.errorCode = "Error_0091";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}

		return (true);
	};

	/**
	* encryptInit (byte[] certificate로 초기화)
	* <br> 
	* 입력받은 알고리즘으로 암호화 객체를 생성하고 인증서(공개키)로 암호화를 위한 초기화를 수행한다.<br>
	* <li>암호화 방식 설정 : 공개키 암호화<br>
	* <li>공개키 알고리즘 : RSA<br>
	* <li>메소드 호출 순서 : encryptInit(byte[] certificate)-->encryptUpdate(byte[] data)-->encryptFinal()<br>
	* @param certificate 암호화에 사용할 공개키를 가진 인증서 (byte[] 형식)
	* @return 성공여부
	* 
	* <p><b>sample -</b>인증서(공개키)로 암호화 초기화를 수행 <br>
	* <li>CipherUtil cu = new CipherUtil("RSA");<br>
	* <li>boolean ok = cu.encryptInit(cert); <br> //cert(인증서 : byte[] 형식)
	*/
	public boolean encryptInit(byte[] certificate) {
		boolean isasCipherAlgo = false;
		for (int i = 0; i < asCipherAlgo.length; i++) {
			if (algorithm.equals(asCipherAlgo[i])) {
				isasCipherAlgo = true;
			}
		}

		if (!isasCipherAlgo) {
			this.errorMsg = "대칭키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0085";
			return (false);
		}

		//RSA : 공개키 알고리즘
		try {
			CertUtil cu = new CertUtil(certificate);
			PublicKey pubKey = cu.getPublicKey();
			cipher = Cipher.getInstance(algorithm, "ZenveTia");
			if (algorithm.equals("RSA-OAEPv2_1")) {
				cipher.engineSetPadding("OAEP");
			}
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);

		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg = "지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (CertificateException e) {
			this.errorMsg = "인증서에 관련된 에러가 발생했습니다.";
			this.errorCode = "Error_0089";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeyException e) {
			this.errorMsg = "암호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_0090";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (Exception e) {
			this.errorMsg = "RSA 암호화를 위한 초기화에 실패했습니다.";
			this.errorCode = "Error_0091";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}

		return (true);
	};

	/**
	* encryptInitBySymetricKey(byte[] seedKey)
	* <br> 
	* encryptInitBySeed(byte[] seedKey)와 동일하다.<br>
	* <li>암호화 방식 설정 : 대칭키 암호화<br>
	* <li>메소드 호출 순서 : encryptInitBySymetricKey(byte[] seedKey)-->encryptUpdate(byte[] data)-->encryptFinal()<br>
	* @param seedKey 대칭키 또는 구조화된 대칭키(알고리즘, 암호화 키, Initialize Vector)
	* @return 성공여부
	* 
	* <p><b>sample -</b>seedkey(대칭 암호화키)로 암호화 초기화를 수행 <br>
	* <li>CipherUtil cu = new CipherUtil("SEED");<br>
	* <li>boolean ok = cu.encryptInitBySymetricKey(symetricKey); <br>
	*/
	public boolean encryptInitBySymetricKey(byte[] seedKey) {

		return this.encryptInitBySeed(seedKey);

	};

	/**
	* encryptInitBySeed(byte[] seedKey)
	* <br> 
	* 입력받은 알고리즘으로 암호화 객체를 생성하고 seedKey로 암호화를 위한 초기화를 수행한다.<br>
	* <li>암호화 방식 설정 : 대칭키 암호화<br>
	* <li>메소드 호출 순서 : encryptInitBySeed(byte[] seedKey)-->encryptUpdate(byte[] data)-->encryptFinal()<br>
	* @param seedKey 대칭키 또는 구조화된 대칭키(알고리즘, 암호화 키, Initialize Vector)
	* @return 성공여부
	* 
	* <p><b>sample -</b>seedkey(대칭 암호화키)로 암호화 초기화를 수행 <br>
	* <li>CipherUtil cu = new CipherUtil("SEED");<br>
	* <li>boolean ok = cu.encryptInitBySeed(symetricKey); <br>
	*/
	public boolean encryptInitBySeed(byte[] seedKey) {

		if (algorithm.equals("RSA")) {
			this.errorMsg = "공개키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0092";
			return (false);
		}

		// SEED
		try {

			// Key가 20byte 이하인 경우 key 값 그대로 설정한다.
			if (seedKey.length <= 20) {
				cipher = Cipher.getInstance(algorithm, "ZenveTia");
				KeySpec keySpec = new SecretKeySpec(seedKey, algName);
				SecretKeyFactory keyFactory =
					SecretKeyFactory.getInstance(algName, "ZenveTia");
				secretKey = keyFactory.generateSecret(keySpec);
			}
			// 그렇지 않으면 key 값을 StructureKey형식 인가여부를 판단한다.
			else {
				StructureKeyUtil structureKeyUtil = new StructureKeyUtil();

				// algName 값을 지정한다.
				String tmpalgorithm = algorithm;
				algorithm = structureKeyUtil.algorithmCode2AlgorithmName(seedKey);
				StringTokenizer st;
				try {
					st = new StringTokenizer(algorithm, "/");
					algName = st.nextToken();

					// iv값을 추출한다.
					byte[] iv = structureKeyUtil.getIv(seedKey);

					// symetricKey값을 추출한다.
					byte[] key = structureKeyUtil.getSymetricKey(seedKey);

					return this.encryptInit(key, iv);

				} catch (Exception e) {
					algorithm = tmpalgorithm;
					cipher = Cipher.getInstance(algorithm, "ZenveTia");
					KeySpec keySpec = new SecretKeySpec(seedKey, algName);
					SecretKeyFactory keyFactory =
						SecretKeyFactory.getInstance(algName, "ZenveTia");
					secretKey = keyFactory.generateSecret(keySpec);
				}

			}

		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg = "지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeySpecException e) {
			this.errorMsg = "지정한 알고리즘의 Key Spec을 지원하지 않습니다.";
			this.errorCode = "Error_0094";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (Exception e) {
			this.errorMsg = "잘못된 대칭키 입니다. 키길이가 잘못되었거나 null입니다.";
			this.errorCode = "Error_0093";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}
		return (true);
	};

	/**
	* encryptInit 
	* <br> 
	* 입력받은 암호화키, Initialize Vector정보로 암호화를 수행하기 위한 초기화를 수행한다.<br>
	* @param seedKey (암호화 키값), iv(Initialize Vector값)
	* 
	* <p><b>sample -</b>seedKey로 암호화 초기화를 수행 <br>
	* <li>CipherUtil cu = new CipherUtil();<br>
	* <li>cu.encryptInit(seedKey, iv);<br>
	*/
	public boolean encryptInit(byte[] seedKey, byte[] iv) {
		if (algorithm.equals("RSA")) {
			this.errorMsg = "공개키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0092";
			return (false);
		}

		this.ivp = new IvParameterSpec(iv);
		try {
			this.cipher = Cipher.getInstance(algorithm, "ZenveTia");
			KeySpec keySpec = new SecretKeySpec(seedKey, algName); 
			SecretKeyFactory keyFactory =
				SecretKeyFactory.getInstance(algName, "ZenveTia"); 
			this.secretKey = keyFactory.generateSecret(keySpec); 
		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg = "지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeySpecException e) {
			this.errorMsg = "지정한 알고리즘의 Key Spec을 지원하지 않습니다.";
			this.errorCode = "Error_0094";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}

		return (true);
	};

	/**
	* encryptInit 
	* <br> 
	* 입력받은 알고리즘으로 암호화 객체를 생성하고 seedKey(대칭키)값으로
	* 암호화를 수행하기 위한 초기화를 수행하며 seedKey값을 반환한다.<br>
	* OldDefaultSeedOp가 설정되어 있으면 고정된 기본 키를, 아니면 임의의 키를 사용한다.<br>
	* @return 대칭키 값<br>
	* 
	* <p><b>sample -</b>seedKey로 암호화 초기화를 수행 <br>
	* <li>CipherUtil cu = new CipherUtil("SEED");<br>
	* <li>byte[] key = cu.encryptInit();<br>
	*/
	public byte[] encryptInit() {
		if (algorithm.equals("RSA")) {
			this.errorMsg = "공개키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0092";
			return (null);
		}

		byte[] seedKey = null;

		if (OldDefaultSeedOp) {
			String seed = "0123456789012345";
			seedKey = seed.getBytes();
		} else {
			seedKey = zenvetia.crypto.util.RandomUtil.genRand(16);
		}

		try {
			cipher = Cipher.getInstance(algorithm, "ZenveTia");
			KeySpec keySpec = new SecretKeySpec(seedKey, algName); 
			SecretKeyFactory keyFactory =
				SecretKeyFactory.getInstance(algName, "ZenveTia"); 
			secretKey = keyFactory.generateSecret(keySpec); 
		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (NoSuchProviderException e) {
			this.errorMsg = "지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (InvalidKeySpecException e) {
			this.errorMsg = "지정한 알고리즘의 Key Spec을 지원하지 않습니다.";
			this.errorCode = "Error_0094";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		}
		return (seedKey);
	};

	/**
	* encryptUpdate 
	* <br> 
	* 암호화 초기화가 완료 되면 평문데이터를 암호화 한다.<br>
	* 메소드 수행 순서 : encryptInit() --> encryptUpdate(byte[] data) --> encryptFinal()<br>  
	* @param data 암호화 데이터(평문)
	* @return 암호화된 데이터(암호문) return
	* <p> <b>SAMPLE</b> <br>
	* byte[] key = cu.encryptInit();<br>
	* byte[] encData = cu.encryptUpdate(data); //encData : byte[] 형태<br>
	* cu.encryptFinal(); <br>
	*/
	public byte[] encryptUpdate(byte[] data) {
		//data - 평문 데이터
		byte[] encData = null;
		// 초기화 되었는지 여부
		if (cipher == null) {
			this.errorMsg = "암호화 모듈 초기화가 수행되지 않았습니다.";
			this.errorCode = "Error_0095";
			return (null);
		}

		// 암복호화 수행
		try {

			boolean isasCipherAlgo = false;
			for (int i = 0; i < asCipherAlgo.length; i++) {
				if (algorithm.equals(asCipherAlgo[i])) {
					isasCipherAlgo = true;
				}
			}

			if (!isasCipherAlgo) {

				// IV값을 셋팅한다.
				if (this.ivp == null) {
					cipher.init(Cipher.ENCRYPT_MODE, secretKey);
				} else {
					cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivp);
				}
			}
			encData = cipher.doFinal(data);
		} catch (IllegalBlockSizeException e) {
			this.errorMsg = "암호화를 위한 블럭 사이즈가 올바르지 않습니다.";
			this.errorCode = "Error_0096";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (BadPaddingException e) {
			this.errorMsg = "암호화를 위한 패딩이 올바르지 않습니다.";
			this.errorCode = "Error_0097";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (InvalidKeyException e) {
			this.errorMsg = "암호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_0090";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (InvalidAlgorithmParameterException e) {
			this.errorMsg = "암호화를 위한 알고리즘이 올바르지 않습니다.";
			this.errorCode = "Error_0098";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (ArrayIndexOutOfBoundsException e) {
			this.errorMsg = "암호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_0090";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (Exception e) {
			this.errorMsg = e.toString() + " : 데이터 암호화에 실패 했습니다.";
			this.errorCode = "Error_0099";

			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		}

		return (encData);
	};
	/**
	* encryptFinal 
	* <br> 
	* 암호화를 마치고 doFinal()로 대칭키와 IV를 삭제한다.<br>
	* 
	*/
	public void encryptFinal() {
		this.doFinal();
	};

	/**
	* decryptInit(PrivateKey privKey) 
	* <br> 
	* 입력받은 개인키로 복호화를 수행하기 위한 초기화를 수행한다.<br>
	* @param privKey
	*/
	public boolean decryptInit(PrivateKey privKey) {
		boolean isasCipherAlgo = false;
		for (int i = 0; i < asCipherAlgo.length; i++) {
			if (algorithm.equals(asCipherAlgo[i])) {
				isasCipherAlgo = true;
			}
		}

		if (!isasCipherAlgo) {
			this.errorMsg = "대칭키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0085";
			return (false);
		}

		// RSA : 공개키 알고리즘.
		try {
			cipher = Cipher.getInstance(algorithm, "ZenveTia");
			if (algorithm.equals("RSA-OAEPv2_1")) {
				cipher.engineSetPadding("OAEP");
			}
			cipher.init(Cipher.DECRYPT_MODE, privKey);

		} catch (InvalidKeyException e) {
			this.errorMsg =
				"복호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_00100";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (Exception e) {
			this.errorMsg = e.toString();
			this.errorCode = "Error";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}

		return (true);
	};

	/**
	* decryptInit(byte[] encKeyBytes, String passwd) 
	* <br> 
	* 입력받은 암호화된 개인키와 passwd로 복호화를 수행하기 위한 초기화를 수행한다.<br>
	* @param byte[] encKeyBytes, String passwd
	*/
	public boolean decryptInit(byte[] encKeyBytes, String passwd) {
		boolean isasCipherAlgo = false;
		for (int i = 0; i < asCipherAlgo.length; i++) {
			if (algorithm.equals(asCipherAlgo[i])) {
				isasCipherAlgo = true;
			}
		}

		if (!isasCipherAlgo) {
			this.errorMsg = "대칭키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0085";
			return (false);
		}

		// RSA : 공개키 알고리즘.
		try {
			// 암호화된 키에서 개인키를 추출한다.
			KeyUtil ku = new KeyUtil(encKeyBytes);
			PrivateKey privKey = ku.getPrivateKey(passwd);

			cipher = Cipher.getInstance(algorithm, "ZenveTia");
			if (algorithm.equals("RSA-OAEPv2_1")) {
				cipher.engineSetPadding("OAEP");
			}
			cipher.init(Cipher.DECRYPT_MODE, privKey);

		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg =
				"지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeySpecException e) {
			this.errorMsg =
				"지정한 알고리즘의 Key Spec을 지원하지 않습니다.";
			this.errorCode = "Error_0094";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidBase64Exception e) {
			this.errorMsg = "Base64 인코딩이 잘못되었습니다.";
			this.errorCode = "Error_00101";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (Asn1Exception e) {
			this.errorMsg =
				"잘못된 개인키 형식 입니다.";
			this.errorCode = "Error_00118";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeyException e) {
			this.errorMsg =
				"복호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_00100";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (Exception e) {
			this.errorMsg = e.toString();
			this.errorCode = "Error";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}

		return (true);
	};

	/**
	* decryptInit(byte[] seedKey) 
	* <br> 
	* 입력받은 대칭키로 복호화를 수행하기 위한 초기화를 수행한다.<br>
	* @param byte[] seedKey
	*/
	public boolean decryptInit(byte[] seedKey) {

		if (algorithm.equals("RSA")) {
			this.errorMsg = "공개키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0092";
			return (false);
		}

		// SEED
		try {

			//Key가 20byte 이하인경우 key 값 그대로 설정한다.
			if (seedKey.length <= 20) {
				cipher = Cipher.getInstance(algorithm, "ZenveTia");
				KeySpec keySpec = new SecretKeySpec(seedKey, algName); 
				SecretKeyFactory keyFactory =
					SecretKeyFactory.getInstance(algName, "ZenveTia"); 
				secretKey = keyFactory.generateSecret(keySpec); 
			}
			//그렇지않으면 key 값을 StructureKey형식 인가여부를 판단한다.
			else {
				StructureKeyUtil structureKeyUtil = new StructureKeyUtil();

				//algName 값을 지정한다.
				String tmpalgorithm = algorithm;
				algorithm = structureKeyUtil.algorithmCode2AlgorithmName(seedKey);
				StringTokenizer st;
				try {
					st = new StringTokenizer(algorithm, "/");
					algName = st.nextToken();

					// iv값을 추출한다.
					byte[] iv = structureKeyUtil.getIv(seedKey);

					// symetricKey값을 추출한다.
					byte[] key = structureKeyUtil.getSymetricKey(seedKey);

					return this.decryptInit(key, iv);

				} catch (Exception e) {
					algorithm = tmpalgorithm;
					cipher = Cipher.getInstance(algorithm, "ZenveTia");
					KeySpec keySpec = new SecretKeySpec(seedKey, algName);
					SecretKeyFactory keyFactory =
						SecretKeyFactory.getInstance(algName, "ZenveTia");
					secretKey = keyFactory.generateSecret(keySpec);
				}
			}

		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg =
				"지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeySpecException e) {
			this.errorMsg =
				"지정한 알고리즘의 Key Spec을 지원하지 않습니다.";
			this.errorCode = "Error_0094";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (Exception e) {
			this.errorMsg = "잘못된 대칭키 입니다. 키길이가 잘못되었거나 null입니다.";
			this.errorCode = "Error_0093";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}
		return (true);
	};

	/**
	* decryptInit 
	* <br> 
	* 입력받은 복호화키, Initialize Vector정보로 복호화를 수행하기 위한 초기화를 수행한다.<br>
	* @param seedKey (암호화 키값), iv(Initialize Vector값)
	* 
	* <p><b>sample -</b>seedKey로 복호화 초기화를 수행 <br>
	* <li>CipherUtil cu = new CipherUtil();<br>
	* <li>cu.decryptInit(seedKey, iv);<br>
	*/
	public boolean decryptInit(byte[] seedKey, byte[] iv) {

		this.ivp = new IvParameterSpec(iv);

		if (algorithm.equals("RSA")) {
			this.errorMsg = "공개키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0092";
			return (false);
		}

		try {
			cipher = Cipher.getInstance(algorithm, "ZenveTia");
			KeySpec keySpec = new SecretKeySpec(seedKey, algName); 
			SecretKeyFactory keyFactory =
				SecretKeyFactory.getInstance(algName, "ZenveTia"); 
			secretKey = keyFactory.generateSecret(keySpec); 
		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg =
				"지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeySpecException e) {
			this.errorMsg =
				"지정한 알고리즘의 Key Spec을 지원하지 않습니다.";
			this.errorCode = "Error_0094";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}

		return (true);
	};

	/**
	 * decryptInit
	 * <br>
	 * 기본 대칭키로 복호화를 수행하기 위한 초기화를 수행한다.<br>
	 * OldDefaultSeedOp가 설정되어 있으면 고정된 기본 키를, 아니면 임의의 키를 사용한다.
	 */

	public boolean decryptInit() {
		if (algorithm.equals("RSA")) {
			this.errorMsg = "공개키 알고리즘에는 적용할 수 없는 초기화 메소드입니다.";
			this.errorCode = "Error_0092";
			return (false);
		}

		byte[] seedKey = null;

		if (OldDefaultSeedOp) {
			String seed = "0123456789012345";
			seedKey = seed.getBytes();
		} else {
			seedKey = zenvetia.crypto.util.RandomUtil.genRand(16);
		}

		try {
			cipher = Cipher.getInstance(algorithm, "ZenveTia");
			KeySpec keySpec = new SecretKeySpec(seedKey, algName); 
			SecretKeyFactory keyFactory =
				SecretKeyFactory.getInstance(algName, "ZenveTia"); 
			secretKey = keyFactory.generateSecret(keySpec); 
		} catch (NoSuchAlgorithmException e) {
			this.errorMsg = "지정한 알고리즘을 지원하지 않습니다.";
			this.errorCode = "Error_0086";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchProviderException e) {
			this.errorMsg =
				"지정한 서비스 Provider를 찾을 수 없습니다.";
			this.errorCode = "Error_0087";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (InvalidKeySpecException e) {
			this.errorMsg =
				"지정한 알고리즘의 Key Spec을 지원하지 않습니다.";
			this.errorCode = "Error_0094";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		} catch (NoSuchPaddingException e) {
			this.errorMsg = "지정한 Padding 형식을 지원하지 않습니다.";
			this.errorCode = "Error_0088";
			this.stackTraceMsg = this.debug.logException(e);
			return (false);
		}
		return (true);
	}

	/**
	* decryptUpdate 
	* <br> 
	* 복호화 초기화가 완료 되면 암호데이터를 복호화 한다.<br>
	* 메소드 수행 순서 : decryptInit() --> decryptUpdate(byte[] encData) --> decryptFinal()<br>
	* @param byte[] encData 암호화 데이터(암호문)
	* @return 복호화된 데이터(평문) return
	* <p> <b>SAMPLE</b> <br>
	* byte[] decData = cu.decryptUpdate(encData); <br>
	* cu.decryptFinal();<br>
	* //decData : byte[]
	*/
	public byte[] decryptUpdate(byte[] encData) {

		byte[] data = null;

		// 암복호화 수행
		try {
			boolean isasCipherAlgo = false;
			for (int i = 0; i < asCipherAlgo.length; i++) {
				if (algorithm.equals(asCipherAlgo[i])) {
					isasCipherAlgo = true;
				}
			}

			if (!isasCipherAlgo) {

				if (this.ivp == null) {
					cipher.init(Cipher.DECRYPT_MODE, secretKey);
				} else {
					cipher.init(Cipher.DECRYPT_MODE, secretKey, ivp);
				}
			}

			data = cipher.doFinal(encData);
		} catch (IllegalBlockSizeException e) {
			this.errorMsg =
				"복호화를 위한 블럭 사이즈가 올바르지 않습니다.";
			this.errorCode = "Error_00102";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (BadPaddingException e) {
			this.errorMsg =
				"개인키와 공개키가 일치하는지 확인해 주십시요.";
			this.errorCode = "Error_00103";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (InvalidKeyException e) {
			this.errorMsg =
				"복호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_00100";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (InvalidAlgorithmParameterException e) {
			this.errorMsg =
				"복호화를 위한 알고리즘이 올바르지 않습니다.";
			this.errorCode = "Error_00104";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (ArrayIndexOutOfBoundsException e) {
			this.errorMsg =
				"복호화를 위한 키가 올바르지 않습니다.";
			this.errorCode = "Error_00100";
			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		} catch (Exception e) {
			this.errorMsg =
				e.toString() + " : 데이터 복호화에 실패했습니다.";
			this.errorCode = "Error_00105";

			this.stackTraceMsg = this.debug.logException(e);
			return (null);
		}

		return (data);
	};

	/**
	* decryptFinal 
	* <br> 
	* 복호화를 마치고 doFinal()로 대칭키와 IV를 삭제한다.<br>
	* 
	*/
	public void decryptFinal() {
		this.doFinal();
	};

	/**
	* doFinal 
	* <br> 
	* 보안상의 이유로 대칭키값과 IV를 삭제한다.<br>
	* 
	*/
	public void doFinal() {
		/* 대칭키를 가비지 콜렉션 대상으로 만든다 */
		this.secretKey = null;
		this.ivp = null;
	};

	/**
	* encryptRSA(byte[] certBytes, byte[] data) 
	* <br> 
	* 입력받은 인증서와 평문을 RSA 공개키 암호화(인증서의 공개키)를 수행하고 암호문을 반환한다.<br>
	* 인증서와 평문을 byte[]로 입력하며 암호문은 Base64로 인코딩된 문자열로 반환한다.<br>
	* @param certBytes(인증서 : byte[] 형식), data(평문 : byte[] 형식)
	* @return 인증서로 암호화 된 데이터, 초기화 실패시 null
	*/
	public static String encryptRSA(byte[] certBytes, byte[] data) {

		CipherUtil cu = new CipherUtil("RSA");

		if (!cu.encryptInit(certBytes)) {
			return null;
		}
		byte[] encData = cu.encryptUpdate(data);
		cu.encryptFinal();

		return Base64Util.encode(encData);
	}

	/**
	* encryptRSA(CertUtil, byte[] data) 
	* <br> 
	* 입력받은 인증서와 평문을 RSA 공개키 암호화(인증서의 공개키)를 수행하고 암호문을 반환한다.<br>
	* 암호문은 Base64로 인코딩된 문자열로 반환한다.<br>
	* @param CertUtil(인증서 Object), data(평문 : byte[] 형식)
	* @return 인증서로 암호화 된 데이터
	*/
	public static String encryptRSA(CertUtil certUtil, byte[] data) {

		CipherUtil cu = new CipherUtil("RSA");

		cu.encryptInit(certUtil);
		byte[] encData = cu.encryptUpdate(data);
		cu.encryptFinal();

		return Base64Util.encode(encData);
	}

	/**
	* decryptRSA(byte[] encKeyBytes, String pass, String b64EncData) 
	* <br> 
	* 입력받은 암호화된 개인키와 비밀번호로 Base64 인코딩된 암호문을 복호화하여 바이너리 데이터(평문)를 구한다.<br>
	* @param encKeyBytes(암호화된 개인키 : byte[] 형식), pass(암호 : String 형식), b64EncData(암호화 된 데이터 : String 형식)
	* @return 복호화 된 데이터(byte[] 형태)
	*/
	public static byte[] decryptRSA(
		byte[] encKeyBytes,
		String passwd,
		String b64EncData) {

		byte[] encData;
		try {
			encData = Base64Util.decode(b64EncData);
		} catch (InvalidBase64Exception e) {
			return null;
		}

		CipherUtil cu = new CipherUtil("RSA");
		cu.decryptInit(encKeyBytes, passwd);
		byte[] data = cu.decryptUpdate(encData);
		cu.decryptFinal();

		return data;
	}

	/**
	* decryptEncPassRSA(byte[] encKeyBytes, String encpasswd, String b64EncData) 
	* <br> 
	* 입력받은 암호화된 개인키와 비밀번호로 Base64 인코딩된 암호문을 복호화하여 바이너리 데이터(평문)를 구한다.<br>
	* 입력받은 비밀번호는 envEncrypt로 암호화되어 있어서 복호화가 필요하다.<br>
	* @param encKeyBytes(암호화된 개인키 : byte[] 형식), encpasswd(암호화된 암호 : String 형식), b64EncData(암호화 된 데이터 : String 형식)
	* @return 복호화 된 데이터(byte[] 형태)
	*/

	public static byte[] decryptEncPassRSA(
		byte[] encKeyBytes,
		String encpasswd,
		String b64EncData) {

		byte[] encData;
		try {
			encData = Base64Util.decode(b64EncData);
		} catch (InvalidBase64Exception e) {
			return null;
		}

		CipherUtil cu = new CipherUtil("RSA");
		String passwd = "";
		try {
			passwd = envDecrypt(encpasswd);
		} catch (Exception e) {
			return null;
		}

		if (passwd.equals("")) {
			return null;
		}

		cu.decryptInit(encKeyBytes, passwd);
		byte[] data = cu.decryptUpdate(encData);
		cu.decryptFinal();

		return data;
	}

	/**
	* encryptString(String plain) 
	* <br> 
	* 입력받은 평문을 기본 알고리즘(SEED)으로 암호화한다.<br>
	* @param plain 입력 데이터
	* @return Base64로 인코딩된 암호화 데이터
	* 
	* <p><b>sample -</b><br>
	* <li>String enc = CipherUtil.encryptString(plain);<br>
	*/

	public static String encryptString(String plain) {
		Properties p = System.getProperties();
		StringBuffer sb = new StringBuffer();

		sb.append(p.getProperty("java.vm.vendor"));
		sb.append(p.getProperty("java.vendor.url"));
		sb.append(p.getProperty("path.separator"));
		sb.append(p.getProperty("file.encoding.pkg"));
		sb.append(p.getProperty("user.country"));
		sb.append(p.getProperty("java.awt.graphicsenv"));
		sb.append(p.getProperty("os.arch"));
		sb.append(p.getProperty("java.vm.specification.vendor"));
		sb.append(p.getProperty("os.name"));
		sb.append(p.getProperty("user.timezone"));
		sb.append(p.getProperty("file.encoding"));
		sb.append(p.getProperty("sun.arch.data.model"));
		sb.append(p.getProperty("java.specification.vendor"));
		sb.append(p.getProperty("user.language"));
		sb.append(p.getProperty("awt.toolkit"));
		sb.append(p.getProperty("java.vm.info"));
		sb.append(p.getProperty("java.vendor"));
		sb.append(p.getProperty("sun.cpu.endian"));
		sb.append(p.getProperty("sun.io.unicode.encoding"));
		sb.append(p.getProperty("sun.cpu.isalist"));

		String prop = sb.toString();
		byte[] seedKey = null;
		try {
			//암호화키 생성
			MDUtil md = new MDUtil("MD5");
			md.update(prop.getBytes());
			seedKey = md.digest();
		} catch (Exception e) {
			return null;
		}

		CipherUtil cu = new CipherUtil();
		if (OldDefaultSeedOp) {
			seedKey = null;
			seedKey = "0123456789012345".getBytes();
		}
		byte[] encBytes = null;
		cu.encryptInitBySeed(seedKey);
		encBytes = cu.encryptUpdate(plain.getBytes());
		cu = null;

		return Base64Util.encode(encBytes);
	}
	/**
	* decryptString(String) 
	* <br> 
	* encryptString에 의해 암호화된 데이터를 복호화한다.<br>
	* @param enc Base64로 인코딩된 암호화 데이터
	* @return 복호화된 문자열
	* 
	* <p><b>sample -</b><br>
	* <li>String plain = CipherUtil.decryptString(enc);<br>
	*/
	public static String decryptString(String enc) {
		Properties p = System.getProperties();
		StringBuffer sb = new StringBuffer();
		
		sb.append(p.getProperty("java.vm.vendor"));
		sb.append(p.getProperty("java.vendor.url"));
		sb.append(p.getProperty("path.separator"));
		sb.append(p.getProperty("file.encoding.pkg"));
		sb.append(p.getProperty("user.country"));
		sb.append(p.getProperty("java.awt.graphicsenv"));
		sb.append(p.getProperty("os.arch"));
		sb.append(p.getProperty("java.vm.specification.vendor"));
		sb.append(p.getProperty("os.name"));
		sb.append(p.getProperty("user.timezone"));
		sb.append(p.getProperty("file.encoding"));
		sb.append(p.getProperty("sun.arch.data.model"));
		sb.append(p.getProperty("java.specification.vendor"));
		sb.append(p.getProperty("user.language"));
		sb.append(p.getProperty("awt.toolkit"));
		sb.append(p.getProperty("java.vm.info"));
		sb.append(p.getProperty("java.vendor"));
		sb.append(p.getProperty("sun.cpu.endian"));
		sb.append(p.getProperty("sun.io.unicode.encoding"));
		sb.append(p.getProperty("sun.cpu.isalist"));

		String prop = sb.toString();
		byte[] seedKey = null;
		try {
			//암호화키 생성
			MDUtil md = new MDUtil("MD5");
			md.update(prop.getBytes());
			seedKey = md.digest();
		} catch (Exception e) {
			return null;
		}

		//SEED Decryption
		CipherUtil cu = new CipherUtil();
		byte[] encBytes;
		try {
			if (OldDefaultSeedOp) {
				seedKey = null;
				seedKey = "0123456789012345".getBytes();
			}
			encBytes = Base64Util.decode(enc);

			cu.decryptInit(seedKey); 
			encBytes = cu.decryptUpdate(encBytes);
			cu = null;
		} catch (InvalidBase64Exception e) {
			return null;
		} catch (Exception e) {
			return null;
		}

		return encBytes == null ? null : new String(encBytes);
	}

	/**
	* envEncrypt(String s) 
	* <br> 
	* 입력받은 평문을 시스템 고유 정보로부터 만든 키로 암호화를 수행한다.<br>
	* @param String
	* @return Base64로 인코딩된 문자열
	*/
	public static String envEncrypt(String s) throws Exception {

		String unique = ZenveTia.getuniqueinfo();

		//암호화키 생성
		MDUtil mu = new MDUtil();
		mu.update(unique.getBytes());

		byte[] keyBytes = new byte[16];
		System.arraycopy(mu.digest(), 0, keyBytes, 0, keyBytes.length);

		byte[] key = keyBytes;

		CipherUtil cu = new CipherUtil();
		cu.encryptInitBySeed(key);
		byte[] enc = cu.encryptUpdate(s.getBytes());
		cu = null;

		return Base64Util.encode(enc);
	}

	/**
	* envDecrypt(String s) 
	* <br> 
	* envEncrypt(String s)에 의해 암호화된 데이터를 시스템 고유 정보로부터 만든 키로 복호화를 수행한다.<br>
	* @param Base64로 인코딩된 문자열
	* @return 복호화된 문자열
	*/
	public static String envDecrypt(String s) throws Exception {

		String unique = ZenveTia.getuniqueinfo();

		//암호화 키 생성
		MDUtil mu = new MDUtil();
		mu.update(unique.getBytes());

		byte[] keyBytes = new byte[16];
		System.arraycopy(mu.digest(), 0, keyBytes, 0, keyBytes.length);

		byte[] key = keyBytes;

		///SEED Decryption
		CipherUtil cu = new CipherUtil();
		cu.decryptInit(key); 
		byte[] dec = cu.decryptUpdate(Base64Util.decode(s));
		cu = null;

		return new String(dec);
	}

	// 에러 메시지 호출
	/**
	* 에러 메시지 - 언어 모드별 에러 메시지를 보여준다
	* @param langMode<br>
	* 	1 : 한글 에러 메시지 <br>
	*  	2 : 영문 에러 메시지 <br>
	* @return 에러 메시지
	*/
	public String getErrorMsg(String langMode) {
		CommonLog commonLog = new CommonLog();

		if (langMode.equals("1")) {
			return this.errorMsg;
		} else if (langMode.equals("2")) {
			return commonLog.convertLogLang(this.errorCode, langMode);
		} else {
			return "language mode Error. 1: Korean Error Message return, 2: English Error Message return.";
		}
	}

	/**
	* 에러 메시지 호출 - 마지막으로 설정된 에러 메시지를 보여준다
	* @return 에러 메시지
	*/
	public String getErrorMsg() {
		return this.errorMsg;
	}

	/**
	* 에러 로그 (Debug)
	* <br> 
	* 발생한 예외의 스택 메시지를 보여준다<br>      
	* @return String
	*/
	public String getStackTraceMsg() {
		return this.stackTraceMsg;
	}
}
