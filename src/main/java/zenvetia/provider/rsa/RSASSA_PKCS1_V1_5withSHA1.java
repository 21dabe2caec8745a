/*
 * Configures the PKCS#1 v1.5 signature base for SHA1 by setting the digest OID, the scheme name, a
 * ZenveTia SHA1 digest and the matching EMSA encoder, and only prints any setup failure.
 */
package zenvetia.provider.rsa;

import zenvetia.javax.crypto.MessageDigest;
import zenvetia.provider.rsa.sig.EMSA_PKCS1_V1_5;
import zenvetia.provider.rsa.sig.RSAPKCS1V1_5Signature;

/**
 * PKCS#1에 명시된 RSASSA-PKCS1-v1.5 전자서명을 위한 클래스 형식
 * 
 */
public class RSASSA_PKCS1_V1_5withSHA1 extends RSAPKCS1V1_5Signature{
	
	public RSASSA_PKCS1_V1_5withSHA1() {
		super();
		mdOid = "1.3.14.3.2.26";
		String mdName = "SHA1";
		/* Hash 알고리즘 준비 */
		try {
			schemeName = "rsa-pkcs1-v1.5";
			md = MessageDigest.getInstance(mdName, "ZenveTia");
			pkcs1 = EMSA_PKCS1_V1_5.getInstance(mdName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
