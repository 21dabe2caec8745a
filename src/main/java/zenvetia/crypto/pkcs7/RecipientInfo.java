/*
 * Holds one recipient entry of enveloped data: the recipient, the key encryption algorithm and the
 * encrypted key bytes. One constructor assembles the four components in order; the other decodes
 * DER and reads them back by position.
 */
package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;

/**
 * RecipientInfo ::= SEQUENCE { version Version (0), issuerAndSerialNumber,
 * keyEncryptionAlgorithm AlgorithmIdentifier, encryptedKey OCTET STRING }
 */
public final class RecipientInfo extends Sequence {
  private IssuerAndSerialNumber recipient;
  private AlgorithmId keyEncryptionAlgorithm;
  private byte[] encryptedKey;

  public RecipientInfo(IssuerAndSerialNumber recipient, AlgorithmId keyEncryptionAlgorithm, byte[] encryptedKey) {
    this.recipient = recipient;
    this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
    this.encryptedKey = encryptedKey;
    // Version 0 is written first. Parsing skips index 0 and does not check its value.
    addComponent(new zenvetia.crypto.asn1.Integer(0));
    addComponent(recipient);
    addComponent(keyEncryptionAlgorithm);
    addComponent(new OctetString(encryptedKey));
  }

  public RecipientInfo(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    try {
      // Nested values are re-encoded and parsed by their own classes. An Asn1Exception from
      // IssuerAndSerialNumber is not a RuntimeException, so it passes through with its own
      // message. Only cast and index errors become "Bad RecipientInfo".
      recipient = new IssuerAndSerialNumber(((Asn1)components.elementAt(1)).encode());
      keyEncryptionAlgorithm = new AlgorithmId(((Asn1)components.elementAt(2)).encode());
      encryptedKey = ((OctetString)components.elementAt(3)).getBytes();
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad RecipientInfo");
    }
  }

  public IssuerAndSerialNumber getRecipientIdentifier() { return recipient; }

  public AlgorithmId getKeyEncryptionAlgorithm() { return keyEncryptionAlgorithm; }

  /**
   * Returns the stored array: the caller's own array for a built instance, or a copy read during
   * parsing.
   */
  public byte[] getEncryptedKey() { return encryptedKey; }
}
