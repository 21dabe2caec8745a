package zenvetia.crypto.pkcs10;

// PKIException class
public class PKIException extends Exception
{

  /**
   * Construct a PKIException object without a detail message
   */
  public PKIException() {}
  /**
   * Construct a PKIException object with the specified detail message
   * @param msg the detail message (which is saved for later retrieval
   *            by the Throwable.getMessage() method)
   */
  public PKIException(String msg) { super(msg); }
}
