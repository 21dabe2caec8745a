/*
 * Formats the current local time as a fourteen-digit string, year down to second.
 */
package zenvetia.crypto.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

  /** Now as "yyyyMMddHHmmss". */
  public static String getTime() {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }
}
