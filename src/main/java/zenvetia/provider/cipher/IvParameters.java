package zenvetia.provider.cipher;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import zenvetia.javax.crypto.spec.IvParameterSpec;

/**
 * This class is the parameter interface to the IvParameterSpec class.
 */
public class IvParameters extends AlgorithmParametersSpi {
  /**
   * This is set only by engineInit. Before that, engineGetParameterSpec returns null and
   * engineGetEncoded throws NullPointerException.
   */
  private IvParameterSpec paramsSpec;

  /**
   * Constructs an IV parameters object.
   */
  public IvParameters() {}
  
  /**
   * Inititializes the IV parameters with a parameter specification.
   * @param paramSpec the IV parameter specification.
   * @exception InvalidParameterSpecException.
   */
  protected void engineInit(AlgorithmParameterSpec paramSpec) 
    throws InvalidParameterSpecException {
    // A null spec fails the instanceof test and is rejected here as well.
    if (!(paramSpec instanceof IvParameterSpec))
      throw new InvalidParameterSpecException("Not a IV param spec");
    // The given spec object is kept and later returned as it is.
    paramsSpec = (IvParameterSpec)paramSpec;
  }


  /**
   * Inititializes the IV parameters from the raw IV bytes.
   * @param params the IV bytes.
   * @exception IOException.
   */
  protected void engineInit(byte[] params) throws IOException {
    try {
      paramsSpec = new IvParameterSpec(params);
    } catch (Exception exception) {
      // Any failure while building the spec becomes an IOException, the only checked type this
      // method declares. Only the original message text is kept.
      throw new IOException(exception.toString());
    }
  }
  
  /**
   * Inititializes the IV parameters from the raw IV bytes; the format is ignored.
   * @param params the IV bytes.
   * @exception IOException.
   */
  protected void engineInit(byte[] params, String format) throws IOException {
    engineInit(params);
  }
  
  /**
   * Returns the IV parameters. The requested specification type is ignored.
   * @param paramSpec the IV parameter specification.
   * @return the IV parameter specification.
   * @exception InvalidParameterSpecException.
   */
  protected AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) 
    throws InvalidParameterSpecException {
    // The stored spec is returned whatever class is requested; paramSpec is never checked.
    return paramsSpec;
  }

  /** Returns the raw IV bytes. */
  protected byte[] engineGetEncoded() throws IOException {
    return paramsSpec.getIV();
  }

  /** Returns the raw IV bytes; the format is ignored. */
  protected byte[] engineGetEncoded(String format) throws IOException {
    return engineGetEncoded();
  }
  
  /** Returns a textual description of the IV parameters. */
  protected String engineToString() {
    return "IV Parameters";
  }
}
