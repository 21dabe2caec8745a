/*
 * Computes a 160-bit digest through the MessageDigestSpi hooks. engineUpdate collects bytes in a
 * 64-byte buffer and passes each full block to doDecodeBlock, which updates the five-word
 * hasBuffer and keeps a running byte count. engineDigest pads the last block with 0x80, zeros and
 * the 64-bit little-endian bit count, compresses it once or twice, returns the state as 20
 * little-endian bytes and then resets. bytesToInts and intsToBytes convert between bytes and
 * words, and FF, GG, HH and II are the step functions of the four rounds.
 */
package zenvetia.provider.md;

import zenvetia.javax.crypto.MessageDigestSpi;

/**
 * Implementation of HAS-160
 */
public final class HAS160 extends MessageDigestSpi implements Cloneable
{

  private static int blockSize=64;

  /**
   * Holds the bytes of the current partial block; a completed block is compressed at once, so
   * inputBufferOffset stays in 0..63 between calls.
   */
  private byte[] inputBuffer = new byte[blockSize];
  private int inputBufferOffset=0; // offset to unused in input buffer
  // index 0..4 corresponding the registers
  // A, B ,C, D, and E
  private int[] hasBuffer;
  /**
   * Total bytes hashed since the last reset; engineDigest uses it both to size the padding and to
   * write the bit length.
   */
  private long plainTextLength=0; // in bytes

  /**
   * constructor
   */
  public HAS160()
  {
    super();

    // initialization
    hasBuffer = new int[5];
    // These starting values must match the ones in doReset, or a fresh instance and a reset one
    // would give different digests.
    hasBuffer[0] = 0x67452301;
    hasBuffer[1] = 0xEFCDAB89;
    hasBuffer[2] = 0x98BADCFE;
    hasBuffer[3] = 0x10325476;
    hasBuffer[4] = 0xC3D2E1F0;
  }

  /**
   * Both branches end with inputBufferOffset at 56, so the 8 length bytes fill the block up to
   * index 63 exactly.
   */
  protected byte[] engineDigest()
  {

    //== adding padding, write: | len(byte)<=64 |
    int pad_zeros = 56 - (int) (plainTextLength & 0x3F); // if not positive => pad_zeros + 64
    // Example with 10 bytes buffered: pad_zeros = 46, so pad = 46. With 60 buffered: pad_zeros =
    // -4, so pad = 60. With 56 buffered: pad_zeros = 0, so pad = 64, a full extra block.
    int pad = (pad_zeros > 0) ? pad_zeros : (64 + pad_zeros);
    int finalIndex;

    // Writing here is safe because the offset is never 64 between calls.
    inputBuffer[inputBufferOffset] = (byte) 0x80;

    // Example with 60 bytes buffered: 60 + 60 > 64, so finalIndex = 4, bytes 61..63 are zeroed and
    // the block is compressed.
    if (inputBufferOffset + pad > blockSize)
    { // not fit
      finalIndex = blockSize - inputBufferOffset;
      for (int i = 1; i < finalIndex; i++)
        inputBuffer[inputBufferOffset + i] = 0;
      doDecodeBlock(hasBuffer, bytesToInts(inputBuffer, 0, blockSize));
      // A negative offset lets the loop below start at finalIndex and still write from index 0.
      // With 60 buffered, i runs 4..59, which writes indexes 0..55.
      inputBufferOffset = -finalIndex;
    }
    else
      finalIndex = 1;

    for (int i = finalIndex; i < pad; i++)
      inputBuffer[inputBufferOffset + i] = 0;
    inputBufferOffset += pad;

    //== adding size, write len(byte)
    long bitLength = plainTextLength * 8L; // bit length
    // The bit count is stored lowest byte first in indexes 56..63.
    for (int i = 0; i < 8; i++)
      inputBuffer[inputBufferOffset + i] =
          (byte) ((bitLength >>> 8 * i) & 0xFF);

    doDecodeBlock(hasBuffer, bytesToInts(inputBuffer, 0, blockSize));

    // Each of the five words becomes 4 bytes, lowest byte first, giving 20 bytes. The state is
    // then reset so the instance can be reused.
    byte[] retval = intsToBytes(hasBuffer);

    // reset
    doReset();

    return retval;

  }

  protected void engineReset()
  {
    doReset();
  }

