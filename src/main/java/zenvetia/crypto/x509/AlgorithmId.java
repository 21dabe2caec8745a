package zenvetia.crypto.x509;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Primitive;
import zenvetia.crypto.asn1.Sequence;

/**
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }
 */
public class AlgorithmId extends Sequence {
  private String oid;
  private Asn1 params;

  /** The parameters are NULL. */
  public AlgorithmId(String oid) {
    this(oid, null);
  }

  /** Null parameters are encoded as NULL. */
  public AlgorithmId(String oid, Asn1 params) {
    this.oid = oid;
    this.params = (params == null) ? new Primitive(UNIVERSAL, 5, new byte[0]) : params;
    addComponent(new Oid(oid));
    addComponent(this.params);
  }

  public AlgorithmId(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    try {
      oid = ((Oid)components.elementAt(0)).getOid();
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad AlgorithmIdentifier");
    }
    if (components.size() > 1)
      params = (Asn1)components.elementAt(1);
  }

  public String getOid() {
    return oid;
  }

  /** The IV when the parameters are an OCTET STRING, as for SEED-CBC; else null. */
  public byte[] getIV() {
    return (params instanceof OctetString) ? ((OctetString)params).getBytes() : null;
  }
}
