/*
 * Loads one X.509 certificate, from bytes or from a file path, through the JDK CertificateFactory.
 * It exposes the certificate's public key and subject name.
 */
package zenvetia.crypto.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import zenvetia.crypto.x509.X500Name;

/**
 * X.509 인증서 (DER 또는 PEM), read by the JDK's CertificateFactory.
 */
public class CertUtil {
  private final X509Certificate cert;

  /**
   * The factory accepts DER or PEM input, and only the first certificate in the bytes is read.
   */
  public CertUtil(byte[] certificate) throws CertificateException {
    cert = (X509Certificate)CertificateFactory.getInstance("X.509")
      .generateCertificate(new ByteArrayInputStream(certificate));
  }

  public CertUtil(String path) throws CertificateException, IOException {
    this(FileUtil.readBytesFromFileName(path));
  }

  public PublicKey getPublicKey() {
    return cert.getPublicKey();
  }

  /** The subject as X500Name.getName() writes it, such as "CN=Hong,O=Example,C=KR". */
  public String getSubjectDN() {
    try {
      // If X500Name cannot parse the subject, the JDK's RFC 2253 text from getName() is returned
      // instead, so the two paths may format the same name differently.
      return new X500Name(cert.getSubjectX500Principal().getEncoded()).getName();
    } catch (IOException e) {
      return cert.getSubjectX500Principal().getName();
    }
  }
}