  private final void doReset()
  {
    // reset
    inputBufferOffset = 0;
    plainTextLength = 0;
    hasBuffer[0] = 0x67452301;
    hasBuffer[1] = 0xEFCDAB89;
    hasBuffer[2] = 0x98BADCFE;
    hasBuffer[3] = 0x10325476;
    hasBuffer[4] = 0xC3D2E1F0;

  }

  protected void engineUpdate(byte input)
  {
    byte[] in = new byte[1];
    in[0] = input;
    engineUpdate(in, 0, 1);
  }

  /**
   * String.getBytes() without an argument uses the platform default charset, so the digest of a
   * string depends on that setting.
   */
  protected void engineUpdate(final String s)
  {
    byte src[] = s.getBytes();
    engineUpdate(src, 0, src.length);
  }

  protected void engineUpdate(final byte[] input, final int inputOffset,
      final int length)
  {

    int len;
    int left = length;
    int inputUsed = 0;

    // Fills and compresses blocks while the input can complete the current block. An exact fit
    // compresses at once and returns the offset to 0. With a length of 0 the loop never runs.
    while ((len = blockSize - inputBufferOffset) <= left)
    {
      System.arraycopy(input, inputUsed + inputOffset, inputBuffer,
          inputBufferOffset, len);
      doDecodeBlock(hasBuffer, bytesToInts(inputBuffer, 0, blockSize));
      left -= len;
      inputBufferOffset = 0;
      inputUsed += len;

    }

    // Keeps the remainder, which is shorter than the free space, until more input arrives or
    // engineDigest is called.
    System.arraycopy(input, inputUsed + inputOffset, inputBuffer,
        inputBufferOffset, left);
    inputBufferOffset += left;

    // adding length of text input
    plainTextLength += length;

  }

  /**
   * Builds a new instance and copies the arrays rather than their references, so updating the
   * clone never affects this object.
   */
  public Object clone() throws CloneNotSupportedException
  {

    HAS160 retval = new HAS160();
    retval.inputBufferOffset = inputBufferOffset;
    retval.plainTextLength = plainTextLength;
    System.arraycopy(hasBuffer, 0, retval.hasBuffer, 0, 5);
    System.arraycopy(inputBuffer, 0, retval.inputBuffer, 0, blockSize);
    return retval;
  }

  // step 1
  private static void FF(int[] state, int aIdx, int bIdx, int cIdx, int dIdx,
      int eIdx, int word, int s)
  {
    
    // Adds A rotated left by s, the choice function of B, C and D, and the word into E, then
    // rotates B left by 10. The callers rotate which indexes play each role.
    state[eIdx] += ROTL(state[aIdx], s) +
        ((state[bIdx] & state[cIdx]) | ((~state[bIdx]) & state[dIdx])) + word;

    state[bIdx] = ROTL(state[bIdx], 10);
  }

  // step 2
  private static void GG(int[] state, int aIdx, int bIdx, int cIdx, int dIdx,
      int eIdx, int word, int s)
  {

    // Uses XOR of B, C and D with an additive constant; B is rotated by 17 in this round.
    state[eIdx] += ROTL(state[aIdx], s) +
        (state[bIdx] ^ state[cIdx] ^ state[dIdx]) + word + 0x5A827999;

    state[bIdx] = ROTL(state[bIdx], 17);
  }

  // step 3
  private static void HH(int[] state, int aIdx, int bIdx, int cIdx, int dIdx,
      int eIdx, int word, int s)
  {
    
    state[eIdx] += ROTL(state[aIdx], s) +
        (state[cIdx] ^ (state[bIdx] | (~state[dIdx]))) + word + 0x6ED9EBA1;

    state[bIdx] = ROTL(state[bIdx], 25);
  }

  // step 4
  private static void II(int[] state, int aIdx, int bIdx, int cIdx, int dIdx,
      int eIdx, int word, int s)
  {
    
    // Subtracting 0x70E44324 equals adding 0x8F1BBCDC modulo 2^32; B is rotated by 30 in this
    // round.
    state[eIdx] += ROTL(state[aIdx], s) +
        (state[bIdx] ^ state[cIdx] ^ state[dIdx]) + word - 0x70E44324;

    state[bIdx] = ROTL(state[bIdx], 30);
  }

