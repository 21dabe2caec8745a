/*
 * Implements KCDSA signing and verification over a digest md, which the subclass constructors
 * assign. Both init methods feed z = y mod 2^512 into md first, so data from engineUpdate is
 * hashed as h(z || M). Signing needs y from engineSetParameter before engineInitSign, which picks
 * k and computes r = h(g^k mod p). engineSign then derives s and runs engineInitSign again, ready
 * for the next signature. Verification rebuilds W = y^s * g^e mod p, accepts when h(W) equals r,
 * and feeds z again afterwards so the same instance can verify another message.
 */
package zenvetia.provider.kcdsa;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Random;

import zenvetia.crypto.asn1.BitString;
import zenvetia.javax.crypto.MessageDigest;
import zenvetia.javax.crypto.SignatureSpi;

public class KCDSAwithAnyMD extends SignatureSpi
{

    KCDSASignParameterSpec kcdsaSignParamSpec;
    private BigInteger x; /* the private key */
    private BigInteger y; /* the public key */
    private BigInteger z; // y mod 2^l
    /**
     * Only the low 512 bits of y go into z; a 1024-bit y contributes just its last 512 bits.
     */
    private int l = 512;

    private BigInteger p; /* the modulus */
    private BigInteger q; /* the prime factor of p-1 */
    private BigInteger g; /* the generator */
    private BigInteger k; /* the random number */
    private BigInteger w; /* g^k mod p */
    private BigInteger e; // e = (r XOR h(z || M)) mod q
    private BigInteger s; // s = x*(k-e) mod q
    private BigInteger r; // h(w)
    private BigInteger u;
    private BigInteger W;
    byte[] R;
    /**
     * Kept so that engineSign can run engineInitSign again with the same key.
     */
    KCDSAPrivateKey prikey;
    BigInteger Zero = new BigInteger("0");
    BigInteger One = new BigInteger("1");
    BigInteger Two = new BigInteger("2");
    protected MessageDigest md;
    /**
     * Subclasses set this, but nothing in this class reads it.
     */
    protected String mdOid;

    public KCDSAwithAnyMD()
    {
    }

    /**
     * String parameters are ignored, and engineGetParameter returns null for every name.
     */
    protected void engineSetParameter(String param, Object value)
            throws InvalidParameterException
    {
    }

    protected Object engineGetParameter(String param)
            throws InvalidParameterException
    {
        return null;
    }

    protected void engineSetParameter(AlgorithmParameterSpec params)
            throws InvalidAlgorithmParameterException
    {
        // Any other spec type fails here with ClassCastException; this y is the value
        // engineInitSign later reduces to z.
        kcdsaSignParamSpec = (KCDSASignParameterSpec) params;

        y = kcdsaSignParamSpec.getY();
    }

    protected void engineInitVerify(PublicKey publicKey)
            throws InvalidKeyException
    {

        KCDSAPublicKey pubkey = (KCDSAPublicKey) publicKey;

        y = pubkey.getY();

        DSAParams dsaParams = pubkey.getParams();
        p = dsaParams.getP();
        q = dsaParams.getQ();
        g = dsaParams.getG();

        // z = y mod 2^l, l = 512

        z = y.mod(Two.pow(l));

        // z goes into md first, so later updates are hashed as z || M.
        md.update(z.toByteArray());
    }

    protected void engineUpdate(byte b)
            throws SignatureException
    {
        byte[] t =
        {
            b
        };
        // The single byte is wrapped in a one-element array so that the ranged update is used.
        md.update(t, 0, 1);
    }

    protected void engineUpdate(byte[] b, int off, int len)
            throws SignatureException
    {
        md.update(b, off, len);
    }

    protected boolean engineVerify(byte[] sigBytes)
            throws SignatureException
    {
        // h(z || M); the next message starts with z again
        byte[] hash = md.digest();
        md.update(z.toByteArray());

        KCDSASign signature = new KCDSASign(sigBytes);
        BitString br = signature.getR();

        // The bytes are read as unsigned, so r is non-negative.
        r = new BigInteger(1, br.getBytes());
        s = signature.getS();

        // r = h(w) may have leading zero bits
        if (r.bitLength() > q.bitLength()) {
            return false;
        }

        // An s outside (0, q) is rejected without any further hashing.
        if (s.compareTo(Zero) > 0 && s.compareTo(q) < 0) {
            // The hash is read as signed, as in engineSign, so both sides derive the same e.
            e = ((r.xor(new BigInteger(hash))).mod(q));

            // Rebuilds the value whose hash must equal r.
            W = (y.modPow(s, p)).multiply((g.modPow(e, p))).mod(p);
            // The reset drops the z that was fed before it, so h(W) covers W alone.
            md.reset();
            BigInteger BigInt = new BigInteger(1, md.digest(W.toByteArray()));
            // z is fed again so the next message to verify starts with it.
            md.update(z.toByteArray());

            if (r.compareTo(BigInt) == 0) {
                return true;
            }

            return false;
        }

        return false;
    }

    protected void engineInitSign(PrivateKey privateKey)
            throws InvalidKeyException
    {
        prikey = (KCDSAPrivateKey) privateKey;
        // Only x comes from the key; y must already have been set by engineSetParameter, because z
        // below is derived from it.
        x = prikey.getX();

        DSAParams dsaParams = prikey.getParams();
        p = dsaParams.getP();
        q = dsaParams.getQ();
        g = dsaParams.getG();

        Random random = new SecureRandom();

        do {
            // k is drawn with the same bit length as q and redrawn until 1 <= k < q; for a 160-bit
            // q, a draw is at most 2^160 - 1.
            k = new BigInteger(q.bitLength(), random);

            // Step 3: Compute w = g^k mod p
            w = g.modPow(k, p);

            R = md.digest(w.toByteArray());
            // The loop also requires r to have exactly 160 bits, so with the 160-bit HAS160 or
            // SHA-1 digests, a draw whose hash has a zero top bit is discarded.
            r = new BigInteger(1, R);

        } while (k.compareTo(q) >= 0 || k.compareTo(Zero) == 0 || r.bitLength() != 160);

        // Clears md before z starts the message hash.
        md.reset();

        // z = y mod 2^l
        z = y.mod(Two.pow(l));

        md.update(z.toByteArray());
    }

    protected byte[] engineSign()
            throws SignatureException
    {
        do {
            // md.digest() yields h(z || M), which is XORed with r and reduced mod q.
            e = ((r.xor(new BigInteger(md.digest()))).mod(q));
            // BigInteger.mod returns a non-negative result even when k < e, so s stays in [0, q).
            s = x.multiply(k.subtract(e)).mod(q);

            if (s.compareTo(Zero) == 0) {
                return null;
            }

        } while (s.compareTo(Zero) == 0);

        // r is stored as a bit string of its byte form, and verification reads it back as
        // unsigned.
        KCDSASign kcdsaSign = new KCDSASign(new BitString(r.toByteArray()), s);
        // the next signature takes a new k and r, and its hash starts with z again
        try {
            engineInitSign(prikey);
        } catch (InvalidKeyException ike) {
            throw new SignatureException(ike.toString());
        }
        return kcdsaSign.getSignature();
    }
}
