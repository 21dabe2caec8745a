package zenvetia.crypto.pkcs10;

import java.util.Iterator;
import java.util.Set;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.asn1.SetOf;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.crypto.x509.X500Name;
import zenvetia.crypto.x509.SubjectPublicKeyInfo;
import zenvetia.provider.oid.OID;

public class CertificationRequestInfo extends Sequence
{
  private int version;
  private X500Name subject;
  private SubjectPublicKeyInfo spki;
  private Set atts;

  /**
   * Construct CertificationRequestInfo structure
   * @param subject subject name
   * @param spki SubjectPublicKeyInfo object for a given public key
   * @param atts Set of AlgorithmId objects
   */
  public CertificationRequestInfo(
          X500Name subject,
          SubjectPublicKeyInfo spki,
          Set atts)
  {
    version = 0;
    addComponent(new zenvetia.crypto.asn1.Integer(version));
    this.subject = subject;
    addComponent(this.subject);
    this.spki = spki;
    addComponent(this.spki);
    this.atts = atts;
    SetOf setOf = new SetOf();
    Iterator itr = atts.iterator();
    while (itr.hasNext()) {
      AlgorithmId att = (AlgorithmId)itr.next();
      String algName = OID.getAlgName( att.getOid() );
      setOf.addComponent(new AlgorithmId(OID.getAlgOid(algName)));
    }
    // [0] context-specific tag
    setOf.setTagNumber(0);
    setOf.setTagClass( CONTEXT );
    addComponent(setOf);
  }

  /**
   * Construct CertificationRequestInfo object from its encoded form
   * @param encoded the encoded form of the CertificationRequestInfo object
   */
  public CertificationRequestInfo(byte[] encoded) throws Asn1Exception 
  {
    doDecode(encoded);
    // Get the version
    version = ((zenvetia.crypto.asn1.Integer)components.elementAt(0)).getInt();
    // Get the subject
    subject = new X500Name(((Asn1)components.elementAt(1)).encode());
    // Get the subjectPublickeyInfo
    spki = new SubjectPublicKeyInfo(((Asn1)components.elementAt(2)).encode());
  }

  /**
   * Get Key Algorithm name
   * @return String key algorithm name
   */
  public String getKeyAlgName() 
  {
    return OID.getAlgName(
                          getSubjectPublicKeyInfo()
                          .getAlgorithmId()
                          .getOid()
                          );
  }

  public Set getSignedAttributes() { return atts; }
  /**
   * Get Subject Name
   * @return X500Name subject name
   */
  public X500Name getSubject() { return subject; }
  /**
   * Get the subject public key info
   * @return SubjectPublicInfo object
   */
  public SubjectPublicKeyInfo getSubjectPublicKeyInfo()
  {
    return spki;
  }
}
