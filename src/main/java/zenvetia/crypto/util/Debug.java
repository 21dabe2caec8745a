package zenvetia.crypto.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 에러 디버그: 예외의 스택 트레이스를 문자열로 돌려준다.
 */
public class Debug {

  public static String logException(Throwable e) {
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }
}
