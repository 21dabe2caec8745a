/*
 * Buffers every update byte, and on sign wraps a digest of the whole buffer in a DigestInfo (OID
 * plus digest) that the PKCS1-padded RSA cipher encrypts with the private key. Verify decrypts
 * with the public key, reads the digest back and compares it with a fresh digest of the buffer.
 * Subclasses set mdOid and md, and an empty mdOid signs or compares the raw buffer instead. An
 * init call must come first, because it creates both the cipher and the buffer.
 */
package zenvetia.provider.rsa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.MessageDigest;
import zenvetia.javax.crypto.SignatureSpi;

/**
 * 임의의 메시지 해쉬 알고리즘을 사용하는 전자서명을 위한 클래스
 * 형식이다. 이 쪽 형식은 PKCS#1 전자서명 형식 중 DigestInfo를 
 * 작성하여 RSA로 암호화 한다.
 *  
 */
public abstract class RSAwithAnyMD extends SignatureSpi  {
	protected RSAPublicKey pubKey;
	protected RSAPrivateCrtKey privKey;
	protected byte[] data;
	/**
	 * Used by engineVerify and by the inner DigestInfo through the outer instance, and left unused
	 * when mdOid is empty.
	 */
	protected MessageDigest md;
	protected String mdOid;
	
	private ByteArrayOutputStream bos;
	private Cipher rsa;
	
	protected void engineSetParameter(String param, Object value)
	throws InvalidParameterException {
	}
	
	protected Object engineGetParameter(String param) throws InvalidParameterException {
		return null;
	}
	
	protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
	}
	
	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
		// Only InvalidKeyException propagates, and any other failure is discarded, which leaves
		// rsa and bos as they were.
		try {
			rsa = Cipher.getInstance("RSA/1/PKCS1Padding", "ZenveTia");
			/* 2: 복호화 모드 */
			rsa.init(Cipher.DECRYPT_MODE, publicKey);	
			bos = new ByteArrayOutputStream();
		} catch (InvalidKeyException e) {
			throw e;
		} catch (Exception e) {
			/* 그 밖의 오류는 무시한다 */
		}
	}
	
	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
		try {
			rsa = Cipher.getInstance("RSA/1/PKCS1Padding", "ZenveTia");
			/* 1: 암호화 모드 */
			rsa.init(Cipher.ENCRYPT_MODE, privateKey);	
			bos = new ByteArrayOutputStream();
		} catch (InvalidKeyException e) {
			throw e;
		} catch (Exception e) {
			/* 그 밖의 오류는 무시한다 */
		}	
	}
	
	protected void engineUpdate(byte b) throws SignatureException {
		byte[] temp = new byte[1];
		temp[0] = b;
		engineUpdate(temp, 0, 1);
	}
	
	protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
		bos.write(b, off, len);
	}
	
	protected byte[] engineSign() throws SignatureException {
		try {
			byte[] data = bos.toByteArray();
			// Resetting here means the next message starts from an empty buffer, whether or not
			// this call succeeds.
			bos.reset();
			if (data.length == 0) throw new SignatureException("Nothing to sign");
			byte[] toBeEncrypted;
			if (!mdOid.equals("")) {
				toBeEncrypted = new DigestInfo(mdOid, data).encode();
			} else {
				toBeEncrypted = data;
			}
			return rsa.doFinal(toBeEncrypted);
		} catch (Exception e) {
			throw new SignatureException(e.toString());
		} finally {
	    	if (null != bos) {
	    		try {
	    			bos.close();
	    		} catch (IOException e) {
	    			bos = null;
	    		}
	    	}
	    }
	}
	
	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		try {
			byte[] data = bos.toByteArray();
			bos.reset();
			if (data.length == 0) throw new SignatureException("Nothing to verify");
			// doFinal removes the PKCS1 padding, so decrypted is the DigestInfo encoding, or the
			// raw data when mdOid is empty.
			byte[] decrypted = rsa.doFinal(sigBytes), orig, computed;
			if (!mdOid.equals("")) {
				orig = md.digest(data);
				computed = new DigestInfo(decrypted).getBytes();
			} else {
				orig = data;
				computed = decrypted;
			}
			// Any mismatch, including a difference in length, falls through to return false, while
			// decoding errors throw SignatureException instead.
			if (Arrays.equals(orig, computed))
				return true;
		} catch (Exception e) {
			throw new SignatureException(e.toString());
		} finally {
	    	if (null != bos) {
	    		try {
	    			bos.close();
	    		} catch (IOException e) {
	    			bos = null;
	    		}
	    	}
	    }
		return false;
	}
	
	protected class DigestInfo extends Sequence {
		private String oid;
		private byte[] bytes;
		
		protected DigestInfo(String oid, byte[] bytes) throws Asn1Exception {
			// The digest is taken here, so callers pass the raw data, and the bytes field keeps
			// that raw data rather than the digest.
			byte[] temp = RSAwithAnyMD.this.md.digest(bytes);
			this.oid = oid;
			addComponent(new AlgorithmId(oid, null));
			this.bytes = bytes;
			addComponent(new OctetString(temp));
		}
		protected DigestInfo(byte[] encoded) throws Asn1Exception {
			doDecode(encoded);
			// After decoding, bytes holds the OctetString content, which is the digest, so
			// getBytes returns different kinds of data for the two constructors.
			this.bytes = ((OctetString)components.elementAt(1)).getBytes();
		}
		protected byte[] getBytes() {
			return this.bytes;
		}
	}
}
