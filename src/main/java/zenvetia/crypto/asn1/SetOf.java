package zenvetia.crypto.asn1;

/** SET OF, its components in the order added */
public class SetOf extends Constructed {
  public SetOf() {
    tagNumber = 17;
  }
}
