package zenvetia.javax.crypto;

/**
 * SPI of the ZenveTia signatures; java.security.Signature serves them too.
 */
public abstract class SignatureSpi extends java.security.SignatureSpi {
}
