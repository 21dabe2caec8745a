/*
 * Runs ExampleHost's encrypt and decrypt commands inside this JVM between parties whose key files,
 * certificates and rc.properties all live in one temporary directory shared by every test. Party A
 * encrypts data.txt for a named endpoint. The resulting message is then decrypted by B, taken
 * apart with the project's PKCS#7 classes and cross-checked with BouncyCastle and the JDK, or
 * altered to show that decryption refuses it. The certificates placed under recipients in parties
 * decide who can open a message.
 */
package zenvetia.apps.entob;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.Date;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dib.xedics.rc.common.ExampleHost;
import zenvetia.TestFiles;
import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.pkcs7.ContentInfo;
import zenvetia.crypto.pkcs7.IssuerAndSerialNumber;
import zenvetia.crypto.pkcs7.RecipientInfo;
import zenvetia.crypto.pkcs7.SignedAndEnvelopedData;
import zenvetia.crypto.pkcs7.SignerInfo;
import zenvetia.crypto.util.Base64Util;
import zenvetia.crypto.util.CipherUtil;

class SecurityHandlerTest {
    @TempDir
    static File dir;
    static KeyPair a, b;
    /**
     * Longer than one 16-byte block, so padding and chaining across blocks are exercised.
     */
    static final byte[] DATA = "message from A to B, more than one block".getBytes();

    /** A party's key file, certificate and properties; its recipients' certificates live under dir/recipients. */
    static File party(String name, KeyPair kp, byte[] cert) throws Exception {
        File home = new File(dir, name);
        // Each party's key file is encrypted under pw- followed by the party's name.
        TestFiles.write(new File(home, "signPri.key"), TestFiles.npkiKey(kp.getPrivate().getEncoded(), "pw-" + name));
        TestFiles.write(new File(home, "signCert.der"), cert);
        File props = new File(home, "rc.properties");
        // Every party names the same recipients directory, and the password appears in the
        // properties only in envEncrypt form.
        TestFiles.write(props, ("rc.security.x509.signer.privkey=" + new File(home, "signPri.key") + "\n"
            + "rc.security.x509.signer.x509cert=" + new File(home, "signCert.der") + "\n"
            + "rc.security.x509.recipient=" + new File(dir, "recipients") + "\n"
            + "rc.security.x509.signer.password=" + CipherUtil.envEncrypt("pw-" + name) + "\n").getBytes());
        return props;
    }

    static void host(String... args) throws Exception {
        ExampleHost.main(args);
    }

    static void refused(String props, String in, String out) {
        Exception e = assertThrows(Exception.class, () -> host(props, "decrypt", in, out));
        // Every refusal, decrypt ones included, must surface as an exception carrying exactly this
        // message.
        assertEquals("SecurityHandler : Encryption Failed...", e.getMessage());
    }

    @BeforeAll
    static void parties() throws Exception {
        a = TestFiles.rsaKeyPair();
        b = TestFiles.rsaKeyPair();
        byte[] bCert = TestFiles.certificate(b, "CN=B,O=Example,C=KR");
        party("a", a, TestFiles.certificate(a, "CN=A,O=Example,C=KR"));
        party("b", b, bCert);
        // Both endpoints map to B's certificate, so B can open what A sends to either of them.
        TestFiles.write(new File(dir, "recipients/entob/signCert.der"), bCert);
        TestFiles.write(new File(dir, "recipients/bank/signCert.der"), bCert);
        TestFiles.write(new File(dir, "data.txt"), DATA);
    }

    String path(String p) {
        return new File(dir, p).getPath();
    }

