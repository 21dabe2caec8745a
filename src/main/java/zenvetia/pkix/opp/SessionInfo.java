package zenvetia.pkix.opp;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;

import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactory;
import zenvetia.javax.crypto.Signature;
import zenvetia.javax.crypto.spec.DESKeySpec;
import zenvetia.provider.ZenveTia;
import zenvetia.provider.oid.OID;

public class SessionInfo implements OperationCode {

	/**
	 * 관리자 개인키로 서명할 때 이용하는 서명 알고리즘 입니다.
	 */
	private String	signAlgo		= "SHA1withRSA";
	
	/**
	 * 센터가 비대칭키 암호화 수행시 이용하는 알고리즘입니다.(RSA)
	 */
	private String	asymmEncAlgo	= "RSA";

	/**
	 * 센터가 대칭키 암호화 수행시 이용하는 알고리즘입니다.(DES/OFB/PKCS5Padding)
	 */
	private String	symmEncAlgo		= "DES/OFB/PKCS5Padding";

	private DataInputStream	fromServerStream;
	private DataOutputStream	toServerStream;

	private Cipher			enCipher;
	private Cipher			deCipher;
	private String			operatorID;
	private SecretKey		desKey;
	private PrivateKey		admPrivKey;

	private String			errMsg;
	private String			responseData;

	public SessionInfo(String caAddress, int opPort) {

		try {
			Socket sock = new Socket(caAddress, opPort);
			fromServerStream = new DataInputStream(sock.getInputStream());
			toServerStream = new DataOutputStream(sock.getOutputStream());
		}
		catch (Exception e) {
		}
	}

