/*
 * Builds or parses the PKCS #7 signed-and-enveloped-data sequence laid out in the ASN.1
 * description above the class. The building constructor appends components in exactly that order,
 * so the parsing constructor can walk them with a running index. Certificates and CRLs are
 * optional: they are encoded as context-tagged sets [0] and [1] and are recognised by tag number
 * when parsing. The getters return the sets that were supplied or decoded, and certificates and
 * CRLs stay null when absent.
 */
package zenvetia.crypto.pkcs7;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Constructed;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.asn1.SetOf;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.provider.oid.OID;

/*
 * SignedAndEnvelopedData ::= SEQUENCE {
 * version Version,
 * recipientInfos RecipientInfos,
 * digestAlgorithms DigestAlgorithmIdentifiers,
 * encryptedContentInfo EncryptedContentInfo,
 * certificates
 * [0] IMPLICIT ExtendedCertificatesAndCertificates
 * OPTIONAL, crls
 * [1] IMPLICIT CertificateRevocationLists
 * OPTIONAL,
 * signerInfos SignerInfos }
 */
public final class SignedAndEnvelopedData extends Sequence {
  /**
   * The building constructor encodes this as 1, and the parsing constructor overwrites it with the
   * decoded value.
   */
  private int version = 1;
  private Set recipientInfos;
  private Set digestAlgos;
  private EncryptedContentInfo encryptedContentInfo;
  private Set certificates;
  private Set crls;
  private Set signerInfos;

  public SignedAndEnvelopedData(Set recpts,
                                Set algos, 
                                EncryptedContentInfo eci,
                                Set certs,
                                Set crls,
                                Set signers) {
    addComponent(new zenvetia.crypto.asn1.Integer(version));

    recipientInfos      = recpts;

    // Recipient infos go into a SET OF in the passed set's iteration order, so that set must not
    // be null because it is iterated directly.
    SetOf setOf         = new SetOf();
    for (Iterator it = recpts.iterator(); it.hasNext();) {
      setOf.addComponent((RecipientInfo)it.next());
    }

    addComponent(setOf);

    digestAlgos = algos;

    setOf       = new SetOf();
    for (Iterator it = algos.iterator(); it.hasNext();) {
      // Each digest algorithm is mapped from OID to name and back, and a new AlgorithmId is built
      // from only the OID that lookup returns.
      String algName = OID.getAlgName(((AlgorithmId)it.next()).getOid());
      setOf.addComponent(new AlgorithmId(OID.getAlgOid(algName)));
    }

    addComponent(setOf);

    encryptedContentInfo = eci;
    addComponent(encryptedContentInfo);

    try {
      if (certs != null) {
        certificates    = certs;
        CertificateSet certSet = new CertificateSet(certificates);
        // Retagging as context-specific [0], and the CRLs as [1] below, is what lets the parser
        // tell these optional sets apart from the signer infos that follow.
        certSet.setTagNumber(0);
        certSet.setTagClass(CONTEXT);
        addComponent(certSet);
      }

      if (crls != null) {
        this.crls       = crls;
        CRLSet crlSet = new CRLSet(this.crls);
        crlSet.setTagNumber(1);
        crlSet.setTagClass(CONTEXT);
        addComponent(crlSet);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    signerInfos = signers;

    setOf       = new SetOf();
    for (Iterator it = signers.iterator(); it.hasNext();) {
      setOf.addComponent((SignerInfo)it.next());
    }

    addComponent(setOf);
  }

  public SignedAndEnvelopedData(byte [] encoded)
    throws Asn1Exception {
    doDecode(encoded);

    // i is the index of the next component to read, and it moves past an optional set only when
    // that set's tag matches.
    int i = 0;
    version = ((zenvetia.crypto.asn1.Integer)components.elementAt(i++)).getInt();
    recipientInfos = new HashSet();

    SetOf setOf = (SetOf)components.elementAt(i++);
    Vector comps = setOf.getComponents();

    for (int j = 0; j < comps.size(); j++) {
      recipientInfos.add(new RecipientInfo(((Asn1)comps.elementAt(j)).encode()));
    }

    digestAlgos = new HashSet();
    setOf       = (SetOf)components.elementAt(i++);
    comps       = setOf.getComponents();

    for (int j = 0; j < comps.size(); j++) {
      digestAlgos.add(new AlgorithmId(((Asn1)comps.elementAt(j)).encode()));
    }

    encryptedContentInfo = new EncryptedContentInfo(((Asn1)components.elementAt(i++)).encode());

    try {
      // A non-constructed element here raises ClassCastException, which is caught, so the element
      // is not taken as the certificate set and i stays where it is.
      if (((Constructed)components.elementAt(i)).getTagNumber() == 0) {
        certificates = new CertificateSet(((Asn1)components.elementAt(i)).encode()).getCerts();
        i++;
      }
    } catch (ClassCastException e) {
      e.printStackTrace();
    }

    try {
      // The same element is then tested for tag 1, and if it is neither set it is read below as
      // the signer infos.
      if (((Constructed)components.elementAt(i)).getTagNumber() == 1) {
        crls = new CRLSet(((Asn1)components.elementAt(i)).encode()).getCRLs();
        i++;
      }
    } catch (ClassCastException e) {
    }

    // Signer infos are whatever element sits at index i, for example index 4 when neither optional
    // set is present and index 6 when both are.
    signerInfos = new HashSet();
    setOf       = (SetOf)components.elementAt(i++);
    comps       = setOf.getComponents();

    for (int j = 0; j < comps.size(); j++) {
      signerInfos.add(new SignerInfo(((Asn1)comps.elementAt(j)).encode()));
    }
  }

  public int getVersion() {
    return version;
  }

  public EncryptedContentInfo getEncryptedContentInfo() {
    return encryptedContentInfo;
  }

  public Set getSignerInfos() {
    return signerInfos;
  }

  public Set getCertificates() {
    return certificates;
  }

  public Set getCRLs() {
    return crls;
  }

  public Set getRecipientInfos() {
    return recipientInfos;
  }
}
