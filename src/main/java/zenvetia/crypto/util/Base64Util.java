package zenvetia.crypto.util;

import java.util.Base64;

/**
 * Base64 인코딩/디코딩
 */
public class Base64Util {

  public static String encode(byte[] data) {
    return Base64.getEncoder().encodeToString(data);
  }

  /** Line breaks and other MIME separators in the text are skipped. */
  public static byte[] decode(String data) throws InvalidBase64Exception {
    try {
      return Base64.getMimeDecoder().decode(data);
    } catch (IllegalArgumentException e) {
      throw new InvalidBase64Exception(e.getMessage());
    }
  }
}
