package zenvetia.provider.rsa;

import zenvetia.javax.crypto.MessageDigest;

/**
 * Signature 프레임워크에서 SHA1을 이용한 RSA 전자서명을 구현
 * 하는 클래스 형식이다.
 *   
 */
public class RSAwithSHA1 extends RSAwithAnyMD {
	
	/**
	 * 생성자
	 */
	public RSAwithSHA1() {
		super();
		mdOid = "1.3.14.3.2.26";
		try {
			md = MessageDigest.getInstance("SHA-1", "ZenveTia");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
