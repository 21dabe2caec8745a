package zenvetia.provider.cipher;

import zenvetia.javax.crypto.SecretKey;

/**
 * This class represents a DES secret key and is returned by the
 * DES secret key factory.
 */
public class DESSecretKey implements SecretKey {
  /** The key bytes */
  private byte[] keyBytes;

  /**
   * Creates the DES secret key from the key bytes.
   */
  protected DESSecretKey(byte[] keyBytes) {
    // getEncoded hands out clones of this array, so callers of getEncoded never share or change
    // the stored bytes.
    this.keyBytes = keyBytes;
  }
  
  /** Returns "DES". */
  public String getAlgorithm() { return new String("DES"); }

  /** Returns "RAW". */
  public String getFormat() { return new String("RAW"); }

  /** Returns the encoded key. */
  public byte[] getEncoded() { return keyBytes.clone(); }
}
