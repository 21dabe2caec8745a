/*
 * Builds test inputs with BouncyCastle and the JDK instead of with the code under test: RSA key
 * pairs, password-encrypted NPKI private key files and self-signed X.509 certificates. It also has
 * helpers that write bytes to a file and run a class's main in its own JVM. The tests pass the
 * PKCS#8 encoding of an rsaKeyPair to npkiKey, certify the same pair with certificate and store
 * both through write. Each key file gets a fresh random salt.
 */
package zenvetia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Test data made by independent writers: NPKI key files (BouncyCastle's SEED-CBC over a
 * PBKDF1-SHA-1 key) and X.509 certificates (BouncyCastle's builder).
 */
public final class TestFiles {
    public static KeyPair rsaKeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        return kpg.generateKeyPair();
    }

    /** NPKI EncryptedPrivateKeyInfo (1.2.410.200004.1.15) of a PKCS#8 key. */
    public static byte[] npkiKey(byte[] pkcs8, String password) throws Exception {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        int iterations = 2048;
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(password.getBytes());
        // The key material is SHA-1 of the password bytes followed by the salt, hashed again 2047
        // more times, for 2048 hashes in all.
        byte[] dk = sha1.digest(salt);
        for (int i = 1; i < iterations; i++)
            dk = sha1.digest(dk);
        // Bytes 0 to 15 of the 20-byte result are the SEED key. Bytes 16 to 19 are hashed once
        // more, and the first 16 bytes of that hash are the CBC IV.
        byte[] key = new byte[16];
        System.arraycopy(dk, 0, key, 0, 16);
        byte[] iv = new byte[16];
        System.arraycopy(sha1.digest(new byte[] {dk[16], dk[17], dk[18], dk[19]}), 0, iv, 0, 16);
        PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()));
        c.init(true, new ParametersWithIV(new KeyParameter(key), iv));
        // The cipher pads PKCS#7-style by default, so a 100-byte input gives 112 bytes and a
        // 112-byte input gives 128.
        byte[] out = new byte[c.getOutputSize(pkcs8.length)];
        int n = c.processBytes(pkcs8, 0, pkcs8.length, out, 0);
        c.doFinal(out, n);

        // Builds SEQUENCE { SEQUENCE { OID, SEQUENCE { salt, iterations } }, OCTET STRING
        // ciphertext }, which carries everything a reader needs besides the password.
        ASN1EncodableVector params = new ASN1EncodableVector();
        params.add(new DEROctetString(salt));
        params.add(new ASN1Integer(iterations));
        ASN1EncodableVector alg = new ASN1EncodableVector();
        alg.add(new ASN1ObjectIdentifier("1.2.410.200004.1.15"));
        alg.add(new DERSequence(params));
        ASN1EncodableVector epki = new ASN1EncodableVector();
        epki.add(new DERSequence(alg));
        epki.add(new DEROctetString(out));
        return new DERSequence(epki).getEncoded("DER");
    }

    /** A certificate of kp's public key for subject, signed by issuerKeys, valid between the dates. */
    public static byte[] certificate(KeyPair kp, String subject, KeyPair issuerKeys, Date from, Date to) throws Exception {
        // The algorithm is chosen from the type of kp's key even though issuerKeys signs, so both
        // pairs must be of one kind.
        String sigAlg = kp.getPublic().getAlgorithm().equals("RSA") ? "SHA256withRSA" : "SHA256withECDSA";
        return new JcaX509v3CertificateBuilder(new X500Name(subject), BigInteger.valueOf(System.nanoTime()),
            from, to, new X500Name(subject), kp.getPublic())
            .build(new JcaContentSignerBuilder(sigAlg).build(issuerKeys.getPrivate())).getEncoded();
    }

    public static byte[] certificate(KeyPair kp, String subject) throws Exception {
        long now = System.currentTimeMillis();
        // Self-signed, and valid from one day (86400000 ms) before now to 365 days after.
        return certificate(kp, subject, kp, new Date(now - 86400000L), new Date(now + 365 * 86400000L));
    }

    public static void write(File f, byte[] data) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    /** Runs a program's main in its own JVM in dir, as its users run it; returns what it printed. */
    public static String runMain(Class main, File dir, String... args) throws Exception {
        String[] cmd = new String[args.length + 5];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-Dsun.stdout.encoding=UTF-8";
        cmd[2] = "-cp";
        cmd[3] = System.getProperty("java.class.path");
        cmd[4] = main.getName();
        System.arraycopy(args, 0, cmd, 5, args.length);
        // Uses the same java binary and class path as this JVM, with stderr merged into the text
        // that is returned.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reading to the end before waitFor keeps the child from stalling on a full pipe; the exit
        // code is ignored.
        p.getInputStream().transferTo(out);
        p.waitFor();
        return out.toString("UTF-8");
    }

    private TestFiles() {
    }
}
