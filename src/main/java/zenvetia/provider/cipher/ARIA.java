package zenvetia.provider.cipher;

import org.bouncycastle.crypto.engines.ARIAEngine;

/**
 * ARIA block cipher (16, 24 or 32-byte key).
 */
public final class ARIA extends BlockCipherSpi {
  public ARIA() {
    super(new ARIAEngine());
  }
}
