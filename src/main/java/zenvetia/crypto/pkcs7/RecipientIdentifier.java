/*
 * Wraps an issuer-and-serial-number recipient identifier as a sequence. The first constructor
 * encodes only the issuer-and-serial component, so the subject key identifier is kept in the field
 * but is not encoded.
 */
package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Sequence;

public final class RecipientIdentifier extends Sequence {
  private IssuerAndSerialNumber issuer;
  private byte [] subjectKeyIdentifier;

  public RecipientIdentifier(IssuerAndSerialNumber issuerAndSerialNumber,
                             byte [] id) {
    issuer = issuerAndSerialNumber;
    subjectKeyIdentifier = id;
    addComponent(issuerAndSerialNumber);
  }

  public RecipientIdentifier(byte [] encoded)
    throws Asn1Exception {
    doDecode(encoded);
  }

  public IssuerAndSerialNumber getIssuerAndSerialNumber() {
    return issuer;
  }

  public byte [] getSubjectKeyIdentifier() {
    // Returns a copy so callers cannot change the stored identifier.
    return subjectKeyIdentifier.clone();
  }
}
