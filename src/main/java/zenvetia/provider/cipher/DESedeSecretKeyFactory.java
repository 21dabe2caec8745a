package zenvetia.provider.cipher;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactorySpi;
import zenvetia.javax.crypto.spec.DESedeKeySpec;
import zenvetia.javax.crypto.spec.SecretKeySpec;

/**
 * This class implements a DESede secret key factory. 
 */
public final class DESedeSecretKeyFactory extends SecretKeyFactorySpi {
  /**
   * Generates a DESede object from the provided key specification (key material).
   * @param keySpec the key specification.
   * @return the generated secret key.
   * @exception InvalidKeySpecException if the key specification is invalid.
   */
  protected SecretKey engineGenerateSecret(KeySpec keySpec) 
    throws InvalidKeySpecException { 

    // check whether we support the given key specification
    if (keySpec instanceof DESedeKeySpec) {
      // return the new DESede secret key
      return new DESedeSecretKey(((DESedeKeySpec)keySpec).getKey());
    }
    // check for a general secret key specification
    else if (keySpec instanceof SecretKeySpec) {
      // verify the algorithm
      if (!((SecretKeySpec)keySpec).getAlgorithm().equals("DESede"))
        throw new InvalidKeySpecException("Not a DESede key spec");
      // return the new DESede secret key
      return new DESedeSecretKey(((SecretKeySpec)keySpec).getEncoded());
    } else {
      // Any other spec type is rejected here. A null spec also lands here, because instanceof is
      // false for null.
      throw new InvalidKeySpecException("Not a DESede key spec");
    }
  }

  /**
   * Returns a specification of this key in the requested type.
   * @param key the key.
   * @param keySpec the key specification type.
   * @return the requested key specification.
   * @exception InvalidKeySpecException.
   */

  protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec)
    throws InvalidKeySpecException {

    // verify the algorithm
    if (!key.getAlgorithm().equals("DESede"))
      throw new InvalidKeySpecException("Not a DES key");

    // verify the format
    if (!key.getFormat().equals("RAW"))
      throw new InvalidKeySpecException("Key in unrecognized format"); 

    // check for a valid key specification
    if (!keySpec.getName().equals("zenvetia.javax.crypto.spec.DESedeKeySpec"))
      throw new InvalidKeySpecException("Not a DESede key spec");
    // try to return the requested key specification
    try {
      // The spec class is matched by its exact name, so subclasses and supertypes are refused. Any
      // key reporting DESede and RAW is accepted, whatever its class.
      return new DESedeKeySpec(key.getEncoded());
    } catch (InvalidKeyException invalidKeyException) {
      // This method may only throw InvalidKeySpecException, so the constructor's
      // InvalidKeyException is rethrown with its message kept.
      throw new InvalidKeySpecException("Bad key " + invalidKeyException.getMessage());
    }
  }

  /**
   * Translates the input key into a corresponding key of this
   * factory.
   * @param key the key.
   * @return the translated key.
   * @exception InvalidKeyException.
   */
  protected SecretKey engineTranslateKey(SecretKey key) 
    throws InvalidKeyException {
    // verify the algorithm
    if (!key.getAlgorithm().equals("DESede"))
      throw new InvalidKeyException("Not a DESede key");
    // verify the format    
    if (!key.getFormat().equals("RAW"))
      throw new InvalidKeyException("Key in unrecognized format");
    // create the translated key
    return new DESedeSecretKey(key.getEncoded());
  }
}
