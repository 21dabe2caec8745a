/*
 * Contract for turning a key specification into a SecretKey, rejecting specs that do not suit it.
 */
package zenvetia.javax.crypto;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

public abstract class SecretKeyFactorySpi {
    protected abstract SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException;
}
