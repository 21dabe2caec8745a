package zenvetia.crypto.util;

import com.gpki.gpkiapi.cert.X509Certificate;
import com.gpki.gpkiapi.cms.EnvelopedData;
import com.gpki.gpkiapi.cms.SignedAndEnvelopedData;
import com.gpki.gpkiapi.cms.SignedContent;
import com.gpki.gpkiapi.cms.SignedData;
import com.gpki.gpkiapi.cms.WapEnvelopedData;
import com.gpki.gpkiapi.crypto.PrivateKey;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.gpki.gpkiapi.pkcs.Pkcs5;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Explicit;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.pkcs7.ContentInfo;
import zenvetia.crypto.x509.Base64InputStream;

/**
 * GPKI API를 이용한 PKCS#7 생성 및 검증 유틸리티
 *
 */
public class GpkiCmsUtil {
	protected static final String P7_HEADER = "-----BEGIN PKCS7-----";
	protected static final String p7_FOOTER = "-----END PKCS7-----";

	/**
	 * Each call stores its outcome in these fields, so one instance holds only the latest result
	 * and calls on it must not overlap.
	 */
	protected byte[] orgData;
	protected int signercount;
	protected X509Certificate[] signer;
	protected Date[] date;
	protected String errorMsg;
	protected String stackTraceMsg; 
	protected Debug debug = new Debug();
	
	/**
	 * SignedData 생성<br>
	 * 
	 * @param signPrivKey	서명용 개인키
	 * @param passwd		서명용 개인키를 복호화하기 위한 비밀번호
	 * @param signCert		서명용 인증서
	 * @param plainText		서명할 원문
	 * @return				ContentInfo가 encode된 DER
	 */
	public byte[] genSignedData(	byte[] signPrivKey,
										String passwd,
										byte[] signCert,
										byte[] plainText){
		
		byte[] outData = (byte[]) null;
		try{
			X509Certificate signerCert = new X509Certificate(signCert);		
	
			Pkcs5 pkcs5 = new Pkcs5();
			PrivateKey signerPriKey = pkcs5.decrypt(signPrivKey, passwd);
					
			SignedData signedData = new SignedData();
			signedData.setMessage(plainText);
			outData = signedData.generate(signerCert, signerPriKey);


			// The library output is re-parsed and wrapped in an outer ContentInfo, so callers get
			// a ContentInfo and not the raw library encoding.
			Sequence seq = (Sequence)Asn1.decode(outData);
			Explicit exp = new Explicit(Asn1.CONTEXT,0);
			exp.addComponent(seq);

			// This is the PKCS#7 signedData type; verify() and getPKCS7Type() dispatch on it.
			ContentInfo p7s = new ContentInfo("1.2.840.113549.1.7.2", seq);
			return p7s.encode();
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return null;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return null;
		}
	}

	
	/**
	 * 기존의 SignedData(PKCS#7)에 추가적으로 또 다른 인증서의 서명 생성<br>
	 * 
	 * @param p7sBytes		signedData(PKCS#7)인 ContentInfo
	 * @param signPrivKey	서명용 개인키
	 * @param passwd		서명용 개인키를 복호화하기 위한 비밀번호
	 * @param signCert		서명용 인증서
	 * @return				signer가 추가된 ContentInfo가 encode된 DER
	 */
	public byte[] addSign(		byte[] p7sBytes,
										byte[] signPrivKey,
										String passwd,
										byte[] signCert){
		byte[] outData = (byte[]) null;
		try{
			X509Certificate signerCert = new X509Certificate(signCert);		
	
			Pkcs5 pkcs5 = new Pkcs5();
			PrivateKey signerPriKey = pkcs5.decrypt(signPrivKey, passwd);
					
			SignedData signedData = new SignedData();
			// Returned as the library built it, with no ContentInfo rewrap as in genSignedData.
			outData = signedData.addSigner(p7sBytes, signerCert, signerPriKey);
			return outData;
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return null;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return null;
		}
	}	
	
	
	/**
	 * 키분배용인증서로 EnvelopedData 생성<br>
	 * 인자로 주어지는 암호용 인증서의 소유자의 키로 EnvelopedData가 복호화(verifyEnveloped)된다.
	 * 
	 * @param recipCert		암호화에 사용될 키분배용인증서
	 * @param data			원문데이터
	 * @return				ContentInfo가 encode된 DER
	 */
	public byte[] genEnvelopedData(	byte[] recipCert, byte[] data){
		
		// The default algorithm is "SEED"; the receiver must pass the same name when verifying.
		return genEnvelopedData("SEED", recipCert, data);
	}
	
