/*
 * Converts between dotted OID text and DER contents octets. Each arc is written in base 128, with
 * the high bit set on every byte but its last. The first two arcs are folded into the single value
 * 40 * first + second.
 */
package zenvetia.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.StringTokenizer;

/** OBJECT IDENTIFIER, given and read in dotted form */
public class Oid extends Primitive {
  Oid() {
    tagNumber = 6;
  }

  public Oid(String oid) {
    this();
    // Needs at least two arcs; with fewer, nextToken throws NoSuchElementException.
    StringTokenizer st = new StringTokenizer(oid, ".");
    BigInteger first = new BigInteger(st.nextToken());
    BigInteger second = new BigInteger(st.nextToken());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    writeArc(out, first.multiply(BigInteger.valueOf(40)).add(second));
    while (st.hasMoreTokens())
      writeArc(out, new BigInteger(st.nextToken()));
    contents = out.toByteArray();
  }

  private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
    // Counts 7-bit groups, with a minimum of one so that arc 0 still writes a single 0x00. For
    // example, 840 has 10 bits, giving 2 groups and the bytes 0x86 0x48.
    int groups = Math.max((arc.bitLength() + 6) / 7, 1);
    for (int i = groups - 1; i >= 0; i--) {
      int b = arc.shiftRight(7 * i).intValue() & 0x7f;
      out.write(i > 0 ? (b | 0x80) : b);
    }
  }

  public String getOid() {
    StringBuffer buf = new StringBuffer();
    BigInteger arc = BigInteger.ZERO;
    boolean first = true;
    for (int i = 0; i < contents.length; i++) {
      arc = arc.shiftLeft(7).or(BigInteger.valueOf(contents[i] & 0x7f));
      if ((contents[i] & 0x80) == 0) {
        if (first) {
          // Undoes the folding: values below 80 are split by 40, and anything from 80 up belongs
          // to first arc 2. So 42 gives "1.2" and 100 gives "2.20".
          int x = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
          buf.append(x).append('.').append(arc.subtract(BigInteger.valueOf(40L * x)));
          first = false;
        } else {
          buf.append('.').append(arc);
        }
        arc = BigInteger.ZERO;
      }
    }
    return buf.toString();
  }

  /**
   * Equality and hash both go through the dotted text, so Oids with the same contents match
   * whichever constructor made them.
   */
  public boolean equals(Object o) {
    return (o instanceof Oid) && getOid().equals(((Oid)o).getOid());
  }

  public int hashCode() {
    return getOid().hashCode();
  }
}
