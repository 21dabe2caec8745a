/*
 * Computes a 128-bit digest through the MessageDigestSpi hooks, using the same buffering, padding
 * and byte-order scheme as the 160-bit class beside it. engineUpdate gathers input into a 64-byte
 * block and compresses each full block into the four-word mdBuffer through doDecodeBlock.
 * engineDigest appends 0x80, zeros and the 64-bit little-endian bit count, compresses one or two
 * final blocks, returns 16 little-endian bytes and resets. The four step functions each mix one
 * message word and one constant into one register.
 */
package zenvetia.provider.md;

import zenvetia.javax.crypto.MessageDigestSpi;

/**
 * Implementation of MD5
 */

public final class MD5 extends MessageDigestSpi implements Cloneable
{

  private static int blockSize=64;

  private byte[] inputBuffer = new byte[blockSize];
  private int inputBufferOffset=0; // offset to unused in input buffer
  private int[] mdBuffer; // four words for a md hash 
  /**
   * Running byte count since the last reset; padding length and the encoded bit length both come
   * from it.
   */
  private long plainTextLength=0; // in bytes

  /**
   * constructor
   */
  public MD5()
  {
    super();

    // initialization
    mdBuffer = new int[4];
    
    // These starting values must match the ones in doReset so that a new instance and a reset one
    // agree.
    mdBuffer[0] = 0x67452301;
    mdBuffer[1] = 0xEFCDAB89;
    mdBuffer[2] = 0x98BADCFE;
    mdBuffer[3] = 0x10325476;
    

  }

  /**
   * Both padding branches leave inputBufferOffset at 56 before the 8 length bytes are written at
   * indexes 56..63.
   */
  protected byte[] engineDigest()
  {

    //== adding padding, write: | len(byte)<=64 |
    int temp = 56 - (int) (plainTextLength & 0x3F); // if not positive => temp + 64
    // Example with 20 bytes buffered: temp = 36, so pad = 36. With 56 buffered: temp = 0, so pad =
    // 64.
    int pad = (temp > 0) ? temp : (64 + temp);
    int pad_start;

    inputBuffer[inputBufferOffset] = (byte) 0x80;

    // With 56 buffered: 56 + 64 > 64, so pad_start = 8, bytes 57..63 are zeroed and this block is
    // compressed first.
    if (inputBufferOffset + pad > blockSize)
    { // not fit
      pad_start = blockSize - inputBufferOffset;
      for (int i = 1; i < pad_start; i++)
        inputBuffer[inputBufferOffset + i] = 0;
      doDecodeBlock(mdBuffer, bytesToInts(inputBuffer, 0, blockSize));
      // A negative offset lets the zeroing loop below write from index 0. With 56 buffered, i runs
      // 8..63, which writes indexes 0..55.
      inputBufferOffset = -pad_start;
    }
    else
      pad_start = 1;

    for (int i = pad_start; i < pad; i++)
      inputBuffer[inputBufferOffset + i] = 0;
    inputBufferOffset += pad;

    //== adding size, write len(byte)
    long bitLength = plainTextLength * 8L; // bit length
    // Writes the 64-bit bit count lowest byte first.
    for (int i = 0; i < 8; i++)
      inputBuffer[inputBufferOffset + i] =
          (byte) ((bitLength >>> 8 * i) & 0xFF);

    doDecodeBlock(mdBuffer, bytesToInts(inputBuffer, 0, blockSize));

    // Four words become 16 bytes, low byte first, before the state is reset for reuse.
    byte[] retval = intsToBytes(mdBuffer);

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
    mdBuffer[0] = 0x67452301;
    mdBuffer[1] = 0xEFCDAB89;
    mdBuffer[2] = 0x98BADCFE;
    mdBuffer[3] = 0x10325476;

    

  }

  protected void engineUpdate(byte input)
  {
    byte[] in = new byte[1];
    in[0] = input;
    engineUpdate(in, 0, 1);
  }

  
  protected void engineUpdate(final byte[] input, final int inputOffset,
      final int length)
  {

    int len;
    int left = length;
    int inputUsed = 0;

    // Each pass completes and compresses one block. An exact fit compresses immediately, so the
    // offset is never left at 64.
    while ((len = blockSize - inputBufferOffset) <= left)
    {
      System.arraycopy(input, inputUsed + inputOffset, inputBuffer,
          inputBufferOffset, len);
      doDecodeBlock(mdBuffer, bytesToInts(inputBuffer, 0, blockSize));
      left -= len;
      inputBufferOffset = 0;
      inputUsed += len;
    }

    System.arraycopy(input, inputUsed + inputOffset, inputBuffer,
        inputBufferOffset, left);
    inputBufferOffset += left;

    // adding length of text input
    plainTextLength += length;

  }