	/**
	 * 키분배용인증서로 EnvelopedData 생성<br>
	 * 인자로 주어지는 암호용 인증서의 소유자의 키로 EnvelopedData가 복호화(verifyEnveloped)된다.
	 * 
	 * @param algorithm		대칭키 암호 알고리즘
	 * @param recipCert		암호화에 사용될 키분배용인증서
	 * @param plainText		원문데이터
	 * @return				ContentInfo가 encode된 DER
	 */
	public byte[] genEnvelopedData(	String algorithm,
											byte[] recipCert,
											byte[] plainText){
		
		byte[] outData = (byte[]) null;
		try{
			X509Certificate kmCert = new X509Certificate(recipCert);

			/* EnvelopedData */
			EnvelopedData envData = new EnvelopedData(algorithm);
			envData.addRecipient(kmCert);
			outData = envData.generate(plainText);
						
			Sequence seq = (Sequence)Asn1.decode(outData);
			
			Explicit exp = new Explicit(Asn1.CONTEXT,0);
			exp.addComponent(seq);

			ContentInfo p7s = new ContentInfo("1.2.840.113549.1.7.3", seq);
			return p7s.encode();
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return null;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return null;
		}
	}

	/**
	 * Every certificate in the list becomes a recipient. A null list throws NullPointerException,
	 * caught below, and yields null.
	 */
	public byte[] genMultiEnvelopedData(String algorithm, X509Certificate[] kmCertlist, byte[] plainText){

		byte[] outData = (byte[]) null;
		try{			
			/* EnvelopedData */
			EnvelopedData envData = new EnvelopedData(algorithm);
			for(int i=0; i < kmCertlist.length; i++){
				envData.addRecipient(kmCertlist[i]);
			}

			outData = envData.generate(plainText);

			Sequence seq = (Sequence)Asn1.decode(outData);
			
			Explicit exp = new Explicit(Asn1.CONTEXT,0);
			exp.addComponent(seq);

			ContentInfo p7s = new ContentInfo("1.2.840.113549.1.7.3", seq);
			return p7s.encode();
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return null;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return null;
		}
	}
	
