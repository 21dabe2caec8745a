/*
 * Adapts a BouncyCastle block engine to this provider's CipherSpi contract. engineSetMode and
 * engineSetPadding only record flags; engineInit reads them to build a buffered chain (an optional
 * CBC wrapper and optional PKCS7 padding) and keys it, and engineDoFinal pushes a whole message
 * through that chain in one call. Mode and padding must therefore be set before engineInit, and a
 * later change takes effect only at the next init.
 */
package zenvetia.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.CipherSpi;
import zenvetia.javax.crypto.IllegalBlockSizeException;
import zenvetia.javax.crypto.NoSuchPaddingException;
import zenvetia.javax.crypto.spec.IvParameterSpec;

/**
 * A 16-byte block cipher in ECB (default) or CBC mode, with NoPadding (default) or PKCS5
 * padding; the block transform is BouncyCastle's engine. CBC given no IV uses an all-zero IV.
 */
public abstract class BlockCipherSpi extends CipherSpi {
  /**
   * The same engine object is wrapped by every chain this instance builds, so each engineInit
   * re-keys it.
   */
  private final BlockCipher engine;
  private boolean cbc = false;
  private boolean pkcs5 = false;
  /**
   * Built by engineInit; engineDoFinal reads it, so init must come first.
   */
  private BufferedBlockCipher cipher;

  protected BlockCipherSpi(BlockCipher engine) {
    this.engine = engine;
  }

  /**
   * Names are matched case-insensitively; an unknown name throws and leaves the previous flag as
   * it was.
   */
  protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
    if (mode.equalsIgnoreCase("CBC"))
      cbc = true;
    else if (mode.equalsIgnoreCase("ECB"))
      cbc = false;
    else
      throw new NoSuchAlgorithmException("Unsupported mode " + mode);
  }

  protected void engineSetPadding(String padding) throws NoSuchPaddingException {
    // Both PKCS5 names map to BouncyCastle's PKCS7Padding, which pads to the engine's 16-byte
    // block, the same scheme PKCS5 padding uses for that block size.
    if (padding.equalsIgnoreCase("PKCS5") || padding.equalsIgnoreCase("PKCS5Padding"))
      pkcs5 = true;
    else if (padding.equalsIgnoreCase("NoPadding"))
      pkcs5 = false;
    else
      throw new NoSuchPaddingException("Unsupported padding " + padding);
  }

  protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidKeyException, InvalidAlgorithmParameterException {
    if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.DECRYPT_MODE)
      throw new InvalidAlgorithmParameterException("Unsupported operation mode " + opmode);
    // A key without an encoding cannot supply raw key bytes, so it is rejected before any
    // parameters are built.
    if (key == null || key.getEncoded() == null)
      throw new InvalidKeyException("No key bytes");
    if (params != null && !(params instanceof IvParameterSpec))
      throw new InvalidAlgorithmParameterException("Not an IV parameter spec");
    CipherParameters cp = new KeyParameter(key.getEncoded());
    if (cbc) {
      // With no spec the IV is a zero array of the block size, 16 bytes here; a supplied IV of any
      // other length is rejected on the next line.
      byte[] iv = (params == null) ? new byte[engine.getBlockSize()] : ((IvParameterSpec)params).getIV();
      if (iv.length != engine.getBlockSize())
        throw new InvalidAlgorithmParameterException("IV must be " + engine.getBlockSize() + " bytes");
      cp = new ParametersWithIV(cp, iv);
    }
    BlockCipher mode = cbc ? CBCBlockCipher.newInstance(engine) : engine;
    // Without padding the buffered cipher accepts only whole blocks at doFinal; 20 bytes, for
    // example, fail there and surface as IllegalBlockSizeException.
    cipher = pkcs5 ? new PaddedBufferedBlockCipher(mode, new PKCS7Padding()) : new BufferedBlockCipher(mode);
    try {
      // The engine reports a key of the wrong length, such as 20 bytes for SEED, with
      // IllegalArgumentException, which is turned into the checked key exception.
      cipher.init(opmode == Cipher.ENCRYPT_MODE, cp);
    } catch (IllegalArgumentException e) {
      throw new InvalidKeyException(e.getMessage());
    }
  }

  protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
    throws IllegalBlockSizeException, BadPaddingException {
    // getOutputSize is an upper bound: encrypting 20 bytes with PKCS5 gives 32, while decrypting
    // 32 bytes allots 32 even though padding removal may leave only 20, so the array can be longer
    // than the result.
    byte[] out = new byte[cipher.getOutputSize(inputLen)];
    int len;
    try {
      len = cipher.processBytes(input, inputOffset, inputLen, out, 0);
      // The buffered cipher's doFinal also resets it, so the next engineDoFinal starts again from
      // the IV given at init.
      len += cipher.doFinal(out, len);
    } catch (DataLengthException e) {
      // Resetting discards any partly buffered block so a failed call does not leak bytes into the
      // next one.
      cipher.reset();
      throw new IllegalBlockSizeException(e.getMessage());
    } catch (InvalidCipherTextException e) {
      cipher.reset();
      throw new BadPaddingException(e.getMessage());
    }
    // The copy is only needed when padding removal left the result shorter than the allotted
    // array.
    if (len == out.length)
      return out;
    byte[] result = new byte[len];
    System.arraycopy(out, 0, result, 0, len);
    return result;
  }
}
