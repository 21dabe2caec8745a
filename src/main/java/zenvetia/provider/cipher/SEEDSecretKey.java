package zenvetia.provider.cipher;

import zenvetia.javax.crypto.SecretKey;

/**
 * This class represents a SEED secret key and is returned by the SEED
 * key factory.
 */
public class SEEDSecretKey implements SecretKey {
  /** the key bytes */
  private byte[] keyBytes;

  /**
   * Creates the SEED secret key from the key bytes
   */
  protected SEEDSecretKey(byte[] keyBytes) {
    this.keyBytes = keyBytes;
  }

  /** Returns "SEED". */
  public String getAlgorithm() { return "SEED"; }

  /** Returns "RAW". */
  public String getFormat() { return "RAW"; }

  /** Returns the encoded key. */
  public byte[] getEncoded() { return keyBytes.clone(); }
}
