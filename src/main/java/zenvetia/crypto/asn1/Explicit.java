package zenvetia.crypto.asn1;

/**
 * An explicitly tagged value, such as [0] in a context-specific class.
 */
public class Explicit extends Constructed {
  public Explicit(byte tagClass, int tagNumber) {
    setTagClass(tagClass);
    setTagNumber(tagNumber);
  }

  /** The tagged value, or null when there is none. */
  public Asn1 getComponent() {
    return components.isEmpty() ? null : (Asn1)components.elementAt(0);
  }
}
