/*
 * Decodes an originator-info sequence and keeps its certificate set only when the first decoded
 * element has tag number 0, leaving it null otherwise, including for an empty sequence.
 */
package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Sequence;

public final class OriginatorInfo extends Sequence {
  private CertificateSet certs;

  public OriginatorInfo(byte [] encoded)
    throws Asn1Exception {
    doDecode(encoded);

    int i = 0;

    // certificates [0] and crls [1] are both optional
    if (i < components.size() && ((Asn1)components.elementAt(i)).getTagNumber() == 0)
      certs = new CertificateSet(((Asn1)components.elementAt(i++)).encode());
  }

  public CertificateSet getCertificateSet() {
    return certs;
  }
}
