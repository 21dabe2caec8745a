package zenvetia.provider.hmac;

/**
 * HMAC over a digest with a 128-byte block, such as SHA-384 and SHA-512.
 */
public abstract class HMACwithAnyCore extends HMACwithAnyMD
{
    protected int blockLength()
    {
        return 128;
    }
}
