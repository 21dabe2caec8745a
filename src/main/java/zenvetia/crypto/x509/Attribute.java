package zenvetia.crypto.x509;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.asn1.SetOf;

/**
 * Attribute ::= SEQUENCE { type OBJECT IDENTIFIER, values SET OF ANY }, with one value.
 */
public class Attribute extends Sequence {
  public Attribute(String oid, Asn1 value) {
    addComponent(new Oid(oid));
    SetOf values = new SetOf();
    values.addComponent(value);
    addComponent(values);
  }
}
