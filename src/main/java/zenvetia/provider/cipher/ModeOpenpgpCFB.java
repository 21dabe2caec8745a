package zenvetia.provider.cipher;

/*
 * CFB mode with the OpenPGP resynchronization: an extra crank happens
 * after the first block plus the two check bytes, and from then on
 * the blocks are counted two bytes later than in plain CFB.
 */

class ModeOpenpgpCFB extends ModeCFB {
  /**
   * This is one block plus the two check bytes; with 8-byte blocks it is 10.
   */
  private final long extraCrankCount = CIPHER_BLOCK_SIZE + 2;

  ModeOpenpgpCFB(BlockCipher cipher) {
    super(cipher);
  }

  //force a "crank down" when needed
  protected boolean needCrank() {
    // past the resynchronization point, crank at every block boundary
    // shifted by the two check bytes
    if (byteCount > extraCrankCount) {
      // Boundaries are shifted by two bytes. With 8-byte blocks, cranks fall at 18, 26 and 34
      // instead of 16, 24 and 32.
      if ((byteCount - 2) % CIPHER_BLOCK_SIZE == 0)
        return true;
      else
        return false;
    }
    // before that, crank as plain CFB does and once more at the
    // resynchronization point
    else if (super.needCrank() || byteCount ==  extraCrankCount)
      return true;
    else
      return false;
  }
}
