package zenvetia.provider.rsa;

import zenvetia.javax.crypto.MessageDigest;

/**
 * Signature 프레임워크에서 MD5를 이용한 RSA 전자서명을 구현
 * 하는 클래스 형식이다.
 *   
 */
public class RSAwithMD5 extends RSAwithAnyMD {
	
	/**
	 * 생성자
	 */
	public RSAwithMD5() {
		super();
		mdOid = "1.2.840.113549.2.5";
		try {
			md = MessageDigest.getInstance("MD5", "ZenveTia");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