  /**
   * Runs 80 steps (4 rounds × 4 groups × 5) on a copy of the state, then adds the copy back word
   * by word, which is the feed-forward step.
   */
  private static void doDecodeBlock(int[] state, final int[] block)
  {

    int temp = 0;

    // Copy state and make it rotate
    final int[] work = new int[5];
    System.arraycopy(state, 0, work, 0, 5);

    // round 1
    temp = block[8] ^ block[9] ^ block[10] ^ block[11];
    // Each group of five steps starts with the XOR of four message words as an extra word,
    // followed by four single words.
    FF(work, 0, 1, 2, 3, 4, temp, 5);
    // Each call shifts the index tuple right by one, so after five steps every register has taken
    // every role and the pattern repeats.
    FF(work, 4, 0, 1, 2, 3, block[0], 11);
    FF(work, 3, 4, 0, 1, 2, block[1], 7);
    FF(work, 2, 3, 4, 0, 1, block[2], 15);
    FF(work, 1, 2, 3, 4, 0, block[3], 6);

    temp = block[12] ^ block[13] ^ block[14] ^ block[15];
    FF(work, 0, 1, 2, 3, 4, temp, 13);
    FF(work, 4, 0, 1, 2, 3, block[4], 8);
    FF(work, 3, 4, 0, 1, 2, block[5], 14);
    FF(work, 2, 3, 4, 0, 1, block[6], 7);
    FF(work, 1, 2, 3, 4, 0, block[7], 12);

    temp = block[0] ^ block[1] ^ block[2] ^ block[3];
    FF(work, 0, 1, 2, 3, 4, temp, 9);
    FF(work, 4, 0, 1, 2, 3, block[8], 11);
    FF(work, 3, 4, 0, 1, 2, block[9], 8);
    FF(work, 2, 3, 4, 0, 1, block[10], 15);
    FF(work, 1, 2, 3, 4, 0, block[11], 6);

    temp = block[4] ^ block[5] ^ block[6] ^ block[7];
    FF(work, 0, 1, 2, 3, 4, temp, 12);
    FF(work, 4, 0, 1, 2, 3, block[12], 9);
    FF(work, 3, 4, 0, 1, 2, block[13], 14);
    FF(work, 2, 3, 4, 0, 1, block[14], 5);
    FF(work, 1, 2, 3, 4, 0, block[15], 13);

    // round 2
    temp = block[11] ^ block[14] ^ block[1] ^ block[4];
    GG(work, 0, 1, 2, 3, 4, temp, 5);
    GG(work, 4, 0, 1, 2, 3, block[3], 11);
    GG(work, 3, 4, 0, 1, 2, block[6], 7);
    GG(work, 2, 3, 4, 0, 1, block[9], 15);
    GG(work, 1, 2, 3, 4, 0, block[12], 6);

    temp = block[7] ^ block[10] ^ block[13] ^ block[0];
    GG(work, 0, 1, 2, 3, 4, temp, 13);
    GG(work, 4, 0, 1, 2, 3, block[15], 8);
    GG(work, 3, 4, 0, 1, 2, block[2], 14);
    GG(work, 2, 3, 4, 0, 1, block[5], 7);
    GG(work, 1, 2, 3, 4, 0, block[8], 12);

    temp = block[3] ^ block[6] ^ block[9] ^ block[12];
    GG(work, 0, 1, 2, 3, 4, temp, 9);
    GG(work, 4, 0, 1, 2, 3, block[11], 11);
    GG(work, 3, 4, 0, 1, 2, block[14], 8);
    GG(work, 2, 3, 4, 0, 1, block[1], 15);
    GG(work, 1, 2, 3, 4, 0, block[4], 6);

    temp = block[15] ^ block[2] ^ block[5] ^ block[8];
    GG(work, 0, 1, 2, 3, 4, temp, 12);
    GG(work, 4, 0, 1, 2, 3, block[7], 9);
    GG(work, 3, 4, 0, 1, 2, block[10], 14);
    GG(work, 2, 3, 4, 0, 1, block[13], 5);
    GG(work, 1, 2, 3, 4, 0, block[0], 13);

    // round 3
    temp = block[4] ^ block[13] ^ block[6] ^ block[15];
    HH(work, 0, 1, 2, 3, 4, temp, 5);
    HH(work, 4, 0, 1, 2, 3, block[12], 11);
    HH(work, 3, 4, 0, 1, 2, block[5], 7);
    HH(work, 2, 3, 4, 0, 1, block[14], 15);
    HH(work, 1, 2, 3, 4, 0, block[7], 6);

    temp = block[8] ^ block[1] ^ block[10] ^ block[3];
    HH(work, 0, 1, 2, 3, 4, temp, 13);
    HH(work, 4, 0, 1, 2, 3, block[0], 8);
    HH(work, 3, 4, 0, 1, 2, block[9], 14);
    HH(work, 2, 3, 4, 0, 1, block[2], 7);
    HH(work, 1, 2, 3, 4, 0, block[11], 12);

    temp = block[12] ^ block[5] ^ block[14] ^ block[7];
    HH(work, 0, 1, 2, 3, 4, temp, 9);
    HH(work, 4, 0, 1, 2, 3, block[4], 11);
    HH(work, 3, 4, 0, 1, 2, block[13], 8);
    HH(work, 2, 3, 4, 0, 1, block[6], 15);
    HH(work, 1, 2, 3, 4, 0, block[15], 6);

    temp = block[0] ^ block[9] ^ block[2] ^ block[11];
    HH(work, 0, 1, 2, 3, 4, temp, 12);
    HH(work, 4, 0, 1, 2, 3, block[8], 9);
    HH(work, 3, 4, 0, 1, 2, block[1], 14);
    HH(work, 2, 3, 4, 0, 1, block[10], 5);
    HH(work, 1, 2, 3, 4, 0, block[3], 13);

    // round 4
    temp = block[15] ^ block[10] ^ block[5] ^ block[0];
    II(work, 0, 1, 2, 3, 4, temp, 5);
    II(work, 4, 0, 1, 2, 3, block[7], 11);
    II(work, 3, 4, 0, 1, 2, block[2], 7);
    II(work, 2, 3, 4, 0, 1, block[13], 15);
    II(work, 1, 2, 3, 4, 0, block[8], 6);

    temp = block[11] ^ block[6] ^ block[1] ^ block[12];
    II(work, 0, 1, 2, 3, 4, temp, 13);
    II(work, 4, 0, 1, 2, 3, block[3], 8);
    II(work, 3, 4, 0, 1, 2, block[14], 14);
    II(work, 2, 3, 4, 0, 1, block[9], 7);
    II(work, 1, 2, 3, 4, 0, block[4], 12);

    temp = block[7] ^ block[2] ^ block[13] ^ block[8];
    II(work, 0, 1, 2, 3, 4, temp, 9);
    II(work, 4, 0, 1, 2, 3, block[15], 11);
    II(work, 3, 4, 0, 1, 2, block[10], 8);
    II(work, 2, 3, 4, 0, 1, block[5], 15);
    II(work, 1, 2, 3, 4, 0, block[0], 6);

    temp = block[3] ^ block[14] ^ block[9] ^ block[4];
    II(work, 0, 1, 2, 3, 4, temp, 12);
    II(work, 4, 0, 1, 2, 3, block[11], 9);
    II(work, 3, 4, 0, 1, 2, block[6], 14);
    II(work, 2, 3, 4, 0, 1, block[1], 5);
    II(work, 1, 2, 3, 4, 0, block[12], 13);

    // add rotated state to state
    for(int i=0;i<5;i++)
      state[i]+=work[i];

  }