	/**
	 * Enveloped Signed 메시지인 SignedAndEnvelopedData 생성<br>
	 * 인자로 주어지는 서명용 개인키의 소유자의 인증서로 SignedAndEnvelopedData가 검증(verifySignedAndEnveloped)된다.<br>			 
	 * 
	 * @param algorithm		대칭키 암호 알고리즘
	 * @param signCert		서명용 인증서
	 * @param signPrivKey	서명용 개인키
	 * @param passwd		서명용 개인키를 복호화하기 위한 비밀번호
	 * @param recipCert		암호화에 사용될 키분배인증서
	 * @param plainText		서명 및 암호화할 원문
	 * @return				ContentInfo가 encode된 DER
	 */
	public byte[] genSignedAndEnvelopedData(	String algorithm,
													byte[] signCert,
													byte[] signPrivKey,
													String passwd,
													byte[] recipCert,
													byte[] plainText){
		
		byte[] outData = (byte[]) null;
		try{
			X509Certificate signerCert = new X509Certificate(signCert);			
			X509Certificate kmCert = new X509Certificate(recipCert);
			
			Pkcs5 pkcs5 = new Pkcs5();
			PrivateKey signerPriKey = pkcs5.decrypt(signPrivKey, passwd);
			
			// 키 바이트를 헤더에 적힌 길이만큼으로 잘라 다시 만든다
			String tempstr = KicaUtil.toHexString(signerPriKey.getKey());
			// Bytes 2 and 3 are read as a big-endian length of what follows the 4-byte header;
			// anything past it is cut off. Example: header bytes 30 82 04 A4 give 0x04A4 = 1188,
			// so 8 + 2*1188 = 2384 hex chars (1192 bytes) are kept. A key shorter than the stated
			// length throws and ends in null.
			String keylenhex = tempstr.substring(4, 8);
			int keylenlength = (Integer.valueOf(keylenhex, 16)).intValue();
			tempstr = tempstr.substring(0, 8+(2*keylenlength));
				
			// This trimmed key is used only for signing in this method.
			signerPriKey = new PrivateKey(KicaUtil.fromHexString(tempstr));
				
			/* SignedAndEnvelopedData */			
			SignedAndEnvelopedData signedAndEnvData = new SignedAndEnvelopedData(algorithm);
			signedAndEnvData.setMyCert(signerCert,signerPriKey);
			outData = signedAndEnvData.generate(kmCert, plainText);
			
			Sequence seq = (Sequence)Asn1.decode(outData);
			Explicit exp = new Explicit(Asn1.CONTEXT,0);
			exp.addComponent(seq);

			// This is the signedAndEnvelopedData type. verifySignedAndEnveloped strips this
			// wrapper again before processing.
			ContentInfo p7s = new ContentInfo("1.2.840.113549.1.7.4", seq);
			return p7s.encode();
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return null;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return null;
		}
	}
	
	
	/**
	 * SignedContent 생성<br>
	 * 
	 * @param signPrivKey	서명용 개인키
	 * @param passwd		서명용 개인키를 복호화하기 위한 비밀번호
	 * @param signCert		서명용 인증서
	 * @param plainText		서명할 원문
	 * @return				생성된 SignedContent
	 */	
	public byte[] genSignedContent(			byte[] signPrivKey,
											String passwd,
											byte[] signCert,
											byte[] plainText){
		
		byte[] outData = (byte[]) null;
		try{
			X509Certificate signerCert = new X509Certificate(signCert);

			Pkcs5 pkcs5 = new Pkcs5();
			PrivateKey signerPriKey = pkcs5.decrypt(signPrivKey, passwd);
					
			SignedContent signedContent = new SignedContent();
			// The output is not wrapped in ContentInfo; check it with verifySignedContent, not
			// verify().
			outData = signedContent.generate(plainText, signerCert, signerPriKey);

			return outData;
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return null;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return null;
		}
	}

	/**
	 * 인증서로 WapEnvelopedData 생성<br>
	 * 인자로 주어지는 암호용 인증서의 소유자의 키로 EnvelopedData가 복호화(verifyWapEnveloped)된다.
	 * 
	 * @param algorithm		대칭키 암호 알고리즘
	 * @param recipCert		암호화에 사용될 키분배용인증서
	 * @param plainText		원문데이터
	 * @return				생성된 WapEnvelopedData
	 */
	public byte[] genWapEnvelopedData(	String algorithm,
												byte[] recipCert,
												byte[] plainText){
		
		byte[] outData = (byte[]) null;
		try{
			X509Certificate recCert = new X509Certificate(recipCert);
			
			WapEnvelopedData wapEnvData = new WapEnvelopedData(algorithm);
			// The output is not wrapped in ContentInfo; decrypt it with verifyWapEnveloped, not
			// verify().
			outData = wapEnvData.generate(plainText, recCert);

			return outData;
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return null;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return null;
		}
	}	
	
	/**
	 * 생성된 PKCS#7의 타입을 알아 내서 해당 PKCS#7을 검증한다.<br>	 
	 * 
	 * @param p7Data		PKCS#7 서명 메시지
	 * @param encCertbyte	암호용인증서 (EnvelopedData 처리시 필요)
	 * @param encPrivKey	암호용개인키 (EnvelopedData 처리시 필요)
	 * @param passwd		암호용개인키를 복호화하기 위한 비밀번호 (EnvelopedData 처리시 필요)
	 * @return true(검증성공) / false(검증실패)
	 */
	public boolean verify(			byte[] p7Data, 
									byte[] encCertbyte, 
									byte[] encPrivKey, 
									String passwd){

		// The algorithm defaults to "SEED", which must match the one used to build an enveloped
		// message.
		return verify("SEED", p7Data, encCertbyte, encPrivKey, passwd);
	}
	
