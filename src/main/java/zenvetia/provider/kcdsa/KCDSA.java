package zenvetia.provider.kcdsa;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.DSAParams;
import java.util.Random;

import zenvetia.crypto.asn1.BitString;
import zenvetia.crypto.util.Base64Util;
import zenvetia.javax.crypto.MessageDigest;

public class KCDSA
{

    private BigInteger x; /* the private key */
    private BigInteger y; /* the public key */
    private BigInteger z; // y mod 2^l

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
    BigInteger Zero = new BigInteger("0");
    BigInteger One = new BigInteger("1");
    BigInteger Two = new BigInteger("2");
    int qbit = 160;
    int pbit = 1024;
    int certainty = 5;
    int countLimit = 400;

    int l = 512;
    private MessageDigest hash;
    private MessageDigest h;
    Random random = new SecureRandom();

    String mode = "HAS160";

    public KCDSA(String mode)
    {
        this.mode = mode;
    }

    void setMode(String mode)
    {
        this.mode = mode;
    }

    String getMode()
    {
        return this.mode;
    }

    void mostTimeConsumingOp() throws Exception
    {
        int i;
        try {
            h = MessageDigest.getInstance(mode, "ZenveTia");
            i = 1;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new NoSuchAlgorithmException(e.toString());
        }

        // Step 2. k in [1..q-1] with gcd(k,q) = 1
        do {
            System.out.println(i++);

            k = new BigInteger(qbit, random);

        } while (k.compareTo(q) >= 0 || k.compareTo(Zero) == 0 || k.gcd(q).compareTo(One) != 0);

        // Step 3: Compute w = g^k mod p
        w = g.modPow(k, p);

        // Step 4: Compute r = h(w)
        r = new BigInteger(1, h.digest(w.toByteArray()));
    }

    public void update(byte b)
    {
        hash.update(b);
    }

    public void update(byte[] data)
    {
        hash.update(data);
    }

    public void update(byte[] data, int off, int len)
    {
        hash.update(data, off, len);
    }

    public void initSign(BigInteger px, BigInteger pp, BigInteger pq, BigInteger pg, int ppbit, BigInteger py, BigInteger pk)
            throws Exception
    {
        try {
            hash = MessageDigest.getInstance(mode, "ZenveTia");
            h = MessageDigest.getInstance(mode, "ZenveTia");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new NoSuchAlgorithmException(e.toString());
        }

        x = px;


        p = pp;
        q = pq;
        g = pg;
        pbit = ppbit;
        y = py;
        k = pk;

        System.out.println("\n\n\n\n");
        System.out.println("g : [" + toHexString(g.toByteArray()) + "]");
        System.out.println("g : [" + g + "]");
        System.out.println("p : [" + toHexString(removeLeadingZero(p.toByteArray())) + "]");
        System.out.println("p : [" + p + "]");

        // Step 3: Compute w = g^k mod p
        w = g.modPow(k, p);

        System.out.println("w : [" + toHexString(removeLeadingZero(w.toByteArray())) + "]");

        // Step 4: Compute r = h(w)
        R = h.digest(w.toByteArray());
        System.out.println("R : [" + toHexString(R) + "]");

        r = new BigInteger(1, R);

        // z = y mod 2^l, l = 512
        z = y.mod(Two.pow(l));

        System.out.println("z : [" + toHexString(z.toByteArray()) + "]");
        hash.update(z.toByteArray());
    }

    /*
     Step 5: Compute e = (r XOR h(z || M)) mod q
     Step 6: Compute s = x(k-e) mod q
     Step 7: Signature (r,s)

     Repeated if s = 0
     */
    public KCDSASign sign() throws Exception
    {
        do {
            // Step 5: Compute e = (r XOR h(z || M)) mod q
            try {
                MessageDigest clon = (MessageDigest) hash.clone();

                System.out.println("r : [" + r + "]");
                System.out.println("q : [" + q + "]");
                e = ((r.xor(new BigInteger(1, (clon.digest())))).mod(q));
                System.out.println("e : [" + toHexString(e.toByteArray()) + "]");

            } catch (CloneNotSupportedException cnsee) {
                throw new CloneNotSupportedException(cnsee.toString());
            }

            // Step 6: Compute s = x(k-e) mod q
            s = x.multiply(k.subtract(e)).mod(q);
            System.out.println("s : [" + toHexString(s.toByteArray()) + "]");
            System.out.println("r : [" + toHexString(r.toByteArray()) + "]");

            if (s.compareTo(Zero) == 0) {
                mostTimeConsumingOp();

            }
        } while (s.compareTo(Zero) == 0);

        hash.digest();
        return new KCDSASign(new BitString(r.toByteArray()), s);
    }

