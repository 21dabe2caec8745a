package zenvetia.provider.hmac;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.javax.crypto.MacSpi;
import zenvetia.javax.crypto.MessageDigest;

/**
 * HMAC (RFC 2104) over the digest md, whose output is L bytes and whose block is 64 bytes.
 * Subclasses set md and L in their constructors.
 */
public abstract class HMACwithAnyMD extends MacSpi
{
    protected MessageDigest md;
    protected int L;

    /** the key, zero-padded to the block length */
    private byte[] key;

    /** Block length of the digest in bytes. */
    protected int blockLength()
    {
        return 64;
    }

    protected int engineGetMacLength()
    {
        return L;
    }

    protected void engineInit(Key key, AlgorithmParameterSpec params) throws InvalidKeyException
    {
        byte[] k = (key == null) ? null : key.getEncoded();
        if (k == null)
            throw new InvalidKeyException("No key bytes");
        md.reset();
        if (k.length > blockLength())
            k = md.digest(k);
        this.key = new byte[blockLength()];
        System.arraycopy(k, 0, this.key, 0, k.length);
        md.update(pad(0x36));
    }

    protected void engineUpdate(byte[] input, int offset, int len)
    {
        md.update(input, offset, len);
    }

    protected byte[] engineDoFinal()
    {
        byte[] inner = md.digest();
        md.update(pad(0x5c));
        byte[] mac = md.digest(inner);
        md.update(pad(0x36));
        return mac;
    }

    private byte[] pad(int b)
    {
        byte[] p = new byte[key.length];
        for (int i = 0; i < p.length; i++)
            p[i] = (byte)(key[i] ^ b);
        return p;
    }
}
