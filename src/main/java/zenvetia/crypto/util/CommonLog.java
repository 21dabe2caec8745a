/*
 * Maps error codes to readable messages through a fixed table filled once when the class loads. A
 * lookup returns a message only when the language mode is "2", and null otherwise. Keys are
 * matched as exact strings: "Error_00" followed by the decimal number, so 99 is "Error_0099" and
 * 100 is "Error_00100".
 */
package zenvetia.crypto.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 에러 코드를 언어별 메시지로 바꾼다: 영어(2).
 */
public class CommonLog {
  /**
   * Static, so every instance reads the same table; instances carry no state of their own.
   */
  private static final Map<String, String> ENGLISH = new HashMap<String, String>();

  static {
    // Codes absent from the table, such as "Error_00106", give null from convertLogLang.
    ENGLISH.put("Error_0085", "This initialization method does not apply to symmetric key algorithms.");
    ENGLISH.put("Error_0086", "The specified algorithm is not supported.");
    ENGLISH.put("Error_0087", "The specified provider was not found.");
    ENGLISH.put("Error_0088", "The specified padding is not supported.");
    ENGLISH.put("Error_0089", "A certificate error occurred.");
    ENGLISH.put("Error_0090", "The key for encryption is not valid.");
    ENGLISH.put("Error_0091", "Initialization for RSA encryption failed.");
    ENGLISH.put("Error_0092", "This initialization method does not apply to public key algorithms.");
    ENGLISH.put("Error_0093", "Wrong symmetric key: its length is wrong or it is null.");
    ENGLISH.put("Error_0094", "The key spec of the specified algorithm is not supported.");
    ENGLISH.put("Error_0095", "The cipher module was not initialized.");
    ENGLISH.put("Error_0096", "The block size for encryption is not valid.");
    ENGLISH.put("Error_0097", "The padding for encryption is not valid.");
    ENGLISH.put("Error_0098", "The algorithm for encryption is not valid.");
    ENGLISH.put("Error_0099", "Data encryption failed.");
    ENGLISH.put("Error_00100", "The key for decryption is not valid.");
    ENGLISH.put("Error_00101", "The Base64 encoding is wrong.");
    ENGLISH.put("Error_00102", "The block size for decryption is not valid.");
    ENGLISH.put("Error_00103", "Check that the private key and the public key match.");
    ENGLISH.put("Error_00104", "The algorithm for decryption is not valid.");
    ENGLISH.put("Error_00105", "Data decryption failed.");
    ENGLISH.put("Error_00107", "An error occurred while reading the file.");
    ENGLISH.put("Error_00131", "The algorithm was not found.");
    ENGLISH.put("Error_00132", "The provider was not found.");
    ENGLISH.put("Error_00133", "The file to digest was not found.");
    ENGLISH.put("Error_00118", "Wrong private key format.");
    ENGLISH.put("Error_00135", "The file to store the digest could not be created.");
  }

  /**
   * @param errorCode error code such as "Error_00131"
   * @param langMode "2" for English
   * @return the message, or null for another language or an unknown code
   */
  public String convertLogLang(String errorCode, String langMode) {
    // Calling "2".equals means a null langMode returns null instead of throwing.
    if (!"2".equals(langMode))
      return null;
    // A null or unknown errorCode also yields null, since HashMap.get accepts a null key.
    return ENGLISH.get(errorCode);
  }
}
