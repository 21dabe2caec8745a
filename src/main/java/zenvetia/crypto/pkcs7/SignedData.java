/*
 * Builds or parses a PKCS #7 signed-data sequence made of version, digest algorithms, the signed
 * content info, optional certificates [0] and CRLs [1], and signer infos. The building constructor
 * appends these in that order, and both parsing constructors read them back with a running index,
 * one from DER bytes and one from an already decoded Sequence. While signer infos are parsed, the
 * message digest value from their signed attributes is recorded and exposed by
 * getSignedAttrsMessageDigestValue. getSignedMessage returns the raw octets of the encapsulated
 * content.
 */
package zenvetia.crypto.pkcs7;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Constructed;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.asn1.SetOf;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.provider.oid.OID;

public final class SignedData extends Sequence {
  private int version = 1;
  private Set digestAlgos;
  private ContentInfo contentInfo;
  private Set certificates;
  private Set crls;
  private Set signerInfos;
  /**
   * This is set while parsing from the signer infos, and it stays null when no signer carries such
   * a value or when the object was built from parts.
   */
  private byte [] signedAttrsMessageDigestValue;

  public byte [] getSignedAttrsMessageDigestValue() {	return signedAttrsMessageDigestValue; }


  public SignedData(Set algos, ContentInfo contentInfo, Set certs, Set crls,
                    Set signers) {
    // The version is encoded as 1 here.
    addComponent(new zenvetia.crypto.asn1.Integer(version));

    digestAlgos = algos;

    SetOf setOf = new SetOf();
    for (Iterator it = algos.iterator(); it.hasNext();) {
      // The digest algorithm is rebuilt from the OID obtained by mapping its OID to a name and
      // back, so the encoded identifier carries only that looked-up OID.
      String algName = OID.getAlgName(((AlgorithmId)it.next()).getOid());
      setOf.addComponent(new AlgorithmId(OID.getAlgOid(algName)));
    }
    addComponent(setOf);

    this.contentInfo = contentInfo;
    addComponent(this.contentInfo);

    try {
      if (certs != null) {
        certificates = certs;
        CertificateSet certSet = new CertificateSet(certificates);
        // The sets are retagged as context-specific [0] and [1] so a parser can pick them out by
        // tag number.
        certSet.setTagNumber(0);
        certSet.setTagClass(CONTEXT);
        addComponent(certSet);
      }

      if (crls != null) {
        this.crls = crls;
        CRLSet crlSet = new CRLSet(this.crls);
        crlSet.setTagNumber(1);
        crlSet.setTagClass(CONTEXT);
        addComponent(crlSet);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    signerInfos = signers;

    setOf = new SetOf();
    for (Iterator it = signers.iterator(); it.hasNext();) {
      setOf.addComponent((SignerInfo)it.next());
    }

    addComponent(setOf);
  }

  public SignedData(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);

    // i indexes the next component, and each optional set advances it only when it is present.
    int i = 0;
    version = ((zenvetia.crypto.asn1.Integer)components.elementAt(i++)).getInt();
    digestAlgos = new HashSet();

    SetOf set = (SetOf)components.elementAt(i++);
    Vector comps = set.getComponents();

    for (int j = 0; j < comps.size(); j++) {
      digestAlgos.add(new AlgorithmId(((Asn1)comps.elementAt(j)).encode()));
    }

    contentInfo = new ContentInfo(((Asn1)components.elementAt(i++)).encode());

    try {
      // A ClassCastException means the element is not constructed, so it is not taken as
      // certificates and i is left unchanged.
      if (((Constructed)components.elementAt(i)).getTagNumber() == 0) {
        certificates = new CertificateSet(((Asn1)components.elementAt(i)).encode()).getCerts();
        i++;
      }
    } catch (ClassCastException e) {
      e.printStackTrace();
    }

    // CRLs and signer infos are read only when the sequence has at least four components, and
    // otherwise signerInfos is an empty set. With only version, algorithms, content and signers
    // there are exactly four components, and the signers sit at index 3.
    if (components.size() >= 4) {
      try {
        if (((Constructed)components.elementAt(i)).getTagNumber() == 1) {
          crls = new CRLSet(((Asn1)components.elementAt(i)).encode()).getCRLs();
          i++;
        }
      } catch (ClassCastException e) {
      }

      signerInfos = new HashSet();
      set = (SetOf)components.elementAt(i++);
      comps = set.getComponents();

      for (int j = 0; j < comps.size(); j++) {
        SignerInfo si = new SignerInfo(((Asn1)comps.elementAt(j)).encode());
        signerInfos.add(si);
        // Each signer that has a digest value overwrites the previous one, so with two such
        // signers the value from the second one decoded is kept.
        if (si.getSignedAttrsMessageDigestValue() != null) {
        	this.signedAttrsMessageDigestValue = si.getSignedAttrsMessageDigestValue();
        }
      }
    } else {
      signerInfos = new HashSet();
    }
  }

  /**
   * Reads the same layout as the byte-array constructor, but from the components of a sequence
   * that has already been decoded.
   */
  public SignedData(Sequence seq) throws Asn1Exception {
    Vector vec  = seq.getComponents();
    int i = 0;
    version = ((zenvetia.crypto.asn1.Integer)vec.elementAt(i++)).getInt();
    digestAlgos = new HashSet();

    SetOf set = (SetOf)vec.elementAt(i++);
    Vector comps = set.getComponents();

    for (int j = 0; j < comps.size(); j++) {
      digestAlgos.add(new AlgorithmId(((Asn1)comps.elementAt(j)).encode()));
    }

    contentInfo = new ContentInfo(((Asn1)vec.elementAt(i++)).encode());

    try {
      if (((Constructed)vec.elementAt(i)).getTagNumber() == 0) {
        certificates = new CertificateSet(((Asn1)vec.elementAt(i)).encode()).getCerts();
        i++;
      }
    } catch (ClassCastException e) {
    }

    if (vec.size() >= 4) {
      try {
        if (((Constructed)vec.elementAt(i)).getTagNumber() == 1) {
          crls = new CRLSet(((Asn1)vec.elementAt(i)).encode()).getCRLs();
          i++;
        }
      } catch (ClassCastException e) {
      }

      signerInfos = new HashSet();
      set = (SetOf)vec.elementAt(i++);
      comps = set.getComponents();

      for (int j = 0; j < comps.size(); j++) {
        SignerInfo si = new SignerInfo(((Asn1)comps.elementAt(j)).encode());
        signerInfos.add(si);
        if (si.getSignedAttrsMessageDigestValue() != null) {
        	this.signedAttrsMessageDigestValue = si.getSignedAttrsMessageDigestValue();
        }
      }
    } else {
      signerInfos = new HashSet();
    }
  }

  public int getVersion() {	return version; }

  public ContentInfo getContentInfo() { return contentInfo; }

  public Set getSignerInfos() { return signerInfos; }

  public Set getCertificates() { return certificates; }

  public Set getCRLs() {	return crls; }

  public Set getDigestAlgorithm() { return digestAlgos; }

  /**
   * The content info's content must be an OctetString, as for plain data content, because any
   * other content type makes this cast throw ClassCastException.
   */
  public byte [] getSignedMessage() {
    return ((OctetString)contentInfo.getContent()).getContents();
  }
}
