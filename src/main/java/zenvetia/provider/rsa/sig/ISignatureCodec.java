package zenvetia.provider.rsa.sig;

/**
 * API to encode-decode signatures for digital signature algorithms
 */
public interface ISignatureCodec
{
    /**
     * The raw signature format (e.g. simple hashes, random integer pairs)
     */
    public static final int RAW_FORMAT = 0x1;

    /**
     * Expresses this signature codec's format representation family as an
     * integer.
     *
     * @return  a unique representation format ID (see each scheme's
     *  guide for details)
     */
    public int getFormatID();

    /**
     * Convert a signature to a byte string.
     *
     * @param sig The signature in an algorithm-specific format.  This
     *  must be of the type handled by the object's methods for signing
     *  and verification; the accepted format(s) for each implementation
     *  must be documented in that implementation's documentation.
     * @return The signature as a sequence of bytes.
     * @exception java.lang.IllegalArgumentException Thrown if
     *  <tt>sig</tt> is not of a recognized type.
     */
    public byte[] encodeSignature(Object sig);

    /**
     * Convert a byte string to an algorithm-specific
     * signature of a type required
     * by the object's methods for signing and verification; the returned
     * type for each implementation
     * must be documented in that implementation's documentation.
     *
     * @param s A byte string containing an encoded signature.
     * @return An algorithm-specific signature (see above) or null
     *  if the encoded signature could not be decoded properly.
     */
    public Object decodeSignature(byte[] s);
}
