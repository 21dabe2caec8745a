package zenvetia.provider.cipher;

import zenvetia.javax.crypto.SecretKey;

/**
 * This class represents an ARIA secret key and is returned by the ARIA
 * key factory. 
 */
public class ARIASecretKey implements SecretKey {
  /** the key bytes */
  private byte[] keyBytes;

  /**
   * Creates the ARIA secret key from the key bytes
   */
  protected ARIASecretKey(byte[] keyBytes) {
    // getEncoded hands out clones of this array, so callers of getEncoded never share or change
    // the stored bytes.
    this.keyBytes = keyBytes;
  }
  
  /** Returns "ARIA". */
  public String getAlgorithm() { return new String("ARIA"); }

  /** Returns "RAW". */
  public String getFormat() { return new String("RAW"); }

  /** Returns the encoded key. */
  public byte[] getEncoded() { return keyBytes.clone(); }
}
