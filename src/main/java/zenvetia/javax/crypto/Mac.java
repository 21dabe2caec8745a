/*
 * Drives a provider MacSpi found by name through Engine: init with a key, feed data with update,
 * then call doFinal to get the code. The initialized flag guards update and doFinal.
 */
package zenvetia.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Message authentication code engine.
 */
public class Mac {
    private final MacSpi spi;
    private boolean initialized = false;

    protected Mac(MacSpi spi) {
        this.spi = spi;
    }

    public static final Mac getInstance(String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException {
        return new Mac((MacSpi)Engine.newSpi(MacSpi.class, "Mac", algorithm, provider));
    }

    public final int getMacLength() {
        return spi.engineGetMacLength();
    }

    public final void init(Key key) throws InvalidKeyException {
        try {
            // Key-only init passes null parameters. A parameter error surfaces as
            // InvalidKeyException carrying only the message.
            spi.engineInit(key, null);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e.getMessage());
        }
        // Set only after engineInit succeeds, so a failed first init leaves the MAC unusable.
        initialized = true;
    }

    public final void update(byte[] input) {
        if (!initialized)
            throw new IllegalStateException("MAC not initialized");
        spi.engineUpdate(input, 0, input.length);
    }

    public final byte[] doFinal() {
        if (!initialized)
            throw new IllegalStateException("MAC not initialized");
        return spi.engineDoFinal();
    }

    /** Writes the first len bytes of the MAC to output at offset. */
    public final void doFinal(byte[] output, int offset, int len) throws ShortBufferException {
        // The MAC is computed before the size check, so a too-short buffer still completes the
        // current MAC. With a 20-byte MAC, len 10 copies the first 10 bytes and len 21 throws.
        byte[] mac = doFinal();
        if (len > mac.length || output.length - offset < len)
            throw new ShortBufferException("Output buffer too short");
        System.arraycopy(mac, 0, output, offset, len);
    }
}
