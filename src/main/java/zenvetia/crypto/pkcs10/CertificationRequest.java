package zenvetia.crypto.pkcs10;

import java.security.PublicKey;

/**
 * CertificationRequest interface
 */
public interface CertificationRequest 
{
  /**
   * Get Encoded PublicKey
   * @return byte[]  encoded PublicKey
   */
  public byte[] getEncodedPublicKey();
  /**
   * Get key algorithm name
   * @return String  key algorithm name
   */
  public String getKeyAlgName();
  /**
   * Get the public key
   * @return PublicKey
   */
  public PublicKey getPublicKey();
  /**
   * Get signature algorithm name
   * @return String  signature algorithm name
   */
  public String getSigAlgName();
  /**
   * Get signature
   * @return byte[]  signature
   */
  public byte[] getSignature();
  /**
   * Get subject name
   * @return String  subject name
   */
  public String getSubjectName();
  /**
   * Verify CertificationRequest signature 
   * @return boolean true - valid signature, false - error in signature
   */
  public boolean verifySignature();
}
