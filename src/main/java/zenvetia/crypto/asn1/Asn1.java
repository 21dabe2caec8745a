package zenvetia.crypto.asn1;

import java.io.ByteArrayOutputStream;

/**
 * An ASN.1 value with its tag, encoded as DER. Tag numbers up to 30 are supported.
 */
public abstract class Asn1 {
  public static final byte UNIVERSAL = 0x00;
  public static final byte CONTEXT = (byte)0x80;

  protected byte tagClass = UNIVERSAL;
  protected int tagNumber;

  public byte getTagClass() { return tagClass; }

  /** 0x00 universal, 0x40 application, 0x80 context-specific, 0xC0 private. */
  public void setTagClass(byte tagClass) { this.tagClass = (byte)(tagClass & 0xC0); }

  public int getTagNumber() { return tagNumber; }

  public void setTagNumber(int tagNumber) { this.tagNumber = tagNumber; }

  protected abstract boolean isConstructed();

  /** The contents octets, without tag and length. */
  protected abstract byte[] getContentOctets();

  /** DER encoding: tag, definite length, contents. */
  public byte[] encode() {
    byte[] contents = getContentOctets();
    ByteArrayOutputStream out = new ByteArrayOutputStream(contents.length + 6);
    out.write((tagClass & 0xC0) | (isConstructed() ? 0x20 : 0) | tagNumber);
    int len = contents.length;
    if (len < 0x80) {
      out.write(len);
    } else {
      int n = (len > 0xFFFFFF) ? 4 : (len > 0xFFFF) ? 3 : (len > 0xFF) ? 2 : 1;
      out.write(0x80 | n);
      for (int i = n - 1; i >= 0; i--)
        out.write(len >>> (8 * i));
    }
    out.write(contents, 0, contents.length);
    return out.toByteArray();
  }

  /**
   * Decodes one whole DER value: SEQUENCE, SET, INTEGER, BIT STRING, OCTET STRING, OBJECT
   * IDENTIFIER and UTF8String get their own classes; other constructed values with a
   * non-universal tag become Explicit, any other value a Constructed or a Primitive.
   */
  public static Asn1 decode(byte[] encoded) throws Asn1Exception {
    int[] h = header(encoded, 0);
    if (h[1] + h[2] != encoded.length)
      throw new Asn1Exception("Trailing or missing bytes after the ASN.1 value");
    return create(encoded, h);
  }

  /**
   * Reads the header at offset: returns {tag byte, contents offset, contents length}.
   */
  static int[] header(byte[] b, int offset) throws Asn1Exception {
    try {
      int tag = b[offset] & 0xff;
      if ((tag & 0x1f) == 0x1f)
        throw new Asn1Exception("High tag numbers are not supported");
      int pos = offset + 1;
      int len = b[pos++] & 0xff;
      if (len == 0x80)
        throw new Asn1Exception("Indefinite length is not supported");
      if (len > 0x80) {
        int n = len & 0x7f;
        if (n > 4)
          throw new Asn1Exception("Length too large");
        len = 0;
        for (int i = 0; i < n; i++)
          len = (len << 8) | (b[pos++] & 0xff);
        if (len < 0)
          throw new Asn1Exception("Length too large");
      }
      if (pos + len > b.length)
        throw new Asn1Exception("ASN.1 value runs past the end of the data");
      return new int[] {tag, pos, len};
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new Asn1Exception("Truncated ASN.1 header");
    }
  }

  static Asn1 create(byte[] b, int[] h) throws Asn1Exception {
    int tag = h[0];
    byte cls = (byte)(tag & 0xC0);
    int number = tag & 0x1f;
    byte[] contents = new byte[h[2]];
    System.arraycopy(b, h[1], contents, 0, contents.length);
    Asn1 value;
    if ((tag & 0x20) != 0) {
      Constructed c;
      if (cls == UNIVERSAL && number == 16)
        c = new Sequence();
      else if (cls == UNIVERSAL && number == 17)
        c = new SetOf();
      else if (cls != UNIVERSAL)
        c = new Explicit(cls, number);
      else
        c = new Constructed();
      c.decodeComponents(contents);
      value = c;
    } else {
      Primitive p;
      if (cls != UNIVERSAL)
        p = new Primitive();
      else if (number == 2)
        p = new Integer();
      else if (number == 3)
        p = new BitString();
      else if (number == 4)
        p = new OctetString();
      else if (number == 6)
        p = new Oid();
      else if (number == 12)
        p = new UTF8String();
      else
        p = new Primitive();
      p.contents = contents;
      value = p;
    }
    value.tagClass = cls;
    value.tagNumber = number;
    return value;
  }
}
