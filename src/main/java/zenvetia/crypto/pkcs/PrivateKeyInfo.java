/*
 * Builds or parses a PKCS#8 private key wrapper. The building constructor adds version 0, the
 * algorithm identifier and the key octets as components. The parsing constructor decodes the whole
 * sequence and reads components 1 and 2 by position.
 */
package zenvetia.crypto.pkcs;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;

/**
 * PKCS#8 PrivateKeyInfo ::= SEQUENCE { version INTEGER (0), privateKeyAlgorithm
 * AlgorithmIdentifier, privateKey OCTET STRING, ... }
 */
public class PrivateKeyInfo extends Sequence {
  private AlgorithmId algorithmId;
  private byte[] privateKey;

  public PrivateKeyInfo(AlgorithmId algorithmId, byte[] privateKey) {
    this.algorithmId = algorithmId;
    this.privateKey = privateKey;
    // The OctetString holds a clone of privateKey, while the field keeps the caller's array
    // itself.
    addComponent(new zenvetia.crypto.asn1.Integer(0));
    addComponent(algorithmId);
    addComponent(new OctetString(privateKey));
  }

  public PrivateKeyInfo(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    // A wrong component type or too few components raise ClassCastException or
    // ArrayIndexOutOfBoundsException, both turned into Asn1Exception. The version is never read.
    try {
      algorithmId = new AlgorithmId(((Sequence)components.elementAt(1)).encode());
      privateKey = ((OctetString)components.elementAt(2)).getBytes();
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad PrivateKeyInfo");
    }
  }

  public AlgorithmId getAlgorithmId() {
    return algorithmId;
  }

  /** The algorithm's own encoding of the key, such as an RSAPrivateKey. */
  public byte[] getPrivateKey() {
    return privateKey;
  }
}
