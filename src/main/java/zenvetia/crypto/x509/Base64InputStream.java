/*
 * Reads the whole input stream into memory in the constructor. It then serves either the
 * Base64-decoded text found between a header and footer marker or, when the header is absent, the
 * original bytes unchanged. Later reads come from that buffered result.
 */
package zenvetia.crypto.x509;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import zenvetia.crypto.util.Base64Util;
import zenvetia.crypto.util.InvalidBase64Exception;

/**
 * The DER bytes of a stream that holds either PEM text between the given header and footer, or
 * DER as it is.
 */
public class Base64InputStream extends ByteArrayInputStream {

  public Base64InputStream(InputStream in, String header, String footer) throws IOException {
    super(toDer(in, header, footer));
  }

  private static byte[] toDer(InputStream in, String header, String footer) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    while ((n = in.read(buf)) != -1)
      out.write(buf, 0, n);
    byte[] data = out.toByteArray();
    // ISO-8859-1 maps each byte to exactly one char, so no input fails to convert and the Base64
    // text between the markers survives as it is.
    String text = new String(data, StandardCharsets.ISO_8859_1);
    int start = text.indexOf(header);
    if (start < 0)
      return data;
    // The footer is searched only after the header, so a footer that appears earlier does not
    // count.
    int end = text.indexOf(footer, start);
    if (end < 0)
      throw new IOException("No " + footer);
    try {
      return Base64Util.decode(text.substring(start + header.length(), end).trim());
    } catch (InvalidBase64Exception e) {
      throw new IOException("Bad Base64 between " + header + " and " + footer);
    }
  }
}