	/**
	 * 생성된 PKCS#7의 타입을 알아 내서 해당 PKCS#7을 검증한다.<br>
	 * 
	 * @param algorithm		EnvelopedData 처리시 필요한 대칭키 알고리즘
	 * @param p7Data		PKCS#7 서명 메시지
	 * @param encCertbyte	암호용인증서 (EnvelopedData 처리시 필요)
	 * @param encPrivKey	암호용개인키 (EnvelopedData 처리시 필요)
	 * @param passwd		암호용개인키를 복호화하기 위한 비밀번호 (EnvelopedData 처리시 필요)
	 * @return true(검증성공) / false(검증실패)
	 */
	public boolean verify(		String algorithm,
										byte[] p7Data, 
										byte[] encCertbyte, 
										byte[] encPrivKey, 
										String passwd){
		

		ContentInfo cInfo = null;
		try{
			// Input must already be binary; PEM armour is not stripped here as it is in
			// getPKCS7Type.
			cInfo = new ContentInfo(p7Data);
		}catch(Exception e){
			errorMsg = "정상적인 PKCS#7 메시지가 아닙니다.";
			stackTraceMsg = Debug.logException(e);
			return false;
		}
		
		String	contentType = cInfo.getContentType();
		
		// Only the signedData branch ignores algorithm, certificate, key and password.
		if (contentType.equals("1.2.840.113549.1.7.2")){
			return verifySigned(p7Data);			
		}else if (contentType.equals("1.2.840.113549.1.7.3")){
			return verifyEnveloped(algorithm, p7Data, encCertbyte, encPrivKey, passwd);
		}else if (contentType.equals("1.2.840.113549.1.7.4")){
			return verifySignedAndEnveloped(algorithm, p7Data, encCertbyte, encPrivKey, passwd);
		}
		// Any other content type returns false and leaves errorMsg as it was.
		return false;
	}
	
	/**
	 * SignedData를 검증한다.
	 * 
	 * @param p7Data	PKCS#7 서명 메시지
	 * @return true(검증성공) / false(검증실패)
	 */	
	public boolean verifySigned(byte[] p7Data){
		
		try{
			SignedData signedData = new SignedData();
			signedData.verify(p7Data);
			
			// Message, signer count, certificates and times replace any earlier result; index i of
			// signer and date refer to the same signer.
			orgData = signedData.getMessage();
			signercount = signedData.getSignerCnt();
						
			signer = new X509Certificate[signercount];
			date = new Date[signercount];
			for( int i = 0 ; i < signercount; i ++){
				signer[i] = signedData.getSignerCert(i);
				date[i] = signedData.getSigningTime(i);
			}			
			
			return true;
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return false;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return false;
		}
	}
	
