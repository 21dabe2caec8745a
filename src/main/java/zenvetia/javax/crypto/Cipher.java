/*
 * Wraps a provider-supplied CipherSpi. getInstance splits the transformation at slashes, asks
 * Engine for the class registered under the first part, and passes any mode and padding parts to
 * it before the Cipher is built. A cipher must be initialized before doFinal; each init call
 * re-keys the SPI, and doFinal processes the whole input in one call.
 */
package zenvetia.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.StringTokenizer;

/**
 * Cipher engine for transformations of the form "ALG", "ALG/MODE" or "ALG/MODE/PADDING": ALG
 * names the registered class, MODE and PADDING are handed to it.
 */
public class Cipher {
    public static final int ENCRYPT_MODE = 1;
    public static final int DECRYPT_MODE = 2;

    /**
     * Shared randomness for the init overloads that are given none.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final CipherSpi spi;
    private boolean initialized = false;

    protected Cipher(CipherSpi spi) {
        this.spi = spi;
    }

    public static final Cipher getInstance(String transformation)
        throws NoSuchAlgorithmException, NoSuchPaddingException {
        // For SEED/CBC/PKCS5 the tokens are SEED, CBC and PKCS5. An empty transformation makes
        // nextToken throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(transformation, "/");
        CipherSpi spi = (CipherSpi)Engine.newSpi(CipherSpi.class, "Cipher", st.nextToken());
        return create(spi, st);
    }

    public static final Cipher getInstance(String transformation, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        StringTokenizer st = new StringTokenizer(transformation, "/");
        CipherSpi spi = (CipherSpi)Engine.newSpi(CipherSpi.class, "Cipher", st.nextToken(), provider);
        return create(spi, st);
    }

    private static Cipher create(CipherSpi spi, StringTokenizer st)
        throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Mode is set before padding. With a one-part transformation neither is set, and any parts
        // after the third are ignored.
        if (st.hasMoreTokens())
            spi.engineSetMode(st.nextToken());
        if (st.hasMoreTokens())
            spi.engineSetPadding(st.nextToken());
        return new Cipher(spi);
    }

    /** Changes the padding after getInstance, for example to "OAEP". */
    public void engineSetPadding(String padding) throws NoSuchPaddingException {
        spi.engineSetPadding(padding);
    }

    public final void init(int opmode, Key key) throws InvalidKeyException {
        try {
            // This overload declares only InvalidKeyException, so a parameter error is rethrown as
            // one, keeping the original as its cause.
            init(opmode, key, null, RANDOM);
        } catch (InvalidAlgorithmParameterException e) {
            InvalidKeyException ike = new InvalidKeyException(e.getMessage());
            ike.initCause(e);
            throw ike;
        }
    }

    public final void init(int opmode, Key key, AlgorithmParameterSpec params)
        throws InvalidKeyException, InvalidAlgorithmParameterException {
        init(opmode, key, params, RANDOM);
    }

    public final void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Cleared first so that, if engineInit fails, doFinal refuses to run instead of using an
        // earlier setup.
        initialized = false;
        spi.engineInit(opmode, key, params, random);
        initialized = true;
    }

    public final byte[] doFinal(byte[] input) throws IllegalBlockSizeException, BadPaddingException {
        if (!initialized)
            throw new IllegalStateException("Cipher not initialized");
        // The whole array goes to the SPI in one call; null input throws NullPointerException
        // here.
        return spi.engineDoFinal(input, 0, input.length);
    }
}
