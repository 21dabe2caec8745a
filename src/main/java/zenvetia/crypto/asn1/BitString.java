package zenvetia.crypto.asn1;

/** BIT STRING of whole octets */
public class BitString extends Primitive {
  BitString() {
    tagNumber = 3;
  }

  public BitString(byte[] value) {
    this();
    contents = new byte[value.length + 1];
    System.arraycopy(value, 0, contents, 1, value.length);
  }

  /** The bit string's octets, without the unused-bits count. */
  public byte[] getBytes() {
    byte[] b = new byte[Math.max(contents.length - 1, 0)];
    System.arraycopy(contents, contents.length - b.length, b, 0, b.length);
    return b;
  }
}
