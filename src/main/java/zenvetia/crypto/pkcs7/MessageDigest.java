package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.x509.Attribute;

/**
 * MessageDigest is a subclass of Attribute. This class implements a way to store
 * a digest and create an Attribute with the information provided.
 * 
 */
public final class MessageDigest extends Attribute {
  /**
   * Creates a new MessageDigest with the digest given in a byte array
   * 
   * @param bytes digest
   */
  public MessageDigest(byte [] bytes) {
    super("1.2.840.113549.1.9.4", new OctetString(bytes));
  }
}
