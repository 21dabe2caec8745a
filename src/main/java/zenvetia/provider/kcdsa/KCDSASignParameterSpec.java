package zenvetia.provider.kcdsa;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Carries a public value y that KCDSAwithAnyMD.engineSetParameter copies for signing; the
 * no-argument constructor leaves it null.
 */
public class KCDSASignParameterSpec implements AlgorithmParameterSpec
{
    private BigInteger y;

    public KCDSASignParameterSpec(BigInteger I)
    {
        this.y = I;
    }

    public KCDSASignParameterSpec()
    {
    }

    public BigInteger getY()
    {
        return y;
    }
}