  /**
   * Copies the arrays into a new instance, so the clone and the original evolve independently.
   */
  public Object clone() throws CloneNotSupportedException
  {

    MD5 retval = new MD5();
    retval.inputBufferOffset = inputBufferOffset;
    retval.plainTextLength = plainTextLength;
    System.arraycopy(mdBuffer, 0, retval.mdBuffer, 0, 4);
    System.arraycopy(inputBuffer, 0, retval.inputBuffer, 0, blockSize);
    return retval;
  }

  // step 1
  private static void FF(int[] state, int[] block, int aIdx, int bIdx, int cIdx,
	      int dIdx, int wordIndex, int s, final int constant)
  {
    
    // Adds the choice function of B, C and D, the message word and the step constant to A, rotates
    // A left by s, then adds B.
    state[aIdx] += (state[bIdx] & state[cIdx] | ~state[bIdx] & state[dIdx])
        + block[wordIndex] + constant;
    state[aIdx] = (state[aIdx] << s) | (state[aIdx] >>> (32 - s));
    state[aIdx] += state[bIdx];

  }

  // step 2
  private static void GG(int[] state, int[] block, int aIdx, int bIdx, int cIdx,
	      int dIdx, int wordIndex, int s, final int constant)
  {

    state[aIdx] += (state[bIdx] & state[dIdx] | state[cIdx] & ~state[dIdx])
        + block[wordIndex] + constant;
    state[aIdx] = (state[aIdx] << s) | (state[aIdx] >>> (32 - s));
    state[aIdx] += state[bIdx];
  }

  // step 3
  private static void HH(int[] state, int[] block, int aIdx, int bIdx, int cIdx,
	      int dIdx, int wordIndex, int s, final int constant)
  {
    
    state[aIdx] += (state[bIdx] ^ state[cIdx] ^ state[dIdx])
        + block[wordIndex] + constant;
    state[aIdx] = (state[aIdx] << s) | (state[aIdx] >>> (32 - s));
    state[aIdx] += state[bIdx];
  }

  // step 4
  private static void II(int[] state, int[] block, int aIdx, int bIdx, int cIdx,
	      int dIdx, int wordIndex, int s, final int constant)
  {
    
    state[aIdx] += (state[cIdx] ^ (state[bIdx] | ~state[dIdx]))
        + block[wordIndex] + constant;
    state[aIdx] = (state[aIdx] << s) | (state[aIdx] >>> (32 - s));
    state[aIdx] += state[bIdx];
  }

