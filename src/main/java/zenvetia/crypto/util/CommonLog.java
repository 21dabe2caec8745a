package zenvetia.crypto.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 에러 코드를 언어별 메시지로 바꾼다: 영어(2).
 */
public class CommonLog {
  private static final Map<String, String> ENGLISH = new HashMap<String, String>();

  static {
    ENGLISH.put("Error_00107", "An error occurred while reading the file.");
    ENGLISH.put("Error_00131", "The algorithm was not found.");
    ENGLISH.put("Error_00132", "The provider was not found.");
    ENGLISH.put("Error_00133", "The file to digest was not found.");
    ENGLISH.put("Error_00135", "The file to store the digest could not be created.");
  }

  /**
   * @param errorCode error code such as "Error_00131"
   * @param langMode "2" for English
   * @return the message, or null for another language or an unknown code
   */
  public String convertLogLang(String errorCode, String langMode) {
    if (!"2".equals(langMode))
      return null;
    return ENGLISH.get(errorCode);
  }
}
