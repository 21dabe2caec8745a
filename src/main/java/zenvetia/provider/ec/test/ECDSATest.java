/*
 * Loads an ECDSA private key from a password-protected key file and the public key from a DER
 * certificate, and prints both encodings in hex. It then signs a fixed byte string with the
 * provider's ECDSA signature, verifies that signature with the certificate's public key, and
 * prints the Base64 signature and the verification result.
 */
package zenvetia.provider.ec.test;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;

import zenvetia.crypto.util.Base64Util;
import zenvetia.crypto.util.CertUtil;
import zenvetia.crypto.util.KeyUtil;
import zenvetia.crypto.util.KicaUtil;
import zenvetia.javax.crypto.Signature;
import zenvetia.provider.ec.ZenveTiaECProvider;

/**
 * ECDSA 의 Test 입니다.
 * 해당 알고리즘이 정상 작동하는지 확인합니다.
 */

public class ECDSATest
{
    public static void main(String[] args)
        throws Exception
    {
        Provider[] providers = Security.getProviders();

        int i;


        String kCertificate = "d:/cert/ecdsa_cert/SignCert.der";
        String kPrvKey      = "d:/cert/ecdsa_cert/SignPri.key";
        String kPrvPass     = "PRIVATE_KEY_PASSWORD";

        KeyUtil  ku;
        PrivateKey prv;

        CertUtil cu;
        PublicKey pub;

        byte[] input;
        Signature ecsig;
        byte[] out;

        // The provider is registered before any lookup, so the getInstance call below can find it
        // by the name "ZenveTiaECProvider".
        Security.addProvider(new ZenveTiaECProvider());

        providers = Security.getProviders();

        input = "01234567890".getBytes();
        ku = new KeyUtil(kPrvKey);
        prv = ku.getPrivateKey(kPrvPass);
        System.out.println("prikey: "+KicaUtil.toHexString(prv.getEncoded()));
        cu = new CertUtil(kCertificate);
        pub = cu.getPublicKey();
	System.out.println("pubkey: "+KicaUtil.toHexString(pub.getEncoded()));

        // The body runs once; a higher bound repeats the whole sign-and-verify round with a new
        // Signature object on each pass.
        for(i=0; i<1; i++)
        {
            ecsig = Signature.getInstance("ECDSA", "ZenveTiaECProvider");
            ecsig.initSign(prv);
            ecsig.update(input);
            out = ecsig.sign();
            System.out.println("sign: "+Base64Util.encode(out));

            String s =
                "MC0CFQMxorpNrosPqv1q98gVa/mDd8fJFwIUe4an54i1y21lJ/7bUVSQGdFQvhc=";
            Base64Util.decode(s);

            // Switching to verify mode starts a new data stream, so the same input must be fed
            // again before verify compares it with the signature just produced.
            ecsig.initVerify(pub);
            ecsig.update(input);
            boolean sigOK =  ecsig.verify(out);
            System.out.println("sigOK --> ["+sigOK+"]");
        }
    }
}
