package zenvetia.crypto.pkcs7;

import java.security.Principal;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;


/**
 * CertPath 
 * Builds a simple certificate path and
 * performs target certificate verification
 * Certificate validity period is also supported
 */
public class CertPath {
  private Vector path = new Vector();
  private X509Certificate signerCert = null;
  /**
   * Construct CertPath with caller specifications with version one
   * @param Collection certificates
   * @param IssuerAndSerialNumber target certificate
   */
  public CertPath( Collection certColl, IssuerAndSerialNumber iss )
                  throws CMSException {
    this(certColl, iss, 1);
  }
  
  public CertPath( Collection certColl, IssuerAndSerialNumber iss, int ver )
      throws CMSException {
    Vector certs = new Vector( certColl );
    X509Certificate    cert;
    if ( certs.isEmpty())
      throw new CMSException("Signer cert not found");
    Iterator iterator = certs.iterator();
    while( true ) {
      cert = (X509Certificate)iterator.next();
      if (ver == 1) {
        if ( iss.equals( new IssuerAndSerialNumber( cert ))) {
          signerCert = cert;
          path.addElement( cert );
          certs.removeElement( cert );
          break;
        }
      }
      else {
        try {
          // issued by iss's issuer (compared by name) with iss's serial number
          if ( iss.equals( new IssuerAndSerialNumber( cert ))) {
             signerCert = cert;
             path.addElement( cert );
             certs.removeElement( cert );
            break;
          }
          else
            if ( iss.equals( new IssuerAndSerialNumber( cert ))) {
               signerCert = cert;
               path.addElement( cert );
               certs.removeElement( cert );
              break;
            }
        } catch (Exception err) { }
      }
      if ( !iterator.hasNext())
        throw new CMSException("Signer cert not found");
    }

    //  Build certificate path
    while (  !certs.isEmpty() ) {
      iterator = certs.iterator();
      Principal subject = cert.getIssuerDN(); 
      //  Find issuer of this certificate
      if ( cert.getSubjectDN().equals( subject ))
          //  Self-signed cert, leave now
        break;
      do {
        if ( !iterator.hasNext())
          return;
        cert = (X509Certificate)iterator.next();
          //  If issuers are the same
        if (cert.getSubjectDN().equals( subject )) {
          path.addElement( cert );
          certs.removeElement( cert );
          break;
      }
      } while (true);
    }
  }
  /**
   * Get signer certificate from this path
   * @return X509Certificate  signer certificate
   */
  public X509Certificate getSignerCert() { return signerCert; }
  /**
   * Verify CertPath 
   * Sort of certificate path verification is performed both
   * for signer certificate and for self-signed CA
   * @param Collection trusted Certificate Authorities
   */
  public void verify( Collection trustedCerts ) throws CMSException {
    try {
      Iterator iterator = path.iterator();
      X509Certificate    thisCert = (X509Certificate)iterator.next();
      while ( iterator.hasNext()) {
        thisCert.checkValidity();
        X509Certificate prevCert = (X509Certificate)iterator.next();
        thisCert.verify( prevCert.getPublicKey());
        thisCert = prevCert;
      }
      Principal issuer = thisCert.getIssuerDN(); 
      boolean selfsigned = issuer.equals( thisCert.getSubjectDN());

      for ( iterator = trustedCerts.iterator();; ) {
        if ( !iterator.hasNext())
          throw new CMSException("Cannot find trusted CA");
        X509Certificate    cert = (X509Certificate)iterator.next();
        if ( issuer.getName().equals( cert.getSubjectDN().getName() )) {
          //  Verify certificates chain in the path
          if ( selfsigned ) {
            //  Verify self-signed certificate
            thisCert.checkValidity();
            if ( !Arrays.equals( thisCert.getEncoded(), cert.getEncoded()))
              continue;
            thisCert.verify( cert.getPublicKey());
            return;
          }
          else {
            //  Verify certificate with trusted intermediate CA
            thisCert.checkValidity();
            thisCert.verify( cert.getPublicKey());
            return;
          }
        }
      }
    }
    catch (SignatureException e) {
      throw new CMSException("Bad signature");
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new CMSException(e.getMessage());
    }
  }
}
