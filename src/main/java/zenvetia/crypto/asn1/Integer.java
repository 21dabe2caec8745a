/*
 * An INTEGER whose contents are the big-endian two's-complement bytes of a BigInteger, so 0
 * encodes as 0x00 and 128 as 0x00 0x80.
 */
package zenvetia.crypto.asn1;

import java.math.BigInteger;

/** INTEGER */
public class Integer extends Primitive {
  Integer() {
    tagNumber = 2;
  }

  public Integer(int value) {
    this(BigInteger.valueOf(value));
  }

  public Integer(BigInteger value) {
    this();
    contents = value.toByteArray();
  }

  public BigInteger getBigInteger() {
    return new BigInteger(contents);
  }

  public int getInt() {
    return getBigInteger().intValue();
  }
}
