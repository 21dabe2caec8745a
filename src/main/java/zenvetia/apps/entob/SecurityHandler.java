package zenvetia.apps.entob;

import dib.xedics.rc.common.RCSecurity;

import java.util.Properties;

import zenvetia.crypto.util.CipherUtil;
import zenvetia.crypto.util.FileUtil;
import zenvetia.crypto.util.PKCS7Util;

/**
 * All settings are static, so every instance shares the keys and paths from the last init call.
 */
public class SecurityHandler implements RCSecurity{
	// ** pkcs7 보안 Service **
	//전자서명자 개인키
	private static byte[] signerPrivateKey;
	//전자서명자 인증서
	private static byte[] signerX509Cert;
	//전자서명자 개인키 비밀번호
	private static String signerPrivateKeyPasswd;
	//엔드포인트별 수신자 디렉토리 속성
	private static String recipientPath;

	public void init(Properties props) throws Exception{
		//환경설정 파일로 부터 설정 정보 가져오기
		String signerPrivateKeyName = props.getProperty("rc.security.x509.signer.privkey");
		String signerX509CertName = props.getProperty("rc.security.x509.signer.x509cert");
		recipientPath = props.getProperty("rc.security.x509.recipient");

		//파일로 부터 전자서명자의 개인키와 인증서 로딩하기
		signerPrivateKey = FileUtil.readBytesFromFileName(signerPrivateKeyName);
		signerX509Cert = FileUtil.readBytesFromFileName(signerX509CertName);

		//전자서명자 개인키 비밀번호 설정하기, 비밀번호를 그대로 expose시키지 않기 위해서 암호화된 값을 복호화함
		String temp_ePasswd = props.getProperty("rc.security.x509.signer.password");
		// Logs only whether the password is set, never its value.
		System.out.println("rc.security.x509.signer.password: " + (temp_ePasswd == null ? null : "****"));
		// The property holds an encrypted password, which is decrypted here before use.
		signerPrivateKeyPasswd = CipherUtil.envDecrypt(temp_ePasswd);
	}

    //엔드포인트에서 요청이 왔을 때, 기본값 : EnTob
	public byte[] encryption(byte[] data) throws Exception{
		return encryption("entob", data);
	}

	public byte[] encryption(String endPoint, byte[] data) throws Exception{
		String path = "";
		//기본값은 EnTob 디렉토리를 사용함
		if(endPoint.equalsIgnoreCase("entob")){
			// Any case of entob maps to the lowercase directory, e.g. recipientPath /r gives
			// /r/entob/signCert.der.
			path = recipientPath+"/entob/signCert.der";
		}else{
			// Other endpoint names go into the path as given.
			path = recipientPath + "/" +endPoint+"/signCert.der";
		}
		//엔드포인트별 수신자 인증서
		byte[] recipientX509Cert = FileUtil.readBytesFromFileName(path);
		PKCS7Util p7util = new PKCS7Util();
		String cmsg = p7util.genSignedAndEnvelopedData(signerPrivateKey, signerPrivateKeyPasswd, signerX509Cert, recipientX509Cert, data);
		if(cmsg == null) throw new Exception("SecurityHandler : Encryption Failed...");
		
		return cmsg.getBytes();
	}

	public byte[] decryption(byte[] eData) throws Exception{
		return decryption("", eData);
	}

	/**
	 * Returns data only when the signature verifies, the certificate is valid and content exists;
	 * id is not used.
	 */
	public byte[] decryption(String id, byte[] eData) throws Exception{
		PKCS7Util p7util = new PKCS7Util();
		boolean b = p7util.verify(eData, signerPrivateKey, signerPrivateKeyPasswd);
		boolean c = p7util.isValidCertificate();
		byte[] decData = p7util.getRecvData();

		if(b && c && decData != null)
			return decData;
		else
			throw new Exception("SecurityHandler : Encryption Failed...");
	}
}
