package zenvetia.crypto.asn1;

/**
 * A primitive value kept as its contents octets; a decoded value of a type without its own
 * class, such as NULL or an implicitly tagged value, is one of these.
 */
public class Primitive extends Asn1 {
  protected byte[] contents = new byte[0];

  protected Primitive() {
  }

  public Primitive(byte tagClass, int tagNumber, byte[] contents) {
    setTagClass(tagClass);
    setTagNumber(tagNumber);
    this.contents = contents.clone();
  }

  protected boolean isConstructed() {
    return false;
  }

  protected byte[] getContentOctets() {
    return contents;
  }

  public byte[] getBytes() {
    return contents.clone();
  }
}