    @Test
    void encryptsForAnEndpointAndDecrypts() throws Exception {
        // EnTob differs in case from the entob directory, so this passes only if the endpoint name
        // still resolves to it.
        host(path("a/rc.properties"), "encrypt", "EnTob", path("data.txt"), path("msg.p7"));
        host(path("b/rc.properties"), "decrypt", path("msg.p7"), path("back.txt"));
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "back.txt").toPath()));

        host(path("a/rc.properties"), "encrypt", "bank", path("data.txt"), path("bank.p7"));
        host(path("b/rc.properties"), "decrypt", path("bank.p7"), path("bank.txt"));
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "bank.txt").toPath()));
        // An endpoint with no directory under recipients makes the lookup fail out of main with
        // NoSuchFileException.
        assertThrows(java.nio.file.NoSuchFileException.class,
            () -> host(path("a/rc.properties"), "encrypt", "nobody", path("data.txt"), path("x.p7")));
    }

    @Test
    void messageDecodesAndOutsideToolsRead() throws Exception {
        host(path("a/rc.properties"), "encrypt", "entob", path("data.txt"), path("m.p7"));
        // The message file is Base64 text of a DER ContentInfo.
        byte[] der = Base64Util.decode(new String(Files.readAllBytes(new File(dir, "m.p7").toPath())));
        ContentInfo ci = new ContentInfo(der);
        // The PKCS#7 signedAndEnvelopedData type.
        assertEquals("1.2.840.113549.1.7.4", ci.getContentType());
        SignedAndEnvelopedData sed = new SignedAndEnvelopedData(ci.getContent().encode());
        assertEquals(1, sed.getVersion());
        Set certs = sed.getCertificates();
        // The first certificate carried must be A's, the signer's.
        java.security.cert.X509Certificate signer = (java.security.cert.X509Certificate)certs.iterator().next();
        assertEquals(a.getPublic(), signer.getPublicKey());
        SignerInfo si = (SignerInfo)sed.getSignerInfos().iterator().next();
        assertEquals(new IssuerAndSerialNumber(signer), si.getIssuerAndSerialNumber());
        // SHA-1 is the signer's digest algorithm.
        assertEquals("1.3.14.3.2.26", si.getDigestAlgorithm().getOid());
        // Decoding and re-encoding must reproduce the exact bytes.
        assertArrayEquals(der, Asn1.decode(der).encode());

        // BouncyCastle parses it, and the JDK's RSA and BouncyCastle's SEED decrypt the content
        org.bouncycastle.asn1.pkcs.ContentInfo bc = org.bouncycastle.asn1.pkcs.ContentInfo.getInstance(der);
        assertEquals("1.2.840.113549.1.7.4", bc.getContentType().getId());
        RecipientInfo ri = (RecipientInfo)sed.getRecipientInfos().iterator().next();
        javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(javax.crypto.Cipher.DECRYPT_MODE, b.getPrivate());
        // B's private key unwraps the content key with PKCS#1 v1.5 padding. That key, with the IV
        // from EncryptedContentInfo, then decrypts the content as SEED-CBC.
        byte[] key = rsa.doFinal(ri.getEncryptedKey());
        javax.crypto.Cipher seed = javax.crypto.Cipher.getInstance("SEED/CBC/PKCS5Padding", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        seed.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "SEED"),
            new javax.crypto.spec.IvParameterSpec(sed.getEncryptedContentInfo().getIV()));
        assertArrayEquals(DATA, seed.doFinal(sed.getEncryptedContentInfo().getEncryptedContent()));
    }

    @Test
    void decryptionRefusesBadMessages() throws Exception {
        host(path("a/rc.properties"), "encrypt", "entob", path("data.txt"), path("c.p7"));
        byte[] der = Base64Util.decode(new String(Files.readAllBytes(new File(dir, "c.p7").toPath())));
        // Flipping the low bit of the byte 40 places from the end of the DER must make B refuse
        // the message.
        der[der.length - 40] ^= 1;
        TestFiles.write(new File(dir, "changed.p7"), Base64Util.encode(der).getBytes());
        refused(path("b/rc.properties"), path("changed.p7"), path("o1"));
        // made for B, opened by A
        refused(path("a/rc.properties"), path("c.p7"), path("o2"));

        KeyPair c = TestFiles.rsaKeyPair();
        long now = System.currentTimeMillis();
        // A third party whose self-signed certificate ran from two days ago to one day ago.
        // Encrypting with it still succeeds, but B refuses the result.
        party("expired", c, TestFiles.certificate(c, "CN=C,O=Example,C=KR", c,
            new Date(now - 2 * 86400000L), new Date(now - 86400000L)));
        host(path("expired/rc.properties"), "encrypt", "entob", path("data.txt"), path("e.p7"));
        refused(path("b/rc.properties"), path("e.p7"), path("o3"));
    }
}
