/*
 * Checks PKCS#7 structures on their own, without the host program: SignedData with no
 * certificates, signer selection in CertPath, and decoding of RecipientIdentifier and
 * EncryptedContentInfo. Certificates come from the local helper, which, unlike
 * TestFiles.certificate, takes separate issuer and subject names and returns a parsed
 * X509Certificate.
 */
package zenvetia.crypto.pkcs7;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

import zenvetia.TestFiles;
import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;

class Pkcs7StructuresTest {
    static X509Certificate certificate(String issuer, String subject, KeyPair kp, KeyPair issuerKeys) throws Exception {
        long now = System.currentTimeMillis();
        // Valid one day either side of now and signed with SHA256withRSA by issuerKeys, so
        // issuerKeys must be an RSA pair.
        byte[] der = new JcaX509v3CertificateBuilder(new org.bouncycastle.asn1.x500.X500Name(issuer), BigInteger.valueOf(System.nanoTime()),
            new Date(now - 86400000L), new Date(now + 86400000L), new org.bouncycastle.asn1.x500.X500Name(subject), kp.getPublic())
            .build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKeys.getPrivate())).getEncoded();
        return (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    @Test
    void signedDataWithoutCertificatesKeepsItsSigners() throws Exception {
        KeyPair kp = TestFiles.rsaKeyPair();
        X509Certificate cert = certificate("CN=A,C=KR", "CN=A,C=KR", kp, kp);
        Set algos = new HashSet();
        algos.add(new AlgorithmId("1.3.14.3.2.26"));
        Set signers = new HashSet();
        signers.add(new SignerInfo(new IssuerAndSerialNumber(cert), new AlgorithmId("1.3.14.3.2.26"),
            new AlgorithmId("1.2.840.113549.1.1.1"), new byte[] {1, 2, 3}));
        ContentInfo content = new ContentInfo("1.2.840.113549.1.7.1", new zenvetia.crypto.asn1.OctetString("data".getBytes()));
        // Both middle arguments are null, and the checks below expect getCertificates to stay null
        // after decoding.
        byte[] der = new SignedData(algos, content, null, null, signers).encode();

        // Decodes once from bytes and once from an already parsed Sequence, so both constructors
        // must find the single signer.
        for (SignedData sd : new SignedData[] {new SignedData(der), new SignedData((Sequence)Asn1.decode(der))}) {
            assertEquals(1, sd.getSignerInfos().size());
            SignerInfo si = (SignerInfo)sd.getSignerInfos().iterator().next();
            assertEquals(new IssuerAndSerialNumber(cert), si.getIssuerAndSerialNumber());
            assertNull(sd.getCertificates());
        }
    }

    @Test
    void certPathPicksTheSignerNotItsIssuer() throws Exception {
        KeyPair caKeys = TestFiles.rsaKeyPair();
        KeyPair signerKeys = TestFiles.rsaKeyPair();
        X509Certificate ca = certificate("CN=CA,C=KR", "CN=CA,C=KR", caKeys, caKeys);
        X509Certificate signer = certificate("CN=CA,C=KR", "CN=Signer,C=KR", signerKeys, caKeys);
        // Both certificates name CN=CA as issuer, so the signer can be told apart only by its
        // serial, a different nanoTime value. Listing the CA first checks that position in the
        // list does not decide.
        CertPath path = new CertPath(Arrays.asList(ca, signer), new IssuerAndSerialNumber(signer), 2);
        assertEquals(signer, path.getSignerCert());
    }

    @Test
    void recipientAndEncryptedContentDecode() throws Exception {
        // With only a subject key identifier given, it is returned as passed.
        assertArrayEquals(new byte[] {7, 7}, new RecipientIdentifier(null, new byte[] {7, 7}).getSubjectKeyIdentifier());

        // SEQUENCE { data, SEED-CBC with an IV, [0] constructed { OCTET STRING 01 02, OCTET STRING 03 } }
        byte[] alg = new AlgorithmId("1.2.410.200004.1.4", new zenvetia.crypto.asn1.OctetString(new byte[16])).encode();
        byte[] head = {0x06, 0x09, 0x2a, (byte)0x86, 0x48, (byte)0x86, (byte)0xf7, 0x0d, 0x01, 0x07, 0x01};
        byte[] content = {(byte)0xa0, 0x07, 0x04, 0x02, 0x01, 0x02, 0x04, 0x01, 0x03};
        // Two bytes for the outer tag and length. The length byte is eci.length - 2 in short form,
        // which holds only while the body stays under 128 bytes.
        byte[] eci = new byte[2 + head.length + alg.length + content.length];
        eci[0] = 0x30;
        eci[1] = (byte)(eci.length - 2);
        System.arraycopy(head, 0, eci, 2, head.length);
        System.arraycopy(alg, 0, eci, 2 + head.length, alg.length);
        System.arraycopy(content, 0, eci, 2 + head.length + alg.length, content.length);
        // The two OCTET STRINGs inside [0], 01 02 and then 03, are joined into one encrypted
        // content.
        assertArrayEquals(new byte[] {1, 2, 3}, new EncryptedContentInfo(eci).getEncryptedContent());
    }
}
