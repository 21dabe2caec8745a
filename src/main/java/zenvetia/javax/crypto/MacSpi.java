package zenvetia.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public abstract class MacSpi {
    protected abstract int engineGetMacLength();

    protected abstract void engineInit(Key key, AlgorithmParameterSpec params)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void engineUpdate(byte[] input, int offset, int len);

    /** Completes the MAC and resets for the next message under the same key. */
    protected abstract byte[] engineDoFinal();
}
