/*
 * Builds or parses a single-attribute relative distinguished name. The string constructor splits
 * at the first equals sign, maps a known short type name to its OID through TYPES, and picks the
 * string tag by type. The decoding constructors read back the OID and value, turning a known OID
 * into its short name and decoding the text by its tag.
 */
package zenvetia.crypto.x509;

import java.nio.charset.StandardCharsets;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.asn1.Primitive;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.asn1.SetOf;
import zenvetia.crypto.asn1.UTF8String;

/**
 * RelativeDistinguishedName of one attribute, "TYPE=value": SET { SEQUENCE { type, value } }.
 * C is a PrintableString, E an IA5String, the others UTF8String.
 */
public class RDN extends SetOf {
  /**
   * Pairs of short name and OID. Names are matched case-insensitively when building; OIDs are
   * matched exactly when reading.
   */
  private static final String[][] TYPES = {
    {"CN", "2.5.4.3"}, {"SERIALNUMBER", "2.5.4.5"}, {"C", "2.5.4.6"}, {"L", "2.5.4.7"},
    {"ST", "2.5.4.8"}, {"STREET", "2.5.4.9"}, {"O", "2.5.4.10"}, {"OU", "2.5.4.11"},
    {"T", "2.5.4.12"}, {"E", "1.2.840.113549.1.9.1"},
  };

  private String type;
  private String value;

  public RDN(String name) throws Asn1Exception {
    int eq = name.indexOf('=');
    if (eq < 0)
      throw new Asn1Exception("Not TYPE=value: " + name);
    type = name.substring(0, eq).trim();
    value = name.substring(eq + 1).trim();
    // An unlisted type is kept as given, so a dotted OID like 1.2.3 passes the digit check below
    // and is used directly, while a name like X fails it.
    String oid = type;
    for (int i = 0; i < TYPES.length; i++)
      if (TYPES[i][0].equalsIgnoreCase(type)) {
        type = TYPES[i][0];
        oid = TYPES[i][1];
      }
    if (!Character.isDigit(oid.charAt(0)))
      throw new Asn1Exception("Unknown attribute type " + type);
    Asn1 v;
    // Tag 19 is PrintableString and tag 22 is IA5String, both written as ASCII bytes.
    if (type.equals("C"))
      v = new Primitive(UNIVERSAL, 19, value.getBytes(StandardCharsets.US_ASCII));
    else if (type.equals("E"))
      v = new Primitive(UNIVERSAL, 22, value.getBytes(StandardCharsets.US_ASCII));
    else
      v = new UTF8String(value);
    Sequence atv = new Sequence();
    atv.addComponent(new Oid(oid));
    atv.addComponent(v);
    addComponent(atv);
  }

  public RDN(byte[] encoded) throws Asn1Exception {
    doDecode(encoded);
    read();
  }

  /** From a decoded SET. */
  public RDN(Object asn1obj) throws Asn1Exception {
    if (!(asn1obj instanceof SetOf))
      throw new Asn1Exception("Bad RDN");
    // Round-trips the SET through its encoding so that doDecode fills this object's own
    // components.
    doDecode(((SetOf)asn1obj).encode());
    read();
  }

  private void read() throws Asn1Exception {
    try {
      Sequence atv = (Sequence)components.elementAt(0);
      String oid = ((Oid)atv.getComponents().elementAt(0)).getOid();
      type = oid;
      for (int i = 0; i < TYPES.length; i++)
        if (TYPES[i][1].equals(oid))
          type = TYPES[i][0];
      Primitive v = (Primitive)atv.getComponents().elementAt(1);
      byte[] b = v.getBytes();
      // Tag 30 is BMPString, read as UTF-16 big endian, and tag 12 is UTF8String. Other tags, such
      // as PrintableString, map one byte to one char.
      if (v.getTagNumber() == 30)
        value = new String(b, StandardCharsets.UTF_16BE);
      else if (v.getTagNumber() == 12)
        value = new String(b, StandardCharsets.UTF_8);
      else
        value = new String(b, StandardCharsets.ISO_8859_1);
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad RDN");
    }
  }

  /** "TYPE=value" */
  public String getName() {
    return type + "=" + value;
  }
}
