/*
 * Thin wrapper over a java.security.Signature from a named provider. initSign or initVerify
 * chooses the role, update feeds the data, and sign or verify finishes. Each call forwards
 * unchanged, so the standard class's state rules and exceptions apply; for example, update before
 * init throws SignatureException.
 */
package zenvetia.javax.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;

/**
 * Signature engine over the signature that the provider registered.
 */
public class Signature {
    private final java.security.Signature sig;

    private Signature(java.security.Signature sig) {
        this.sig = sig;
    }

    public static Signature getInstance(String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException {
        // Lookup uses the standard getInstance, not Engine.
        return new Signature(java.security.Signature.getInstance(algorithm, provider));
    }

    public final void initSign(PrivateKey key) throws InvalidKeyException {
        sig.initSign(key);
    }

    public final void initVerify(PublicKey key) throws InvalidKeyException {
        sig.initVerify(key);
    }

    public final void update(byte[] data) throws SignatureException {
        sig.update(data);
    }

    public final void update(byte[] data, int offset, int len) throws SignatureException {
        sig.update(data, offset, len);
    }

    public final byte[] sign() throws SignatureException {
        return sig.sign();
    }

    /**
     * Returns false on a mismatch; a malformed signature may throw SignatureException instead.
     */
    public final boolean verify(byte[] signature) throws SignatureException {
        return sig.verify(signature);
    }
}
