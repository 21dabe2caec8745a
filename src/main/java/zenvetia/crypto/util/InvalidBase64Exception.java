package zenvetia.crypto.util;

/**
 * 올바르지 않은 Base64 데이터에 대한 예외
 */
public class InvalidBase64Exception extends Exception {
  /**
   * This is a checked exception, so callers must catch or declare it.
   */
  public InvalidBase64Exception() {
  }

  public InvalidBase64Exception (String msg) {
    super(msg);
  }

}