    public void initVerify(KCDSAPublicKey pubkey, byte[] sig) throws Exception
    {
        try {
            hash = MessageDigest.getInstance(mode, "ZenveTia");
            h = MessageDigest.getInstance(mode, "ZenveTia");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new NoSuchAlgorithmException(e.toString());
        }

        DSAParams dsaP = pubkey.getParams();
        y = pubkey.getY();

        p = dsaP.getP();
        q = dsaP.getQ();
        g = dsaP.getG();
        pbit = p.bitLength();
        System.out.println("pbit : [" + pbit + "]");

        KCDSASign signature = new KCDSASign(sig);
        BitString br = signature.getR();

        r = new BigInteger(1, br.getBytes());
        System.out.println(" r.toString() : [" + r.toString() + "]");

        s = signature.getS();
        System.out.println(" s.toString() : [" + s.toString() + "]");

        z = y.mod(Two.pow(l));

        hash.update(z.toByteArray());
    }

    public void initVerify(BigInteger pp, BigInteger pq, BigInteger pg, BigInteger py, BigInteger pr, BigInteger ps)
            throws Exception
    {
        try {
            hash = MessageDigest.getInstance(mode, "ZenveTia");
            h = MessageDigest.getInstance(mode, "ZenveTia");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new NoSuchAlgorithmException(e.toString());
        }

        y = py;
        p = pp;
        q = pq;
        g = pg;
        pbit = p.bitLength();
        r = pr;
        s = ps;

        z = y.mod(Two.pow(l));

        byte[] zByteArray = z.toByteArray();

        System.out.println("toHexString(zByteArray) : [" + toHexString(zByteArray) + "]");

        hash.update(z.toByteArray());
    }

    /*
     Step 1: Verify |r| = |q|
     Step 2: Verify 0 < s < q
     Step 3: Compute e = (r XOR h(z || M)) mod q
     Step 4: Compute W = y^s * g^e mod p
     Step 5: Compute T = h(W) and check r == T
     */
    public boolean verify()
    {
        // Step 1: Verify |r| = |q|; r = h(w) may have leading zero bits
        System.out.println("r.bitLength() : [" + r.bitLength() + "]");
        System.out.println("q.bitLength() : [" + q.bitLength() + "]");
        if (r.bitLength() > q.bitLength())
            return false;
        System.out.println("2");

        // Step 2: Verify 0 < s < q
        if (s.compareTo(Zero) > 0 && s.compareTo(q) < 0) {
            System.out.println("3");
            byte[] hByteArray = hash.digest();
            System.out.println("toHexString(hByteArray) : [" + toHexString(hByteArray) + "]");

            System.out.println("\n");
            System.out.println("\n");
            // Step 3: Compute e = (r XOR h(z || M)) mod q
            e = r.xor(new BigInteger(1, hByteArray)).mod(q);

            byte[] eByteArray = e.toByteArray();
            System.out.println("toHexString(eByteArray) : [" + toHexString(eByteArray) + "]");

            System.out.println("4");
            // Step 4: Compute W = y^s*g^e mod p
            W = (y.modPow(s, p)).multiply((g.modPow(e, p))).mod(p);
            System.out.println("W : [" + toHexString(removeLeadingZero(W.toByteArray())) + "]");

            System.out.println("5");
            // Step 5: Compute T = h(W)
            BigInteger BigT = new BigInteger(1, hash.digest(W.toByteArray()));
            System.out.println("r : [" + r + "]");
            System.out.println("T : [" + BigT + "]");

            if (r.compareTo(BigT) == 0)
                return true;

            return false;
        }

        return false;
    }

    void Reset()
    {
        z = null;
        y = null;
        x = null; /* the private key */
        g = null; /* the generator */
        q = null; /* the prime factor of p-1 */
        p = null; /* the modulus */
        W = null;
        u = null;
        s = null;
        e = null;

        r = null;
        w = null; // = g^k mod p
        k = null;
        pbit = 1024;
        hash = null;
        h = null;
    }

    private static byte[] removeLeadingZero(byte[] in)
    {
        if (in[0] == 0) {
            byte[] retval = new byte[in.length - 1];
            System.arraycopy(in, 1, retval, 0, retval.length);
            return retval;
        } else
            return in;
    }

    public static String toHexString(byte[] b)
    {
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // look up high nibble char
            sb.append(hexChar[(b[i] & 0xf0) >>> 4]);

            // look up low nibble char
            sb.append(hexChar[b[i] & 0x0f]);
        }
        return sb.toString();
    }
    /**
     * table to convert a nibble to a hex char.
     */
    static char[] hexChar =
    {
        '0' , '1' , '2' , '3' ,
        '4' , '5' , '6' , '7' ,
        '8' , '9' , 'a' , 'b' ,
        'c' , 'd' , 'e' , 'f'
    };
}
