/*
 * Builds or parses one signer entry of signed data. The building constructor writes version 1,
 * signer, digest algorithm, digest encryption algorithm and encrypted digest, with no attribute
 * sets. The parsing constructor walks the components with a moving index. A context-specific [0]
 * right after the digest algorithm is read as authenticated attributes, of which only the
 * messageDigest value is kept. Anything after the encrypted digest is left unread.
 */
package zenvetia.crypto.pkcs7;

import java.util.Vector;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Constructed;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;

/**
 * SignerInfo ::= SEQUENCE { version Version (1), issuerAndSerialNumber, digestAlgorithm,
 * authenticatedAttributes [0] IMPLICIT Attributes OPTIONAL, digestEncryptionAlgorithm,
 * encryptedDigest OCTET STRING, unauthenticatedAttributes [1] IMPLICIT Attributes OPTIONAL }
 */
public final class SignerInfo extends Sequence {
  /**
   * The attribute type whose value is kept, compared against the dotted text that Oid.getOid()
   * produces.
   */
  private static final String MESSAGE_DIGEST = "1.2.840.113549.1.9.4";

  private IssuerAndSerialNumber signer;
  private AlgorithmId digestAlgorithm;
  private AlgorithmId digestEncryptionAlgorithm;
  private byte[] encryptedDigest;
  private byte[] signedAttrsMessageDigestValue;

  /** A SignerInfo without attributes. */
  public SignerInfo(IssuerAndSerialNumber signer, AlgorithmId digestAlgorithm,
                    AlgorithmId digestEncryptionAlgorithm, byte[] encryptedDigest) {
    this.signer = signer;
    this.digestAlgorithm = digestAlgorithm;
    this.digestEncryptionAlgorithm = digestEncryptionAlgorithm;
    this.encryptedDigest = encryptedDigest;
    addComponent(new zenvetia.crypto.asn1.Integer(1));
    addComponent(signer);
    addComponent(digestAlgorithm);
    addComponent(digestEncryptionAlgorithm);
    addComponent(new OctetString(encryptedDigest));
  }

  public SignerInfo(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    try {
      // Starts at 1 to skip the version. Without [0] the encrypted digest sits at index 4; with
      // it, at index 5.
      int i = 1;
      signer = new IssuerAndSerialNumber(((Asn1)components.elementAt(i++)).encode());
      digestAlgorithm = new AlgorithmId(((Asn1)components.elementAt(i++)).encode());
      Asn1 next = (Asn1)components.elementAt(i);
      // An implicit [0] SET decodes as an Explicit because its tag is constructed and
      // non-universal, which is why the cast to Constructed succeeds.
      if (next.getTagClass() == CONTEXT && next.getTagNumber() == 0) {
        readAuthenticatedAttributes((Constructed)next);
        i++;
      }
      digestEncryptionAlgorithm = new AlgorithmId(((Asn1)components.elementAt(i++)).encode());
      encryptedDigest = ((OctetString)components.elementAt(i)).getBytes();
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad SignerInfo");
    }
  }

  /** Keeps the value of the messageDigest attribute. */
  private void readAuthenticatedAttributes(Constructed attributes) {
    Vector attrs = attributes.getComponents();
    for (int j = 0; j < attrs.size(); j++) {
      // Each attribute must be SEQUENCE { type OID, values SET }. Any other shape throws a runtime
      // exception, which the constructor turns into Asn1Exception.
      Vector attr = ((Sequence)attrs.elementAt(j)).getComponents();
      if (((Oid)attr.elementAt(0)).getOid().equals(MESSAGE_DIGEST)) {
        Vector values = ((Constructed)attr.elementAt(1)).getComponents();
        // Only the first value is taken. If the type occurs more than once, the last occurrence
        // overwrites the earlier ones.
        signedAttrsMessageDigestValue = ((OctetString)values.elementAt(0)).getBytes();
      }
    }
  }

  public IssuerAndSerialNumber getIssuerAndSerialNumber() { return signer; }

  public AlgorithmId getDigestAlgorithm() { return digestAlgorithm; }

  public AlgorithmId getDigestEncryptionAlgorithm() { return digestEncryptionAlgorithm; }

  public byte[] getEncryptedDigest() { return encryptedDigest; }

  /** The messageDigest authenticated attribute, or null when there is none. */
  public byte[] getSignedAttrsMessageDigestValue() { return signedAttrsMessageDigestValue; }
}
