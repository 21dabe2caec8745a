/*
 * Holds caller-supplied raw bytes as a secret key that reports algorithm "HMAC" and format "RAW".
 */
package zenvetia.provider.hmac;

import zenvetia.javax.crypto.SecretKey;

public class HMACSecretKey implements SecretKey
{
    private byte [] keyBytes;

    protected HMACSecretKey(byte[] bytes)
    {
        this.keyBytes = bytes;
    }

    public String getAlgorithm()
    {
        return new String("HMAC");
    }

    public String getFormat()
    {
        return new String("RAW");
    }

    public byte [] getEncoded()
    {
        // Cloning keeps callers from changing the stored key bytes.
        return this.keyBytes.clone();
    }
}
