package zenvetia.crypto.asn1;

/** OCTET STRING */
public class OctetString extends Primitive {
  OctetString() {
    tagNumber = 4;
  }

  public OctetString(byte[] value) {
    this();
    contents = value.clone();
  }

  /** The octets, as getBytes() gives them. */
  public byte[] getContents() {
    return getBytes();
  }
}
