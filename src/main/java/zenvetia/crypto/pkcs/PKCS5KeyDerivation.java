package zenvetia.crypto.pkcs;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.javax.crypto.MessageDigest;
import zenvetia.javax.crypto.spec.PBEParameterSpec;

/**
 * PBKDF1 (PKCS#5 v2.0, 5.1): T1 = Hash(password || salt), Ti = Hash(Ti-1), the iteration count
 * times; the derived bytes are the last T, the digest's whole output.
 */
public class PKCS5KeyDerivation {
  private final MessageDigest md;

  public PKCS5KeyDerivation(MessageDigest md) {
    this.md = md;
  }

  /**
   * @param key the password bytes, as key.getEncoded() gives them
   * @param params a PBEParameterSpec with the salt and iteration count
   */
  public byte[] generateKey(Key key, AlgorithmParameterSpec params)
    throws InvalidKeyException, InvalidAlgorithmParameterException {
    if (key == null || key.getEncoded() == null)
      throw new InvalidKeyException("No password");
    if (!(params instanceof PBEParameterSpec))
      throw new InvalidAlgorithmParameterException("Not a PBE parameter spec");
    PBEParameterSpec spec = (PBEParameterSpec)params;
    if (spec.getIterationCount() < 1)
      throw new InvalidAlgorithmParameterException("Iteration count must be positive");
    md.reset();
    md.update(key.getEncoded());
    byte[] t = md.digest(spec.getSalt());
    for (int i = 1; i < spec.getIterationCount(); i++)
      t = md.digest(t);
    return t;
  }
}
