/*
 * Thin wrapper around a java.security.MessageDigest obtained from a named provider. Each method
 * forwards unchanged, so state handling, the reset after digest and the exceptions follow the
 * standard class.
 */
package zenvetia.javax.crypto;

import java.security.DigestException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Message digest engine over the digest that the provider registered.
 */
public class MessageDigest {
    private final java.security.MessageDigest md;

    private MessageDigest(java.security.MessageDigest md) {
        this.md = md;
    }

    public static MessageDigest getInstance(String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException {
        // Lookup goes through the standard getInstance rather than Engine.
        return new MessageDigest(java.security.MessageDigest.getInstance(algorithm, provider));
    }

    public void update(byte[] input) {
        md.update(input);
    }

    public void update(byte[] input, int offset, int len) {
        md.update(input, offset, len);
    }

    public byte[] digest() {
        return md.digest();
    }

    public byte[] digest(byte[] input) {
        return md.digest(input);
    }

    /**
     * Writes the digest into buf at offset and returns its length. A len smaller than the digest
     * length throws DigestException.
     */
    public int digest(byte[] buf, int offset, int len) throws DigestException {
        return md.digest(buf, offset, len);
    }

    public void reset() {
        md.reset();
    }
}
