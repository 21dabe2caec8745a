package zenvetia.crypto.asn1;

import java.io.IOException;

/**
 * Malformed or unexpected ASN.1 data.
 */
public class Asn1Exception extends IOException {
  public Asn1Exception(String msg) {
    super(msg);
  }
}
