package zenvetia.crypto.util;

import com.gpki.gpkiapi.crypto.PrivateKey;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.gpki.gpkiapi.pkcs.Pkcs5;

import java.io.IOException;

import zenvetia.crypto.pkcs.PrivateKeyInfo;
import zenvetia.provider.rsa.RSAPrivateCrtKey;

/**
 * GPKI API를 이용한 개인키 Decrypt, RandomForVid 추출
 *
 */
public class GpkiKeyUtil {
	byte[] signPrivKey = null;
	String errorMsg = null;
	String stackTraceMsg = null; 
	Debug debug = null;
	
	/**
	 * A null key only records the message; signPrivKey stays null and every later decrypt returns
	 * null.
	 */
	public GpkiKeyUtil(byte[] signPrivKey) {
		debug = new Debug();
		if(signPrivKey == null){
			errorMsg = "개인키를 입력하여 주시기 바랍니다.";
			stackTraceMsg = Debug.logException(new Exception("개인키를 입력하여 주시기 바랍니다."));
			return;
		}
			
		this.signPrivKey = signPrivKey;
	}
	
	public GpkiKeyUtil(String keypath) {
		debug = new Debug();
		try{
				// If the read fails, signPrivKey stays null and later decrypts return null.
				signPrivKey = FileUtil.readBytesFromFileName(keypath);
		}catch(IOException e){
			errorMsg = "개인키 위치가 맞지 않습니다.";
			stackTraceMsg = Debug.logException(e);
			e.printStackTrace();
		}	
	}	
	
	/**
	 * GPKI PrivateKey를 복호화하여 리턴한다.
	 * 
	 * @param passwd	개인키 복호화를 위한 비밀번호 
	 * @return 복호화된 개인키 바이트
	 */	
	public byte[] decrypt(String passwd){
		if(this.signPrivKey == null){
			this.errorMsg = "개인키를 입력하여 주시기 바랍니다.";
			return null;
		}
		
		Pkcs5 pkcs5 = new Pkcs5();
		PrivateKey signerPriKey = null;
		try{
			signerPriKey = pkcs5.decrypt(this.signPrivKey, passwd);
		}catch(GpkiApiException e)
		{
			this.errorMsg = e.getMessage();
			this.stackTraceMsg = Debug.logException(e);
			e.printStackTrace();
		}
				
		// A wrong password or a bad key gives null, with the reason left in errorMsg.
		return signerPriKey == null ? null : signerPriKey.getKey();
	}
	
	/**
	 * GPKI PrivateKey를 복호화하여 리턴한다.
	 * 
	 * @param passwd	개인키 복호화를 위한 비밀번호 
	 * @return PrivateKey
	 */	
	public PrivateKey getPrivateKey(String passwd){
		if(this.signPrivKey == null){
			this.errorMsg = "개인키를 입력하여 주시기 바랍니다.";
			return null;
		}
		
		Pkcs5 pkcs5 = new Pkcs5();
		PrivateKey signerPriKey = null;
		try{
			signerPriKey = pkcs5.decrypt(this.signPrivKey, passwd);
		}catch(GpkiApiException e)
		{
			this.errorMsg = e.getMessage();
			this.stackTraceMsg = Debug.logException(e);
			e.printStackTrace();
		}
				
		return signerPriKey;
	}
	
	public java.security.PrivateKey getGpkiPrivateKey(String filename, String passwd) throws Exception{
		GpkiKeyUtil gku = new GpkiKeyUtil(filename);
		// A failed decryption throws, with the reason that gku recorded.
		PrivateKey gpkiKey = gku.getPrivateKey(passwd);
		if (gpkiKey == null) throw new Exception(gku.errorMsg);
		byte[] keyTemp = gpkiKey.getKey();
		java.security.PrivateKey result = null;
		result = getPrivateKey(keyTemp);
		
		return result;
	}

	public java.security.PrivateKey getPrivateKey(byte[] bKey){
	        try{
		       PrivateKeyInfo pki = new PrivateKeyInfo(bKey);
		       // Only RSA CRT keys come out of this; a parse error returns null with its reason stored.
		       return new RSAPrivateCrtKey(pki.getEncodedKey());
	       }catch(Exception e){
		       this.errorMsg = e.toString();
		       this.stackTraceMsg = Debug.logException(e);
	          return null;
              }
        }	
	
	/**
	 * GPKI PrivateKey를 복호화하여 RandomForVid()를 리턴한다.
	 * 
	 * @param keybyte	PrivateKey
	 * @param passwd	개인키 복호화를 위한 비밀번호 
	 * @return RandomForVid
	 */
	public static byte[] getRandom(byte[] keybyte, String passwd){
		// Static, so no error state is kept; failures only print a stack trace and return null.
		Pkcs5 pkcs5 = new Pkcs5();
		PrivateKey temppriKey = null;
		try{
			//개인키 복호화
			temppriKey = pkcs5.decrypt(keybyte, passwd);
			
			//Random Number 획득			
			byte[] random = (byte[])null;
			random = temppriKey.getRandomForVID();
			return random;
									
		}catch(GpkiApiException gpkiex){
			gpkiex.printStackTrace();
			return null;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}		
	}

	/**
	 * 에러메세지를 얻는다.<br>
	 * Error 로그를 특정언어로 얻고자 할때 사용. <br>
	 * 
	 * @param langMode		변환할 언어 (CommonLog 참고)
	 * @return 에러메세지
	 */
	public String getErrorMsg(String langMode) {
		CommonLog commonLog = new CommonLog();
		return commonLog.convertLogLang(errorMsg, langMode);
	}
	
	/**
	 * 에러메세지를 얻는다.<br>
	 * 
	 * @return 에러메세지
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	
	/**
	 * Exception의 Stack Trace 메세지를 얻는다.
	 * 
	 * @return Stack Trace 메세지
	 */
	public String getStackTraceMsg(){
		return stackTraceMsg;
	}	
}
