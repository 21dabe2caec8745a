/*
 * Converts between KCDSA public keys and key specs for the provider. An X.509-encoded spec is
 * parsed as a SubjectPublicKeyInfo: its algorithm parameters supply p, q and g, and its key bits
 * go into the KCDSAPublicKey. In the other direction, the key's getEncoded() bytes are wrapped
 * again as an X509EncodedKeySpec. Private keys and key translation are not handled.
 */
package zenvetia.provider.kcdsa;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import zenvetia.crypto.x509.SubjectPublicKeyInfo;

public class KCDSAKeyFactory extends KeyFactorySpi
{
    protected PublicKey engineGeneratePublic(KeySpec keyspec) throws InvalidKeySpecException
    {
        if (keyspec instanceof KCDSAPublicKeySpec) {
            KCDSAPublicKeySpec encodedSpec = (KCDSAPublicKeySpec) keyspec;

            return new KCDSAPublicKey();

        } else if (keyspec instanceof X509EncodedKeySpec) {
            try {

                X509EncodedKeySpec encodedSpec = (X509EncodedKeySpec) keyspec;
                // Parses the spec's encoded bytes as a SubjectPublicKeyInfo.
                SubjectPublicKeyInfo pki = new SubjectPublicKeyInfo(encodedSpec.getEncoded());
                DSAParameterSpec dsaPS = null;

                String cn = "java.security.spec.DSAParameterSpec";

                // The algorithm identifier's parameters are converted to a DSAParameterSpec, with
                // the class looked up by name.
                dsaPS = (DSAParameterSpec) (pki.getAlgorithmId().getParams()).getParameterSpec(Class
                                                                 .forName(cn));

                return new KCDSAPublicKey(dsaPS, pki.getEncodedKey());
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new InvalidKeySpecException("Bad key spec");
            }
        } else
            throw new InvalidKeySpecException("Cannot convert to KCDSA Public Key");
    }

    protected PrivateKey engineGeneratePrivate(KeySpec keyspec) throws InvalidKeySpecException
    {
        // Every call throws, because no private key spec is accepted.
        throw new InvalidKeySpecException("Cannot convert to RSA Private Key");
    }

    protected KeySpec engineGetKeySpec(Key key, Class keyspec) throws InvalidKeySpecException
    {
        // Only keys whose algorithm is "KCDSA" get past this check; other keys fail before the
        // spec class is examined.
        if (!key.getAlgorithm().equals("KCDSA"))
            throw new InvalidKeySpecException("Not an KCDSA Key");

        // The spec class is matched by its full name, so a subclass of X509EncodedKeySpec does not
        // match here.
        if (keyspec.getName().equals("java.security.spec.X509EncodedKeySpec"))
            return new X509EncodedKeySpec(key.getEncoded());

        if (keyspec.getName().equals("java.security.spec.KCDSAPublicKeySpec"))
            return new KCDSAPublicKeySpec();

        throw new InvalidKeySpecException("Cannot convert to this key spec");
    }

    protected Key engineTranslateKey(Key key) throws InvalidKeyException
    {
        // Every call throws, so keys from other providers cannot be translated.
        throw new InvalidKeyException("Not yet supported");
    }
}
