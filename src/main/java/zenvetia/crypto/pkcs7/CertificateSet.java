/*
 * Keeps X.509 certificates both as X509Certificate objects and as ASN.1 components. Building
 * decodes each certificate's getEncoded() bytes into a component. Parsing decodes the SET OF, then
 * re-encodes each component and feeds it to a CertificateFactory.
 */
package zenvetia.crypto.pkcs7;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.SetOf;

/**
 * A SET OF X.509 certificates, such as the certificates [0] of signed data.
 */
public final class CertificateSet extends SetOf {
  private Set certs = new HashSet();

  public CertificateSet(Set certificates) throws CertificateEncodingException, Asn1Exception {
    for (Iterator it = certificates.iterator(); it.hasNext();) {
      X509Certificate cert = (X509Certificate)it.next();
      certs.add(cert);
      // Components are added in the iteration order of the given set, and that order is the
      // encoded order.
      addComponent(Asn1.decode(cert.getEncoded()));
    }
  }

  public CertificateSet(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      for (int i = 0; i < components.size(); i++)
        certs.add(cf.generateCertificate(new ByteArrayInputStream(((Asn1)components.elementAt(i)).encode())));
    } catch (CertificateException e) {
      // Factory errors become Asn1Exception, so callers handle one exception type for both
      // structure and certificate faults.
      throw new Asn1Exception("Bad certificate: " + e.getMessage());
    }
  }

  /** The X509Certificate objects. */
  public Set getCerts() {
    return certs;
  }
}