	/**
	 * EnvelopedData를 검증한다.
	 * 
	 * @param algorithm		대칭키 암호 알고리즘
	 * @param p7Data		PKCS#7 서명 메시지
	 * @param encCertbyte	암호용인증서 
	 * @param encPrivKey	암호용개인키  
	 * @param passwd		암호용개인키를 복호화하기 위한 비밀번호 
	 * @return true(검증성공) / false(검증실패)
	 */
	public boolean verifyEnveloped(	String algorithm,
											byte[] p7Data,
											byte[] encCertbyte, 
											byte[] encPrivKey, 
											String passwd){
		
		try{
			X509Certificate encCert = new X509Certificate(encCertbyte);
						
			
			
			Pkcs5 pkcs5 = new Pkcs5();
			PrivateKey encPriKey = pkcs5.decrypt(encPrivKey, passwd);

			EnvelopedData envData = new EnvelopedData(algorithm);
			// orgData receives the decrypted content; signer data from earlier calls is left in
			// place.
			orgData = envData.process(p7Data, encCert, encPriKey);
			
			return true;
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return false;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return false;
		}
	}
	
	
	/**
	 * SignedAndEnvelopedData를 검증한다.<br>
	 * 
	 * @param algorithm		대칭키 암호 알고리즘
	 * @param p7Data		PKCS#7 서명 메시지
	 * @param encCertbyte	암호용인증서 
	 * @param encPrivKey	암호용개인키  
	 * @param passwd		암호용개인키를 복호화하기 위한 비밀번호 
	 * @return true(검증성공) / false(검증실패)
	 */
	public boolean verifySignedAndEnveloped(	String algorithm, 
														byte[] p7Data, 
														byte[] encCertbyte, 
														byte[] encPrivKey, 
														String passwd){
		
		try{
			X509Certificate kmCert = new X509Certificate(encCertbyte);
			
			Pkcs5 pkcs5 = new Pkcs5();
			PrivateKey kmKey = pkcs5.decrypt(encPrivKey, passwd);
			
			/* SignedEnvelopedData */
			SignedAndEnvelopedData signedAndEnvData = new SignedAndEnvelopedData(algorithm);
			signedAndEnvData.setMyCert(kmCert, kmKey);
			
			// Component 1 of the ContentInfo sequence is its explicit content, so only that inner
			// part goes to process().
			Sequence seq = (Sequence)Asn1.decode(p7Data);
			Explicit exp = (Explicit)seq.getComponents().elementAt(1);
			
			orgData = signedAndEnvData.process(exp.encode());

			return true;
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return false;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return false;
		}
	}
	
	
	/**
	 * WapEnvelopedData를 검증한다.
	 * 
	 * @param algorithm		대칭키 암호 알고리즘
	 * @param p7Data		PKCS#7 서명 메시지
	 * @param encCertbyte	암호용인증서 
	 * @param encPrivKey	암호용개인키  
	 * @param passwd		암호용개인키를 복호화하기 위한 비밀번호 
	 * @return true(검증성공) / false(검증실패)
	 */
	public boolean verifyWapEnveloped(		String algorithm,
													byte[] p7Data, 
													byte[] encCertbyte, 
													byte[] encPrivKey, 
													String passwd){
		
		try{
			X509Certificate kmCert = new X509Certificate(encCertbyte);
			
			Pkcs5 pkcs5 = new Pkcs5();
			PrivateKey kmKey = pkcs5.decrypt(encPrivKey, passwd);
			
			/* WapEnvelopedData */
			WapEnvelopedData wapEnvData = new WapEnvelopedData(algorithm);
			wapEnvData.setMyCert(kmCert,kmKey);
			
			orgData = wapEnvData.process(p7Data);
			return true;
		}catch(GpkiApiException gpkiex){
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return false;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return false;
		}
	}	
	
	/**
	 * SignedContent를 검증한다.<br>	 
	 * 
	 * @param p7Data	PKCS#7 서명 메시지 
	 * @return true(검증성공) / false(검증실패)
	 */
	public boolean verifySignedContent(byte[] p7Data) {
		try {
			SignedContent signedContent = new SignedContent();
			signedContent.verify(p7Data);
			orgData = signedContent.getMessage();
			signercount = 1;
			signer = new X509Certificate[1];
			date = new Date[1];
			signer[0] = signedContent.getSignerCert();
			date[0] = signedContent.getSigningTime();

			return true;
		} catch (GpkiApiException gpkiex) {
			errorMsg = gpkiex.toString();
			stackTraceMsg = Debug.logException(gpkiex);
			return false;
		} catch (Exception e) {
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			return false;
		}
	}
	
	/**
	 * PKCS#7 컨텐츠 타입을 리턴한다<br>
	 * 
	 * @param p7Data	PKCS#7 서명 메시지
	 * @return 0-PKCS#7 아님, 1-SignedData, 2-EnvelopedData, 3-SignedAndEnvelopedData, -1-그 외
	 */
	public int getPKCS7Type(byte[] p7Data) {		
		int	value = -1;	
		byte[] p7byte = (byte[])null;
		
		// PEM-armoured input is decoded first; other input passes through unchanged.
		p7byte = getByteData(p7Data);
		ContentInfo cInfo = null;
		try {
			cInfo = new ContentInfo(p7byte);
		}catch(Exception e){			
			// 0 means the bytes do not parse as a ContentInfo.
			value = 0;
			return value;
		}
		
		String	contentType = cInfo.getContentType();		
		if (contentType.equals("1.2.840.113549.1.7.2")) {
			value = 1;
			return value;			
		}else if (contentType.equals("1.2.840.113549.1.7.3")) {
			value = 2;
			return value;
		}else if (contentType.equals("1.2.840.113549.1.7.4")) {
			value = 3;
			return value;
		}
			
		// -1 means a ContentInfo of another content type.
		return value;
	}
	
