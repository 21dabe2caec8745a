/*
 * Keeps X.509 CRLs both as JDK X509CRL objects and as ASN.1 components. One constructor decodes
 * each CRL's getEncoded() bytes into a component. The other decodes the SET OF and rebuilds each
 * CRL with a CertificateFactory from its re-encoded component.
 */
package zenvetia.crypto.pkcs7;

import java.io.ByteArrayInputStream;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.SetOf;

/**
 * A SET OF X.509 CRLs, such as the crls [1] of signed data.
 */
public final class CRLSet extends SetOf {
  private Set crls = new HashSet();

  public CRLSet(Set crlSet) throws CRLException, Asn1Exception {
    for (Iterator it = crlSet.iterator(); it.hasNext();) {
      X509CRL crl = (X509CRL)it.next();
      crls.add(crl);
      // Components follow the iteration order of the given set.
      addComponent(Asn1.decode(crl.getEncoded()));
    }
  }

  public CRLSet(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      // A CRL repeated in the data appears twice among the components but once in crls, since
      // X509CRL equality compares encodings.
      for (int i = 0; i < components.size(); i++)
        crls.add(cf.generateCRL(new ByteArrayInputStream(((Asn1)components.elementAt(i)).encode())));
    } catch (CertificateException | CRLException e) {
      // Both factory failures are reported as Asn1Exception, keeping the underlying message.
      throw new Asn1Exception("Bad CRL: " + e.getMessage());
    }
  }

  /** The X509CRL objects. */
  public Set getCRLs() {
    return crls;
  }
}
