/*
 * Holds a constructed DER value as an ordered list of component objects. Encoding joins each
 * component's own encode() output in list order. Decoding walks the contents header by header and
 * turns each value into an object through create(). Subclasses that parse a known structure call
 * doDecode first, then read their fields from components by index.
 */
package zenvetia.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * A constructed value: the encodings of its components in order.
 */
public class Constructed extends Asn1 {
  /**
   * A raw Vector of Asn1 objects. decodeComponents replaces it rather than appending, so
   * components added before a decode are dropped.
   */
  protected Vector components = new Vector();

  public void addComponent(Asn1 component) {
    components.addElement(component);
  }

  public Vector getComponents() {
    return components;
  }

  protected boolean isConstructed() {
    return true;
  }

  protected byte[] getContentOctets() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = 0; i < components.size(); i++) {
      byte[] b = ((Asn1)components.elementAt(i)).encode();
      out.write(b, 0, b.length);
    }
    return out.toByteArray();
  }

  /**
   * Reads one whole DER value into this object: its tag and its decoded components.
   */
  protected void doDecode(byte[] encoded) throws Asn1Exception {
    int[] h = header(encoded, 0);
    if (h[1] + h[2] != encoded.length)
      throw new Asn1Exception("Trailing or missing bytes after the ASN.1 value");
    // Unlike Asn1.decode, a primitive tag is rejected here, since the contents must be read as
    // components.
    if ((h[0] & 0x20) == 0)
      throw new Asn1Exception("Not a constructed value");
    tagClass = (byte)(h[0] & 0xC0);
    tagNumber = h[0] & 0x1f;
    byte[] contents = new byte[h[2]];
    System.arraycopy(encoded, h[1], contents, 0, contents.length);
    decodeComponents(contents);
  }

  void decodeComponents(byte[] contents) throws Asn1Exception {
    components = new Vector();
    int pos = 0;
    // Each step moves pos to the end of the value just read: a leading INTEGER with header {0x02,
    // 2, 1} sets pos to 3. Empty contents yield no components.
    while (pos < contents.length) {
      int[] h = header(contents, pos);
      components.addElement(create(contents, h));
      pos = h[1] + h[2];
    }
  }
}