	public boolean login(PrivateKey admPrivKey, Certificate admCertificate) {

		try {

			// 관리자 인증서를 CA 서버에 전송
			BindRequestInput bindRequestInput =
				new BindRequestInput(admCertificate);

			this.admPrivKey = admPrivKey;

			// 관리자 인증서 바이트 테이블에 대한 관리자의 개인키 서명 생성
			byte[] signValue = sign(bindRequestInput.encode());

			// 서명 알고리즘 객체 식별자
			AlgorithmId		signAlgoID	= new AlgorithmId(OID.getAlgOid(signAlgo), null);
			BindRequest bindRequest = new BindRequest(bindRequestInput, signAlgoID, signValue);

			// 바인드 요청 메시지 길이 및 바인드 요청 메시지 전송
			toServerStream.writeInt(bindRequest.encode().length + 1);
			toServerStream.write(16); // 바인드 요청 opCode
			toServerStream.write(bindRequest.encode());
			toServerStream.flush();

			// 바인드 응답 메시지 길이 및 바인드 응답 메시지 읽기
			int bindResponseLength = fromServerStream.readInt();
			fromServerStream.readByte(); // opCode byte 무시

			byte[] bindResponseMsg = new byte[bindResponseLength - 1];
			fromServerStream.readFully(bindResponseMsg);

			BindResponse bindResponse =	new BindResponse(bindResponseMsg);

			operatorID = bindResponse.getOperator();

			// 바인드 응답 메시지의 암호화된 대칭키를 작업 관리자의 개인키로 복호화
			Cipher rsaCipher = Cipher.getInstance(asymmEncAlgo, "ZenveTia");
			rsaCipher.init(Cipher.DECRYPT_MODE, admPrivKey); // 복호화 모드

			byte[] symmKey	= rsaCipher.doFinal(bindResponse.getEncSymmKey());

			// 대칭키 생성
			DESKeySpec desKeySpec = new DESKeySpec(symmKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES", "ZenveTia");
			desKey = keyFactory.generateSecret(desKeySpec);
			
			// 암호, 복호화 객체 준비
			enCipher = Cipher.getInstance(symmEncAlgo, "ZenveTia");
			deCipher = Cipher.getInstance(symmEncAlgo, "ZenveTia");

			return true;

		}
		catch (Exception e) {
			
			putErrMsg("CA서버로 로그인을 할 수 없습니다.");
			return false;
		}
	}

	public void logout() {

		try {
			
			// 입출력 객체 닫기
			toServerStream.close();
			fromServerStream.close();
		}
		catch (Exception e) {}
	}

	public boolean writeRequest(byte opCode, byte[] reqPdu) {

		try {

			// 요청 메시지 생성
			ZenvetiaOutputStream msgOutputStream = new ZenvetiaOutputStream();

			msgOutputStream.writeByte(opCode);
			msgOutputStream.writeInt(1);

			msgOutputStream.writeInt(reqPdu.length);
			msgOutputStream.writeBytes(reqPdu);
			msgOutputStream.flush();

			// 요청 메시지 전송
			enCipher.init (1, desKey); // 암호화 모드

			byte[] encData = enCipher.doFinal(msgOutputStream.toByteArray());

			toServerStream.writeInt(encData.length);
			toServerStream.write(encData);
			toServerStream.flush();

			return true;

		}
		catch (Exception e) {
			
			putErrMsg("CA서버로 데이터 전송에 실패했습니다.");
			return false;
		}
	}

	public String readResponse(byte opCode) {

		byte[] op_res_data;

		try {

			// 응답 메시지 길이 및 응답 메시지 읽기
			int repLength = fromServerStream.readInt();

			byte[] repMsg = new byte[repLength];
			fromServerStream.readFully(repMsg);

			// 응답 메시지 복호화
			deCipher.init (2, desKey); // 복호화 모드
			byte[] decData = deCipher.doFinal(repMsg);

			// 응답 데이터 파싱
			DataInputStream dataHandler = new DataInputStream(new ByteArrayInputStream(decData));

			dataHandler.readByte();
			dataHandler.readInt();

			int nData = dataHandler.readInt();
			op_res_data = new byte[nData];
			
			dataHandler.readFully(op_res_data);
			
			dataHandler.close();

		}
		catch (Exception e) {
			return null;
		}

		return new String(op_res_data);
	}

	public void putErrMsg(String msg) {
		errMsg = msg;
	}

	public void putData(String responseData) {
		this.responseData = responseData;
	}

	public String getErrMsg() {
		
		return errMsg;
	}

	public String getErrorMsg() {
		
		return errMsg;
	}

	public String getData() {
		
		return responseData;
	}

	public boolean doOperation(byte opCode, String reqPdu) {

		if (!writeRequest(opCode, reqPdu.getBytes())) {
			return false;
		}

		String resPdu = readResponse(opCode);

		if (resPdu == null) {
			
			putErrMsg("CA서버로부터 데이터 수신에 실패했습니다.");
			return false;
		}

		if (!resPdu.startsWith("ok")) {
			
			putErrMsg(resPdu.substring(4, resPdu.length() - 1));
			return false;
		}

		if (resPdu.length() > 3) {
			putData(resPdu.substring(3, resPdu.length() - 1));
		}

		return true;
	}

	// 서명에 실패하면 ZenveTia 프로바이더를 제거하고 다시 등록한 뒤 한 번 더 시도한다
	public byte[] sign(byte[] data) {
		
		try {

			Signature signer = Signature.getInstance(signAlgo, "ZenveTia");
			signer.initSign(admPrivKey);
			signer.update(data);
			return signer.sign();
		}
		catch (Exception e) {

			Security.removeProvider("ZenveTia");
			Security.addProvider(new ZenveTia());
			try {
				Signature signer = Signature.getInstance(signAlgo, "ZenveTia");
				signer.initSign(admPrivKey);
				signer.update(data);
				return signer.sign();
			}
			catch (Exception ex) {
				
				putErrMsg("전자서명 생성에 실패했습니다.");
				return null;
			}

		}
	}

	public String signToHexString(byte[] data) {
		
		byte[] signature = sign(data);
		// A failed signature gives null, with the reason in errMsg.
		return signature == null ? null : toHexString(signature);
	}

	public String toHexString(byte[] binData) {

		StringBuffer	sb = new StringBuffer();
		String			unit = "";

		for(int i = 0; i < binData.length; i++) {
			unit = Integer.toHexString((int)(binData[i] & 0x00FF));
			if(unit.length() == 1)
				unit = new StringBuffer("0").append(unit).toString();
			sb.append(unit);
		}
		return sb.toString();
	}

	public String getOperatorID() {
		return operatorID;
	}
}
