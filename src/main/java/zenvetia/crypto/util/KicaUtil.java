package zenvetia.crypto.util;

/**
 * 바이트 배열과 16진수 문자열 사이의 변환
 */
public class KicaUtil {

  /** Lowercase hex of the bytes, two digits a byte. */
  public static String toHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++) {
      sb.append(Character.forDigit((bytes[i] >> 4) & 0x0f, 16));
      sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
    }
    return sb.toString();
  }

  /** Reads hex digits of either case, two a byte. */
  public static byte[] fromHexString(String hex) {
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      int hi = Character.digit(hex.charAt(2 * i), 16);
      int lo = Character.digit(hex.charAt(2 * i + 1), 16);
      if (hi < 0 || lo < 0)
        throw new NumberFormatException("Not a hex digit at " + (2 * i) + ": " + hex);
      bytes[i] = (byte) ((hi << 4) | lo);
    }
    return bytes;
  }
}
