package zenvetia.provider.cipher;

/**
 * This class implements a IDEA key generator.
 */
public class IDEAKeyGenerator extends RawKeyGenerator {
  /** Constructor for the default key size of 128. */
  public IDEAKeyGenerator() {
    super("IDEA", 128);
  }

  /** Checks the key against the IDEA weak key bit patterns. */
  protected boolean isWeak(byte[] key) {
    // The key must hold at least 16 bytes, since key[15] is read. The first group of bit tests
    // must always hold, plus either of the two later groups.
    if ( (key[0]  == 0 && key[1]  == 0 && key[2]  == 0 &&
          (key[3] & 0xC0) == 0         && (key[5] & 0x7F) == 0         &&
          key[6]  == 0 && key[7]  == 0 && key[8]  == 0                 &&
          (key[10] & 0x0F) == 0        && key[11] == 0 &&
          (key[12] & 0xE0) == 0 )
        &&
        (((key[3] & 0x07) == 0         && key[4] == 0         && key[5] == 0 &&
          (key[9] & 0x1F) == 0         && key[10] == 0 && key[12] == 0        &&
          (key[13] & 0xFE) == 0 )
        ||
         ((key[15] & 0x1F) == 0)) )
      return true;
    else
      return false;
  }

  /** Returns true only for 128-bit keys. */
  protected boolean isValidSize(int size) {
    // Every other size is rejected, so the default of 128 is the only usable size.
    return size == 128;
  }
}
