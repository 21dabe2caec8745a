package zenvetia.crypto.util;

public class LogUtil {
  boolean         filecheck=false;
  String  filename=null;
  java.io.File  file=null;
  java.io.FileOutputStream        fileoutputstream=null;

  /**
   * Writting Log File Constructor
   * @param f Log file path
   */
  public LogUtil(String f) {
    try {
      filename=f;
      file=new java.io.File(filename);
      // Existence is checked once, here. If the file already exists, even the first write appends
      // to it; otherwise the first write truncates.
      filecheck=file.exists();
      // Only the name is kept; every write opens a new stream on it.
      file=null;
    }catch(Exception e) {
      System.out.println("FileWriteUtil Exception: "+e.toString());
    }
  }

  /**
   * Log content write method(Encode: EUC-KR)
   * @param fstr content
   * @return success: true, fail: false
   */
  public boolean filewrite(String fstr) {
    return filewrite(fstr, "EUC-KR");
  }
  /**
   * Log content write method
   * @param fstr content
   * @param encode Encoding Type
   * @return success: true, fail: false
   */
  public boolean filewrite(String fstr, String encode) {
    try {
      if (filecheck==false) {
        // Each write opens, writes, flushes and closes its own stream, so no stream stays open
        // between calls.
        fileoutputstream = new java.io.FileOutputStream(filename,false);
        fileoutputstream.write(fstr.getBytes(encode));
        fileoutputstream.flush();
        close();
        // the file now exists, so later writes append to it
        filecheck = true;
        return true;
      } else {
        fileoutputstream = new java.io.FileOutputStream(filename,true);
        fileoutputstream.write(fstr.getBytes(encode));
        fileoutputstream.flush();
        close();
        return true;
      }
    } catch(Exception e) {
      // Any failure returns false, including a null string or an unknown encoding name.
      System.out.println("FileWriteUtil Exception: "+e.toString());
      close();
      return false;
    }
  }

  /**
   * FileOutputStream close method
   */
  public void close() {
    try {
      fileoutputstream.close();
    } catch(Exception e) {
      System.out.println("FileWriteUtil Exception: "+e.toString());
    }
  }

  /**
   * Today date
   * @return Today date : "YYYYMMDD"
   */
  public static String getDateString() {
    try{
      java.util.Calendar calendar=java.util.Calendar.getInstance();

      int iYear=calendar.get(java.util.Calendar.YEAR);
      // Calendar.MONTH counts from zero, hence the +1.
      int iMon=calendar.get(java.util.Calendar.MONTH)+1;
      int iDay=calendar.get(java.util.Calendar.DATE);

      // Month and day are zero-padded, so month 3 and day 7 become "03" and "07".
      String today=Integer.toString(iYear)+(iMon<10?("0"+Integer.toString(iMon)):Integer.toString(iMon))+(iDay<10?("0"+Integer.toString(iDay)):Integer.toString(iDay));

      return today;
    } catch(Exception e) {
      System.out.println("FileWriteUtil Exception: "+e.toString());
      return "";
    }
  }
}
