package zenvetia.crypto.asn1;

import java.nio.charset.StandardCharsets;

/** UTF8String */
public class UTF8String extends Primitive {
  UTF8String() {
    tagNumber = 12;
  }

  public UTF8String(String value) {
    this();
    contents = value.getBytes(StandardCharsets.UTF_8);
  }

  /** The text as a Java string, decoded from its UTF-8 octets. */
  public String getNameNonUTF8() {
    return new String(contents, StandardCharsets.UTF_8);
  }
}
