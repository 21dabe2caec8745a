package zenvetia.provider.cipher;

import org.bouncycastle.crypto.engines.SEEDEngine;

/**
 * SEED block cipher (16-byte key).
 */
public final class SEED extends BlockCipherSpi {
  public SEED() {
    super(new SEEDEngine());
  }
}
