package zenvetia.crypto.x509;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.BitString;
import zenvetia.crypto.asn1.Sequence;

/**
 * SubjectPublicKeyInfo ::= SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING }
 */
public class SubjectPublicKeyInfo extends Sequence {
  private AlgorithmId algorithmId;

  public SubjectPublicKeyInfo(AlgorithmId algorithmId, byte[] key) {
    this.algorithmId = algorithmId;
    addComponent(algorithmId);
    addComponent(new BitString(key));
  }

  /** From the X.509 (DER) encoding of a public key. */
  public SubjectPublicKeyInfo(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    try {
      algorithmId = new AlgorithmId(((Sequence)components.elementAt(0)).encode());
      components.setElementAt(algorithmId, 0);
      ((BitString)components.elementAt(1)).getBytes();
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad SubjectPublicKeyInfo");
    }
  }

  public AlgorithmId getAlgorithmId() {
    return algorithmId;
  }

  /** The X.509 encoding of the key, as X509EncodedKeySpec takes it. */
  public byte[] getEncodedKey() {
    return encode();
  }
}
