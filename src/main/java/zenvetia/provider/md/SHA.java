/*
 * Computes the SHA digests by forwarding to a JDK java.security.MessageDigest chosen by its
 * standard name. Each nested class binds one name and is the class the provider table registers,
 * while the wrapped digest holds all running state.
 */
package zenvetia.provider.md;

import java.security.NoSuchAlgorithmException;

import zenvetia.javax.crypto.MessageDigestSpi;

/**
 * The SHA family, computed by the JDK's digests; each nested class is one registered algorithm.
 */
public abstract class SHA extends MessageDigestSpi
{
  private final java.security.MessageDigest md;

  /**
   * The standard JDK name, such as "SHA-256", is passed in by the nested class and fixed for the
   * object's life.
   */
  protected SHA(String name)
  {
    try {
      md = java.security.MessageDigest.getInstance(name);
    } catch (NoSuchAlgorithmException e) {
      // A JDK without the algorithm fails at construction with an unchecked exception, since the
      // SPI constructor declares no checked one.
      throw new IllegalStateException(name + " is missing from the JDK", e);
    }
  }

  protected int engineGetDigestLength()
  {
    // Taken from the wrapped digest, for example 20 for SHA-1 and 32 for SHA-256.
    return md.getDigestLength();
  }

  protected void engineUpdate(byte input)
  {
    md.update(input);
  }

  protected void engineUpdate(byte[] input, int offset, int len)
  {
    md.update(input, offset, len);
  }

  protected byte[] engineDigest()
  {
    // The JDK digest resets itself after digest(), so the object is ready for a new message
    // without an explicit reset.
    return md.digest();
  }

  protected void engineReset()
  {
    md.reset();
  }

  public static final class SHA1 extends SHA { public SHA1() { super("SHA-1"); } }

  public static final class SHA224 extends SHA { public SHA224() { super("SHA-224"); } }

  public static final class SHA256 extends SHA { public SHA256() { super("SHA-256"); } }

  public static final class SHA384 extends SHA { public SHA384() { super("SHA-384"); } }

  public static final class SHA512 extends SHA { public SHA512() { super("SHA-512"); } }
}
