package zenvetia.provider.rsa;

import zenvetia.javax.crypto.MessageDigest;
import zenvetia.provider.rsa.sig.EMSA_PSS;
import zenvetia.provider.rsa.sig.RSAPSSSignature;

/**
 * PKCS#1에 명시된 RSASSA-PSS 전자서명 클래스 형식을 사용한다.
 *  
 */
public class RSASSAwithSHA1 extends RSAPSSSignature {
	
	/**
	 * 생성자.
	 * 해쉬 알고리즘의 종류를 지정해준다.
	 */
	public RSASSAwithSHA1() {
		super();
		mdOid = "1.3.14.3.2.26";
		String mdName = "SHA1";
		/* Hash 알고리즘 준비 */
		try {
			schemeName = "rsa-pss";
			md = MessageDigest.getInstance(mdName, "ZenveTia");
			pss = EMSA_PSS.getInstance(mdName);
			sLen = 20;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
