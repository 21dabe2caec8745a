/*
 * Finds a SecretKeyFactorySpi for the algorithm in the named provider through Engine and hands key
 * specifications to it unchanged. Which spec types are accepted, and how others fail, is left to
 * that implementation.
 */
package zenvetia.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Turns key specifications into secret keys.
 */
public class SecretKeyFactory {
    private final SecretKeyFactorySpi spi;

    protected SecretKeyFactory(SecretKeyFactorySpi spi) {
        this.spi = spi;
    }

    public static final SecretKeyFactory getInstance(String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException {
        return new SecretKeyFactory(
            (SecretKeyFactorySpi)Engine.newSpi(SecretKeyFactorySpi.class, "SecretKeyFactory", algorithm, provider));
    }

    public final SecretKey generateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        return spi.engineGenerateSecret(keySpec);
    }
}
