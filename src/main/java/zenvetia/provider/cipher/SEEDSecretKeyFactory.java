package zenvetia.provider.cipher;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactorySpi;
import zenvetia.javax.crypto.spec.SEEDKeySpec;
import zenvetia.javax.crypto.spec.SecretKeySpec;

/**
 * This class implements a SEED secret key factory.
 */
public class SEEDSecretKeyFactory extends SecretKeyFactorySpi {
  /**
   * Generates a SEED secret key object from a SEEDKeySpec or a SecretKeySpec named "SEED".
   * @exception InvalidKeySpecException if the key specification is invalid.
   */
  protected SecretKey engineGenerateSecret(KeySpec keySpec)
    throws InvalidKeySpecException {
    if (keySpec instanceof SEEDKeySpec) {
      return new SEEDSecretKey(((SEEDKeySpec)keySpec).getKey());
    } else if (keySpec instanceof SecretKeySpec) {
      if (!((SecretKeySpec)keySpec).getAlgorithm().equals("SEED"))
        throw new InvalidKeySpecException("Not a SEED key spec");
      return new SEEDSecretKey(((SecretKeySpec)keySpec).getEncoded());
    } else {
      throw new InvalidKeySpecException("Not a SEED key spec");
    }
  }
}
