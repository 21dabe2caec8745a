/*
 * A constructed value with universal tag 16, whose components encode in the order added.
 */
package zenvetia.crypto.asn1;

/** SEQUENCE */
public class Sequence extends Constructed {
  public Sequence() {
    tagNumber = 16;
  }
}