  /**
   * Runs 64 steps directly on inout after saving its starting value in temp. The final loop adds
   * that value back, which is the feed-forward step.
   */
  private static void doDecodeBlock(int[] inout, int[] block)
  {

    int[] temp = new int[4];

    // Copy state
    System.arraycopy(inout, 0, temp, 0, 4);

    // round 1
    FF(inout, block, 0, 1, 2, 3, 0, 7, 0xD76AA478);
    // Each step rotates the roles of the four registers, and the word index and shift count vary
    // from step to step.
    FF(inout, block, 3, 0, 1, 2, 1, 12, 0xE8C7B756);
    FF(inout, block, 2, 3, 0, 1, 2, 17, 0x242070DB);
    FF(inout, block, 1, 2, 3, 0, 3, 22, 0xC1BDCEEE);
    FF(inout, block, 0, 1, 2, 3, 4, 7, 0xF57C0FAF);
    FF(inout, block, 3, 0, 1, 2, 5, 12, 0x4787C62A);
    FF(inout, block, 2, 3, 0, 1, 6, 17, 0xA8304613);
    FF(inout, block, 1, 2, 3, 0, 7, 22, 0xFD469501);
    FF(inout, block, 0, 1, 2, 3, 8, 7, 0x698098D8);
    FF(inout, block, 3, 0, 1, 2, 9, 12, 0x8B44F7AF);
    FF(inout, block, 2, 3, 0, 1, 10, 17, 0xFFFF5BB1);
    FF(inout, block, 1, 2, 3, 0, 11, 22, 0x895CD7BE);
    FF(inout, block, 0, 1, 2, 3, 12, 7, 0x6B901122);
    FF(inout, block, 3, 0, 1, 2, 13, 12, 0xFD987193);
    FF(inout, block, 2, 3, 0, 1, 14, 17, 0xA679438E);
    FF(inout, block, 1, 2, 3, 0, 15, 22, 0x49B40821);

    // round 2
    GG(inout, block, 0, 1, 2, 3, 1, 5, 0xF61E2562);
    GG(inout, block, 3, 0, 1, 2, 6, 9, 0xC040B340);
    GG(inout, block, 2, 3, 0, 1, 11, 14, 0x265E5A51);
    GG(inout, block, 1, 2, 3, 0, 0, 20, 0xE9B6C7AA);
    GG(inout, block, 0, 1, 2, 3, 5, 5, 0xD62F105D);
    GG(inout, block, 3, 0, 1, 2, 10, 9, 0x02441453);
    GG(inout, block, 2, 3, 0, 1, 15, 14, 0xD8A1E681);
    GG(inout, block, 1, 2, 3, 0, 4, 20, 0xE7D3FBC8);
    GG(inout, block, 0, 1, 2, 3, 9, 5, 0x21E1CDE6);
    GG(inout, block, 3, 0, 1, 2, 14, 9, 0xC33707D6);
    GG(inout, block, 2, 3, 0, 1, 3, 14, 0xF4D50D87);
    GG(inout, block, 1, 2, 3, 0, 8, 20, 0x455A14ED);
    GG(inout, block, 0, 1, 2, 3, 13, 5, 0xA9E3E905);
    GG(inout, block, 3, 0, 1, 2, 2, 9, 0xFCEFA3F8);
    GG(inout, block, 2, 3, 0, 1, 7, 14, 0x676F02D9);
    GG(inout, block, 1, 2, 3, 0, 12, 20, 0x8D2A4C8A);

    // round 3
    HH(inout, block, 0, 1, 2, 3, 5, 4, 0xFFFA3942);
    HH(inout, block, 3, 0, 1, 2, 8, 11, 0x8771F681);
    HH(inout, block, 2, 3, 0, 1, 11, 16, 0x6D9D6122);
    HH(inout, block, 1, 2, 3, 0, 14, 23, 0xFDE5380C);
    HH(inout, block, 0, 1, 2, 3, 1, 4, 0xA4BEEA44);
    HH(inout, block, 3, 0, 1, 2, 4, 11, 0x4BDECFA9);
    HH(inout, block, 2, 3, 0, 1, 7, 16, 0xF6BB4B60);
    HH(inout, block, 1, 2, 3, 0, 10, 23, 0xBEBFBC70);
    HH(inout, block, 0, 1, 2, 3, 13, 4, 0x289B7EC6);
    HH(inout, block, 3, 0, 1, 2, 0, 11, 0xEAA127FA);
    HH(inout, block, 2, 3, 0, 1, 3, 16, 0xD4EF3085);
    HH(inout, block, 1, 2, 3, 0, 6, 23, 0x04881D05);
    HH(inout, block, 0, 1, 2, 3, 9, 4, 0xD9D4D039);
    HH(inout, block, 3, 0, 1, 2, 12, 11, 0xE6DB99E5);
    HH(inout, block, 2, 3, 0, 1, 15, 16, 0x1FA27CF8);
    HH(inout, block, 1, 2, 3, 0, 2, 23, 0xC4AC5665);

    // round 4
    II(inout, block, 0, 1, 2, 3, 0, 6, 0xF4292244);
    II(inout, block, 3, 0, 1, 2, 7, 10, 0x432AFF97);
    II(inout, block, 2, 3, 0, 1, 14, 15, 0xAB9423A7);
    II(inout, block, 1, 2, 3, 0, 5, 21, 0xFC93A039);
    II(inout, block, 0, 1, 2, 3, 12, 6, 0x655B59C3);
    II(inout, block, 3, 0, 1, 2, 3, 10, 0x8F0CCC92);
    II(inout, block, 2, 3, 0, 1, 10, 15, 0xFFEFF47D);
    II(inout, block, 1, 2, 3, 0, 1, 21, 0x85845DD1);
    II(inout, block, 0, 1, 2, 3, 8, 6, 0x6FA87E4F);
    II(inout, block, 3, 0, 1, 2, 15, 10, 0xFE2CE6E0);
    II(inout, block, 2, 3, 0, 1, 6, 15, 0xA3014314);
    II(inout, block, 1, 2, 3, 0, 13, 21, 0x4E0811A1);
    II(inout, block, 0, 1, 2, 3, 4, 6, 0xF7537E82);
    II(inout, block, 3, 0, 1, 2, 11, 10, 0xBD3AF235);
    II(inout, block, 2, 3, 0, 1, 2, 15, 0x2AD7D2BB);
    II(inout, block, 1, 2, 3, 0, 9, 21, 0xEB86D391);

    // add saved state back to state (final)
    for(int i=0;i<4;i++)
      inout[i]+=temp[i];
  }

  // outputs a little-endian binary represention of input array
  private static final byte[] intsToBytes(int[] ints)
  {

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

    // Rounds the word count up, giving 16 words for a 64-byte block. Bytes are placed lowest
    // first, so += acts like OR because the bytes never overlap.
    int retval[] = new int[(length + 3) / 4];

    for (int j = 0; j < length; j++)
    {
      // little-endian
      retval[j / 4] += (bytes[j + offset] & 0xFF) << (8 * (j % 4));
    }
    return retval;
  }

  

}
