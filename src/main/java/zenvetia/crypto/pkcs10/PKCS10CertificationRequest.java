package zenvetia.crypto.pkcs10;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Set;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.BitString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.crypto.x509.Base64InputStream;
import zenvetia.crypto.x509.X500Name;
import zenvetia.crypto.x509.SubjectPublicKeyInfo;
import zenvetia.javax.crypto.Signature;
import zenvetia.provider.oid.OID;
import zenvetia.provider.rsa.RSAPublicKey;

/**
 * PKCS10CertificationRequest class
 * The following example creates PKCS10 and verifies signature
 * <BR><i>
 * KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");<BR>
 * KeyPair kp = kpg.generateKeyPair();<BR>
 * PublicKey pubKey = kp.getPublic();<BR>
 * PrivateKey privateKey = kp.getPrivate();<BR>
 * CertificationRequest sc = new PKCS10CertificationRequest(
 *                                  "C=MX,CN=John Doe", pubKey,
 *                                  new java.util.HashSet(), "SHA1/RSA", privateKey);<BR>
 * System.out.println(sc.verifySignature());<BR>
 * </i>
 */
public class PKCS10CertificationRequest extends Sequence 
        implements CertificationRequest
{
  private CertificationRequestInfo crInfo;
  private AlgorithmId signAlgo;
  private byte[] signature;
  private PublicKey pubKey;
  private String sigAlgName;
  private String subjectName;
  private byte[] x509EncKey;
  private static final String pemHeader =   "-----BEGIN CERTIFICATE REQUEST-----";
  private static final String pemFooter =   "-----END CERTIFICATE REQUEST-----";


  /**
   * Construct a CertificationRequest object
   * @param CertificationRequestInfo object
   * @param AlgorithmId for this CertificationRequest
   * @param byte[] the signature of the CertificationRequestInfo for this
   *               CertificationRequest
   */
  public PKCS10CertificationRequest(CertificationRequestInfo crInfo,
                                    AlgorithmId signAlgo,
                                    byte[] signature)
  {
    this.crInfo = crInfo;
    addComponent(this.crInfo);
    this.signAlgo = signAlgo;
    addComponent(this.signAlgo);
    this.signature = signature;
    addComponent(new BitString(signature));
  }
  /**
   * Construct PKCS Certification Request after signing
   * Generate CertificationRequestInfo please refer to RSA PKCS#10 standard
   * @param subject Distinguished Name in JCE format initial example 
   *                "C=MX,ST=Estado,L=Ciudad,O=ExampleOrg,CN=Example User"
   * @param PublicKey the subject public key
   * @param Attributes attributes for subject
   * @param String JCE idenfication for signature
   * @param PrivateKey to sign
   * */
  public PKCS10CertificationRequest(String subjectName,
                                    PublicKey publickey,
                                    Set attr,
                                    String sigAlgName,
                                    PrivateKey privatekey) throws PKIException {
    try {
      this.subjectName = subjectName;
      this.pubKey = publickey;
      this.sigAlgName = sigAlgName;
      SubjectPublicKeyInfo spki =
              new SubjectPublicKeyInfo(publickey.getEncoded());
      crInfo = new CertificationRequestInfo(
              new X500Name(subjectName),
              spki,
              attr);
      addComponent(crInfo);

      this.signAlgo = new AlgorithmId(OID.getAlgOid(sigAlgName));
      addComponent(this.signAlgo);

      Signature sigEngine = Signature.getInstance( sigAlgName, "ZenveTia" );
      sigEngine.initSign(privatekey);
      sigEngine.update(crInfo.encode());
      signature = sigEngine.sign();
      addComponent(new BitString(signature));
    }
    catch (Exception e) {
      throw new PKIException("Encoding error: nested exception is " + e.toString());
    }
  }
  /**
   * Construct a PKCS10CertificationRequest from the DER/PEM representation
   * @param encoded the DER/PEM representation
   *                of PKCS10CertificationRequest object
   */
  public PKCS10CertificationRequest(byte[] encoded) throws PKIException {
    this( new ByteArrayInputStream( encoded ));
  }
  /**
   * Construct a PKCS10CertificationRequest from the DER/PEM representation
   * @param InputStream input stream to read the DER/PEM representation
   *                    of PKCS10CertificationRequest object
   */
  public PKCS10CertificationRequest(InputStream inStream) throws PKIException {
    try {

      Base64InputStream bis =
              new Base64InputStream(
              inStream,
              "-----BEGIN CERTIFICATE REQUEST-----",
              "-----END CERTIFICATE REQUEST-----");
      byte[] encoded = new byte[bis.available()];
      bis.read(encoded);
      doDecode(encoded);

      crInfo =
              new CertificationRequestInfo(((Asn1)components.elementAt(0)).encode());
      signAlgo =
              new AlgorithmId(((Asn1)components.elementAt(1)).encode());
      BitString bs =
              (BitString)components.elementAt(2);
      this.signature = bs.getBytes();

      X509EncodedKeySpec x509EncKeySpec =
              new X509EncodedKeySpec(crInfo.getSubjectPublicKeyInfo()
              .getEncodedKey());
      this.x509EncKey = x509EncKeySpec.getEncoded();
      this.pubKey = new RSAPublicKey(x509EncKeySpec.getEncoded());
      this.sigAlgName = signAlgo.getOid();
      this.subjectName = crInfo.getSubject().getName();
    }
    catch(Exception e) {
      throw new PKIException("Decoding error: nested exception is " +
                             e.toString() );
    }
  }

  /**
   * Verify CertificationRequest signature 
   * @return true if the signature is valid
   */
  public boolean verifySignature()
  {
    try {
      Signature sigEngine = Signature.getInstance( getSigAlgName(), "ZenveTia" );
      sigEngine.initVerify(pubKey);
      sigEngine.update(crInfo.encode());
      return sigEngine.verify(signature);
    }
    catch (Exception e) { return false; }
  }

  /**
   * Get CertificationRequestInfo component
   * @return CertificationRequestInfo object
   */
  public CertificationRequestInfo getCertificationRequestInfo()
  {
    return crInfo;
  }
  /**
   * Get Encoded PublicKey
   * @return byte[]  encoded PublicKey
   */
  public byte[] getEncodedPublicKey()
  {
    return crInfo.getSubjectPublicKeyInfo().getEncodedKey();
  }
  /**
   * Get key algorithm name
   * @return String  key algorithm name
   */
  public String getKeyAlgName()
  {
    return crInfo.getKeyAlgName();
  }
  /**
   * Get the public key
   * @return PublicKey
   */
  public PublicKey getPublicKey() { return pubKey; }
  /**
   * Get X509 Encoded key
   * @return encoded X509 key
   */
  public byte[] getX509EncodedKey() { return x509EncKey; }
  /**
   * Get signature algorithm name
   * @return String  signature algorithm name
   */
  public String getSigAlgName()
  {
    return sigAlgName;
  }
  /**
   * Get signature
   * @return byte[]  signature
   */
  public byte[] getSignature()
  {
    return signature;
  }
  /**
   * Get subject name
   * @return String  subject name
   */
  public String getSubjectName()
  {
    return crInfo.getSubject().getName();
  }
  /**
   * Get the subject public key info
   * @return SubjectPublicInfo object
   */
  public SubjectPublicKeyInfo getSubjectPublicKeyInfo()
  {
    return crInfo.getSubjectPublicKeyInfo();
  }
}
