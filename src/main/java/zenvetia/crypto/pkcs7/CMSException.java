package zenvetia.crypto.pkcs7;

/**
 * CMSException class
 */
public class CMSException extends Exception 
{
  /**
   * Construct a CMSException object without a detail message
   */
  public CMSException() {}
  /**
   * Construct a CMSException object with the specified detail message
   * @param msg the detail message (which is saved for later retrieval
   *  by Throwable.getMessage())
   */
  public CMSException(String msg) { super(msg); }
}
