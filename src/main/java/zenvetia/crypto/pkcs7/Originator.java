/*
 * Keeps the certificates found in a decoded originator info, leaving them null when none are
 * present.
 */
package zenvetia.crypto.pkcs7;

import java.util.Set;

public class Originator {
  private Set certs;

  Originator(OriginatorInfo info) {
    CertificateSet certSet = info.getCertificateSet();

    if (certSet != null) {
      certs = certSet.getCerts();
    }
  }

  public Set getCerts() {
    return certs;
  }
}
