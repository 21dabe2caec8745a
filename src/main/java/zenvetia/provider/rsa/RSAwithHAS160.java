package zenvetia.provider.rsa;

import zenvetia.javax.crypto.MessageDigest;

/**
 * Signature 프레임워크에서 HAS160을 이용한 RSA 전자서명을 구현
 * 하는 클래스 형식이다.
 *   
 */
public class RSAwithHAS160 extends RSAwithAnyMD {
	
	/**
	 * 생성자
	 */
	public RSAwithHAS160() {
		super();
		mdOid = "1.2.410.200004.1.2";
		try {
			md = MessageDigest.getInstance("HAS160", "ZenveTia");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
