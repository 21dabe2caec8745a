package zenvetia.provider.rsa;

import zenvetia.javax.crypto.MessageDigest;

/**
 * Signature 프레임워크에서 SHA-256을 이용한 RSA 전자서명을 구현
 * 하는 클래스 형식이다.
 *   
 */
public class RSAwithSHA2 extends RSAwithAnyMD {
	
	/**
	 * 생성자
	 */
	public RSAwithSHA2() {
		super();
		mdOid = "2.16.840.1.101.3.4.2.1";
		try {
			md = MessageDigest.getInstance("SHA-256", "ZenveTia");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
