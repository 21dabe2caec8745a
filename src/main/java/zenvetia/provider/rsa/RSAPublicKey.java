package zenvetia.provider.rsa;

import java.math.BigInteger;
import java.security.PublicKey;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.BitString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.crypto.x509.SubjectPublicKeyInfo;

/**
 * RSA 공개키 객체란 RSA 공개키를 다루기 위한 도구를 말한다.
 */
public class RSAPublicKey extends Sequence implements PublicKey, java.security.interfaces.RSAPublicKey {
	private BigInteger modulus;
	private BigInteger exponent;
	
	
	protected RSAPublicKey(BigInteger modulus, BigInteger exponent) {
		this.modulus = modulus;
		this.exponent = exponent;
		addComponent(new zenvetia.crypto.asn1.Integer(modulus));
		addComponent(new zenvetia.crypto.asn1.Integer(exponent));
	}
	
	public RSAPublicKey(byte obj[]) throws Asn1Exception {
		try{
			doDecode(obj);
			Object o = components.elementAt(0);
			if(o instanceof zenvetia.crypto.asn1.Integer){
				this.modulus = ((zenvetia.crypto.asn1.Integer)components.elementAt(0)).getBigInteger();
				this.exponent = ((zenvetia.crypto.asn1.Integer)components.elementAt(1)).getBigInteger();
			} else if(o instanceof Sequence) {
				BitString bitString = (BitString)components.elementAt(1);
				byte[] en = bitString.getBytes();
				Sequence seq = (Sequence)Asn1.decode(en);
				this.modulus = ((zenvetia.crypto.asn1.Integer)seq.getComponents().elementAt(0)).getBigInteger();
				this.exponent = ((zenvetia.crypto.asn1.Integer)seq.getComponents().elementAt(1)).getBigInteger();
				// keep the PKCS#1 form that getEncoded wraps
				components = seq.getComponents();
			}
			
		} catch (Exception e) {
			throw new Asn1Exception("PublicKey decoding fail...");
		}
	}
	
	public RSAPublicKey(byte obj[], String provider) throws Asn1Exception {
		this(obj);
	}
	
	/** 
	 * 키의 알고리즘 이름을 리턴한다. 이 키는 "RSA"를 리턴한다. 
	 */
	public String getAlgorithm() {
		return "RSA";
	}
	
	/** 
	 * 키의 형식을 리턴한다. 이 키는 "X.509" 형식을 사용한다. 
	 */
	public String getFormat() {
		return "X.509";
	}
	
	/**
	 * 공개키의 모듈러스를 리턴한다. 
	 * @return 공개키의 모듈러스값을 BigInteger 객체로 리턴한다.
	 */
	public BigInteger getModulus() {
		return modulus;
	}
	
	/**
	 * 공개키의 지수값을 리턴한다. 
	 * @return 공개키의 지수값을 BigInteger 객체로 리턴한다.
	 */
	public BigInteger getPublicExponent() {
		return exponent;
	}
	
	/**
	 * 키를 부호화한다. RSA 공개키는 X.509 형식을 사용하여 부호화된다.
	 * @return 공개값을 리턴한다. 
	 */
	public byte[] getEncoded() {
		try {
			return new SubjectPublicKeyInfo(new AlgorithmId("1.2.840.113549.1.1.1", null), super.encode()).encode();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
}
