package zenvetia.provider.cipher;

/**
 * This class implements a MARS key generator.
 */
public final class MARSKeyGenerator extends RawKeyGenerator {
  /** Constructor for the default key size of 256. */
  public MARSKeyGenerator() {
    super("MARS", 256);
  }

  /** Returns false; no key is weak. */
  protected boolean isWeak(byte[] key) { return false; }

  /** The valid key sizes. */
  protected boolean isValidSize(int size) {
    return size == 128 || size == 192 || size == 256;
  }
}
