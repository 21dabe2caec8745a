package zenvetia.provider.cipher;

/**
 * This class implements a HMAC key generator.
 */
public class HMACKeyGenerator extends RawKeyGenerator {
  /** Constructor for the default key size of 128. */
  public HMACKeyGenerator() {
    // The default size is 128, and isValidSize accepts every size, so any requested size passes.
    super("HMAC", 128);
  }

  /** Returns false; no key is weak. */
  protected boolean isWeak(byte[] key) { return false; }

  /** Returns true; all sizes are allowed. */
  protected boolean isValidSize(int size) { return true; }
}
