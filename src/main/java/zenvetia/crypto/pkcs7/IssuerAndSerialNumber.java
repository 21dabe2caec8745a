/*
 * Identifies a certificate by issuer name and serial number, either taken from an X509Certificate
 * or parsed from DER. Two instances compare equal when both issuer and serial match.
 */
package zenvetia.crypto.pkcs7;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.X500Name;

/**
 * IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber CertificateSerialNumber }
 */
public final class IssuerAndSerialNumber extends Sequence {
  private X500Name issuer;
  private BigInteger serialNumber;

  public IssuerAndSerialNumber(X509Certificate cert) {
    try {
      // This constructor declares no checked exceptions, so a failure to parse the issuer is
      // rethrown as an unchecked IllegalArgumentException.
      issuer = new X500Name(cert.getIssuerX500Principal().getEncoded());
    } catch (Asn1Exception e) {
      throw new IllegalArgumentException("Bad issuer name: " + e.getMessage());
    }
    serialNumber = cert.getSerialNumber();
    addComponent(issuer);
    addComponent(new zenvetia.crypto.asn1.Integer(serialNumber));
  }

  public IssuerAndSerialNumber(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    try {
      issuer = new X500Name(((Asn1)components.elementAt(0)).encode());
      // Reads components 0 and 1 by position; any extra trailing components are ignored.
      serialNumber = ((zenvetia.crypto.asn1.Integer)components.elementAt(1)).getBigInteger();
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad IssuerAndSerialNumber");
    }
  }

  public X500Name getIssuer() { return issuer; }

  public boolean equals(Object o) {
    if (!(o instanceof IssuerAndSerialNumber))
      return false;
    IssuerAndSerialNumber that = (IssuerAndSerialNumber)o;
    // Equality relies on X500Name.equals for the issuer. hashCode uses only the serial, which
    // stays consistent because equal objects share a serial.
    return issuer.equals(that.issuer) && serialNumber.equals(that.serialNumber);
  }

  public int hashCode() {
    return serialNumber.hashCode();
  }
}
