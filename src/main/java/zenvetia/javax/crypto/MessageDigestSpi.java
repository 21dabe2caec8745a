package zenvetia.javax.crypto;

/**
 * SPI of the ZenveTia message digests; java.security.MessageDigest serves them too.
 */
public abstract class MessageDigestSpi extends java.security.MessageDigestSpi {
}