  // outputs a little-endian binary represention of input array
  private static final byte[] intsToBytes(int[] ints)
  {

    // Writes word j/4's byte j%4, lowest byte first; for example 0x67452301 becomes 01 23 45 67.
    byte bytes[] = new byte[ints.length * 4];

    for (int j = 0; j < bytes.length; j++)
    {
      // little-endian
      bytes[j] = (byte) ((ints[j / 4] >>> (8 * (j % 4))) & 0xFF);
    }
    return bytes;
  }

  // input length bytes (little-endian), output an array of
  // ceil(length/4)integers
  private static final int[] bytesToInts(final byte[] bytes, int offset,
      int length)
  {

    // Rounds up, so a length that is not a multiple of 4 leaves the high bytes of the last word at
    // zero. With the 64-byte block this gives 16 words. Using += gives the same result as OR
    // because each byte lands in its own bit range.
    int[] retval = new int[(length + 3) / 4];

    for (int j = 0; j < length; j++)
    {
      // little-endian
      retval[j/4]+=(bytes[j+offset]&0xFF)<<(8*(j%4));

    }
    return retval;
  }

  /* rotate shift left */
  private static int ROTL(int a, int s)
  {
    // The shift counts used here are all between 5 and 30, so both shifts stay within 0..31.
    return ((a << s) | (a >>> (32 - s)));
  }

}
