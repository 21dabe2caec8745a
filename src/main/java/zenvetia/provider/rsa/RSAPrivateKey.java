/*
 * Holds an RSA private key and, when built from all five values, mirrors it as the PKCS#1 ASN.1
 * sequence that getEncoded wraps in a PKCS#8 PrivateKeyInfo. The five-value constructor derives
 * the CRT values, and the byte constructor decodes such a sequence and reads n, e, d, p and q
 * back. The two-value constructor keeps only the modulus and private exponent and adds no sequence
 * components.
 */
package zenvetia.provider.rsa;

import java.math.BigInteger;
import java.security.PrivateKey;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.pkcs.PrivateKeyInfo;
import zenvetia.crypto.x509.AlgorithmId;

/**
 * RSA 개인키 객체.
 */
public class RSAPrivateKey extends Sequence implements PrivateKey, java.security.interfaces.RSAPrivateKey {
	private BigInteger modulus;
	private BigInteger publicExponent;
	private BigInteger privateExponent;
	private BigInteger p;
	private BigInteger q;
	private static BigInteger one = BigInteger.valueOf(1);
	
	protected RSAPrivateKey(BigInteger modulus, BigInteger privateExponent) {
		this.modulus = modulus;
		this.privateExponent = privateExponent;
	}
	
	protected RSAPrivateKey(BigInteger modulus, BigInteger publicExponent, 
			BigInteger privateExponent, BigInteger p, BigInteger q) {
		
		// Components follow the PKCS#1 order: version 0, n, e, d, p, q, d mod (p-1), d mod (q-1),
		// then q inverse mod p, and the byte constructor depends on indices 1 to 5. For example,
		// with p=5, q=11, e=3 and d=27, the last three values are 3, 7 and 1.
		addComponent(new zenvetia.crypto.asn1.Integer(BigInteger.valueOf(0)));
		this.modulus = modulus;
		addComponent(new zenvetia.crypto.asn1.Integer(modulus));
		this.publicExponent = publicExponent;
		addComponent(new zenvetia.crypto.asn1.Integer(publicExponent));
		this.privateExponent = privateExponent;
		addComponent(new zenvetia.crypto.asn1.Integer(privateExponent));
		this.p = p;
		addComponent(new zenvetia.crypto.asn1.Integer(p));
		this.q = q;
		addComponent(new zenvetia.crypto.asn1.Integer(q));
		addComponent(new zenvetia.crypto.asn1.Integer(privateExponent.mod(p.subtract(one))));
		addComponent(new zenvetia.crypto.asn1.Integer(privateExponent.mod(q.subtract(one))));
		addComponent(new zenvetia.crypto.asn1.Integer(q.modInverse(p)));		
	}
	
	protected RSAPrivateKey(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		// Index 0 holds the version and is skipped, and the CRT values at indices 6 to 8 are never
		// read back.
		this.modulus = ((zenvetia.crypto.asn1.Integer)components.elementAt(1)).getBigInteger();
		this.publicExponent = ((zenvetia.crypto.asn1.Integer)components.elementAt(2)).getBigInteger();
		this.privateExponent = ((zenvetia.crypto.asn1.Integer)components.elementAt(3)).getBigInteger();
		this.p = ((zenvetia.crypto.asn1.Integer)components.elementAt(4)).getBigInteger();
		this.q = ((zenvetia.crypto.asn1.Integer)components.elementAt(5)).getBigInteger();		
	}
	
	/** 
	 * 키의 알고리즘 이름을 리턴한다. 이 키는 "RSA"를 리턴한다. 
	 */
	public String getAlgorithm() {
		return "RSA";
	}
	
	/** 
	 * 키의 형식을 리턴한다. 이 키는 PKCS#8 형식이다. 
	 */
	public String getFormat() {
		return "PKCS#8";
	}
	
	public BigInteger getModulus() {
		return modulus;
	}
	
	public BigInteger getPrivateExponent() {
		return privateExponent;
	}
	
	public byte[] getEncoded() {
		try {
			PrivateKeyInfo pki = 
				new PrivateKeyInfo(new AlgorithmId("1.2.840.113549.1.1.1", null), super.encode());
			return pki.encode();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}	
	}
}