	/**
	 * PKCS#7 컨텐츠 타입을 리턴한다<br>
	 * 
	 * @param fileName		PKCS#7 파일 path를 포함한 파일명	 
	 * @return 0-PKCS#7 아님, 1-SignedData, 2-EnvelopedData, 3-SignedAndEnvelopedData, -1-파일 오류 또는 그 외
	 */	
	public int getPKCS7TypeFile(String fileName)
	{
		int value=-1;
		
		byte[] encoded = (byte[])null;
		try
		{
			// File errors also return -1, so callers cannot tell them apart from an unknown type
			// by value.
			encoded = FileUtil.readBytesFromFileName(fileName);

		}catch(FileNotFoundException fnfe){
			errorMsg = "PKCS#7 서명을 검증할 파일을 찾을 수 없습니다.";
			stackTraceMsg = Debug.logException(fnfe);
			return value;
		} catch (IOException ioe){
			errorMsg = "PKCS#7 파일을 읽는 도중 에러가 발생했습니다.";
			stackTraceMsg = Debug.logException(ioe);
			return value;
		}
			
		return getPKCS7Type(encoded);
	}
	
	/**
	 * 원문 바이트스트림을 얻는다
	 * 
	 * @return 원문
	 */
	public byte[] getOrgBytes() {
		return orgData;
	}	

	
	/**
	 * 원문을 문자열로 변환한다.
	 * 
	 * @return 원문
	 */
	public String getOrgData() {
		// Uses the platform default charset and throws NullPointerException while orgData is null.
		return new String(orgData, 0, orgData.length);
	}	
	
	/**
	 * 서명자 수를 리턴한다.
	 * 
	 * @return 서명자수
	 */
	public int getSignerCnt() {
		return signercount;
	}
	
	/**
	 * 서명자 인증서를 리턴한다.
	 * 
	 * @return 서명자 인증서 (어레이)
	 */
	public X509Certificate[] getX509Certificate() {
		return signer;
	}
	
	/**
	 * 서명자 서명시간을 리턴한다.
	 * 
	 * @return 서명자 서명시간
	 */
	public Date[] getSignTime() {
		return date;
	}
	
	protected byte[] getByteData(byte[] p7Data)
	{
		byte[] p7byte = (byte[])null;
		
		// The first bytes are compared with the header's default-charset bytes. A null p7Data
		// throws NullPointerException at length.
		byte[] header = new byte[P7_HEADER.length()];
		// 헤더보다 짧은 데이터는 헤더 없는 데이터로 취급한다
		if(p7Data.length < header.length)
			return p7Data;
		System.arraycopy(p7Data, 0, header, 0, header.length);
				
		boolean withHeader = true;
		if(!KicaUtil.equalsBinData(header, P7_HEADER.getBytes()))
			withHeader = false;
		
		try
		{
			if(withHeader)
			{
				InputStream inStream = new ByteArrayInputStream(p7Data);
				Base64InputStream bis = new Base64InputStream(inStream, P7_HEADER, p7_FOOTER);
				// The buffer is sized by available() and filled by one read, so the decoded length
				// must be known up front.
				byte[] encoded = new byte[bis.available()];
				bis.read(encoded);
				p7byte = encoded;
			}else
				p7byte = p7Data;
				
			return p7byte;
		}catch(Exception e){
			errorMsg = e.toString();
			stackTraceMsg = Debug.logException(e);
			// After a decoding failure this returns null.
			return p7byte;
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
	public String getStackTraceMsg()
	{
		return stackTraceMsg;
	}
}
