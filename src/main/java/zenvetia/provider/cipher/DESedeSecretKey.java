package zenvetia.provider.cipher;

import zenvetia.javax.crypto.SecretKey;

/**
 * This class represents a DESede secret key and is returned by the
 * DESede secret key factory.
 */
public class DESedeSecretKey implements SecretKey {
  /** The key bytes */
  private byte[] keyBytes;

  /**
   * Creates the DESede secret key from the key bytes.
   */
  protected DESedeSecretKey(byte[] keyBytes) {
    // getEncoded hands out clones of this array, so callers of getEncoded never share or change
    // the stored bytes.
    this.keyBytes = keyBytes;
  }
  
  /** Returns "DESede". */
  public String getAlgorithm() { return new String("DESede"); }

  /** Returns "RAW". */
  public String getFormat() { return new String("RAW"); }

  /** Returns the encoded key. */
  public byte[] getEncoded() { return keyBytes.clone(); }
}
