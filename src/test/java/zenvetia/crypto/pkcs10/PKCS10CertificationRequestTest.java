/*
 * Builds a PKCS#10 certification request with the project's class after registering its provider,
 * then checks it against independent readers: BouncyCastle parses the DER and the JDK verifies the
 * signature. The project's class then reads the same request back from DER and from PEM. The DER
 * is also altered or truncated, to check that verification fails and that bad input raises
 * PKIException. The second test covers the slash form of the signature algorithm name.
 */
package zenvetia.crypto.pkcs10;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyPair;
import java.util.Base64;
import java.util.HashSet;

import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.junit.jupiter.api.Test;

import zenvetia.TestFiles;
import zenvetia.provider.ZenveTia;

class PKCS10CertificationRequestTest {
    @Test
    void buildsReadsAndVerifies() throws Exception {
        ZenveTia.addProvider();
        KeyPair kp = TestFiles.rsaKeyPair();
        // An empty attribute set is passed, and SHA1withRSA must encode as the
        // sha1WithRSAEncryption OID checked below.
        PKCS10CertificationRequest csr = new PKCS10CertificationRequest(
            "C=KR,O=Example,CN=Hong", kp.getPublic(), new HashSet(), "SHA1withRSA", kp.getPrivate());
        byte[] der = csr.encode();

        // an independent reader: BouncyCastle parses it, the JDK checks its signature
        CertificationRequest bc = CertificationRequest.getInstance(der);
        assertEquals("1.2.840.113549.1.1.5", bc.getSignatureAlgorithm().getAlgorithm().getId());
        // the string form lists the RDNs in reverse of their encoded order
        assertEquals("C=KR,O=Example,CN=Hong",
            new javax.security.auth.x500.X500Principal(bc.getCertificationRequestInfo().getSubject().getEncoded()).getName());
        java.security.Signature js = java.security.Signature.getInstance("SHA1withRSA");
        js.initVerify(kp.getPublic());
        // The signature covers the DER of CertificationRequestInfo alone.
        js.update(bc.getCertificationRequestInfo().getEncoded());
        assertTrue(js.verify(bc.getSignature().getBytes()));

        PKCS10CertificationRequest read = new PKCS10CertificationRequest(der);
        assertTrue(read.verifySignature());
        assertEquals("C=KR,O=Example,CN=Hong", read.getSubjectName());
        // getEncodedPublicKey returns SubjectPublicKeyInfo, which X509EncodedKeySpec turns back
        // into an equal key.
        assertEquals(kp.getPublic(), java.security.KeyFactory.getInstance("RSA")
            .generatePublic(new java.security.spec.X509EncodedKeySpec(read.getEncodedPublicKey())));
        // MIME Base64 breaks its output into lines, so the reader must accept wrapped PEM text.
        String pem = "-----BEGIN CERTIFICATE REQUEST-----\n"
            + Base64.getMimeEncoder().encodeToString(der) + "\n-----END CERTIFICATE REQUEST-----\n";
        assertTrue(new PKCS10CertificationRequest(pem.getBytes()).verifySignature());

        // a changed byte of the signed subject breaks the signature
        int at = new String(der, "ISO-8859-1").indexOf("Hong");
        // ISO-8859-1 maps each byte to exactly one char, so at is the byte offset of the H in the
        // encoded subject.
        der[at] = 'h';
        assertFalse(new PKCS10CertificationRequest(der).verifySignature());
        // A SEQUENCE that announces five bytes but holds only one.
        assertThrows(PKIException.class, () -> new PKCS10CertificationRequest(new byte[] {0x30, 0x05, 0x02}));
        // a request that can't be signed is refused, not left half-built
        assertThrows(PKIException.class, () -> new PKCS10CertificationRequest(
            "C=KR,O=Example,CN=Hong", kp.getPublic(), new HashSet(), "NOPEwithRSA", kp.getPrivate()));
    }

    @Test
    void slashNameOfTheClassComment() throws Exception {
        ZenveTia.addProvider();
        KeyPair kp = TestFiles.rsaKeyPair();
        byte[] der = new PKCS10CertificationRequest(
            "C=KR,O=Example,CN=Hong", kp.getPublic(), new HashSet(), "SHA1/RSA", kp.getPrivate()).encode();
        assertEquals("1.2.840.113549.1.1.5",
            CertificationRequest.getInstance(der).getSignatureAlgorithm().getAlgorithm().getId());
        assertTrue(new PKCS10CertificationRequest(der).verifySignature());
        assertEquals("SHA1withRSA", zenvetia.provider.oid.OID.getAlgName("1.2.840.113549.1.1.5"));
    }
}
