package zenvetia.crypto.util;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.pkcs7.CertPath;
import zenvetia.crypto.pkcs7.ContentInfo;
import zenvetia.crypto.pkcs7.EncryptedContentInfo;
import zenvetia.crypto.pkcs7.IssuerAndSerialNumber;
import zenvetia.crypto.pkcs7.RecipientInfo;
import zenvetia.crypto.pkcs7.SignedAndEnvelopedData;
import zenvetia.crypto.pkcs7.SignerInfo;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.Signature;
import zenvetia.javax.crypto.spec.IvParameterSpec;
import zenvetia.javax.crypto.spec.SecretKeySpec;
import zenvetia.provider.ZenveTia;
import zenvetia.provider.oid.OID;

/**
 * PKCS#7 signed-and-enveloped messages (RFC 2315, section 11): the content is SEED-CBC encrypted
 * under a fresh key, that key RSA-encrypted to the recipient's certificate, the content's SHA-1
 * digest signed with the signer's key and then encrypted under the content key, and the signer's
 * certificate included. Messages travel as Base64 text of the DER ContentInfo.
 */
public class PKCS7Util {
  private static final String DATA = "1.2.840.113549.1.7.1";
  private static final String SIGNED_AND_ENVELOPED_DATA = "1.2.840.113549.1.7.4";
  private static final String SEED_CBC = "1.2.410.200004.1.4";
  private static final String RSA = "1.2.840.113549.1.1.1";

  static {
    ZenveTia.addProvider();
  }

  private byte[] recvData;
  private X509Certificate signerCert;

  /**
   * @return Base64 text of the DER ContentInfo, or null on failure
   */
  public String genSignedAndEnvelopedData(byte[] keyFile, String password, byte[] signerCertificate,
                                          byte[] recipientCertificate, byte[] data) {
    try {
      PrivateKey priv = new KeyUtil(keyFile).getPrivateKey(password);
      if (priv == null)
        return null;
      X509Certificate signer = certificate(signerCertificate);
      byte[] key = RandomUtil.genRand(16);
      byte[] iv = RandomUtil.genRand(16);

      X509Certificate recipientCert = certificate(recipientCertificate);
      Cipher rsa = Cipher.getInstance("RSA", "ZenveTia");
      rsa.init(Cipher.ENCRYPT_MODE, recipientCert.getPublicKey());
      RecipientInfo recipient = new RecipientInfo(new IssuerAndSerialNumber(recipientCert),
        new AlgorithmId(RSA), rsa.doFinal(key));
      Signature sig = Signature.getInstance("SHA1withRSA", "ZenveTia");
      sig.initSign(priv);
      sig.update(data);
      AlgorithmId sha1 = new AlgorithmId(OID.getAlgOid("SHA1"));
      SignerInfo signerInfo = new SignerInfo(new IssuerAndSerialNumber(signer), sha1,
        new AlgorithmId(RSA), seed(Cipher.ENCRYPT_MODE, key, iv, sig.sign()));
      EncryptedContentInfo eci = new EncryptedContentInfo(DATA,
        new AlgorithmId(SEED_CBC, new OctetString(iv)), seed(Cipher.ENCRYPT_MODE, key, iv, data));

      SignedAndEnvelopedData sed = new SignedAndEnvelopedData(Collections.singleton(recipient),
        Collections.singleton(sha1), eci, Collections.singleton(signer), null, Collections.singleton(signerInfo));
      return Base64Util.encode(new ContentInfo(SIGNED_AND_ENVELOPED_DATA, sed).encode());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Decrypts the message with the own key and checks the signature with the included signer
   * certificate; the content is kept for getRecvData() either way.
   * @param eData the message's Base64 text
   * @return whether the signature verifies
   */
  public boolean verify(byte[] eData, byte[] ownKeyFile, String password) {
    recvData = null;
    signerCert = null;
    try {
      ContentInfo ci = new ContentInfo(Base64Util.decode(new String(eData, "US-ASCII")));
      if (!ci.getContentType().equals(SIGNED_AND_ENVELOPED_DATA))
        return false;
      SignedAndEnvelopedData sed = new SignedAndEnvelopedData(ci.getContent().encode());
      PrivateKey priv = new KeyUtil(ownKeyFile).getPrivateKey(password);
      if (priv == null)
        return false;
      byte[] key = null;
      for (Iterator it = sed.getRecipientInfos().iterator(); key == null && it.hasNext();) {
        try {
          Cipher rsa = Cipher.getInstance("RSA", "ZenveTia");
          rsa.init(Cipher.DECRYPT_MODE, priv);
          key = rsa.doFinal(((RecipientInfo)it.next()).getEncryptedKey());
        } catch (Exception e) {
          key = null;
        }
      }
      if (key == null)
        return false;
      EncryptedContentInfo eci = sed.getEncryptedContentInfo();
      if (!eci.getContentEncryptionAlgorithm().getOid().equals(SEED_CBC))
        return false;
      byte[] iv = eci.getIV();
      byte[] content = seed(Cipher.DECRYPT_MODE, key, iv, eci.getEncryptedContent());

      SignerInfo si = (SignerInfo)sed.getSignerInfos().iterator().next();
      Set certs = sed.getCertificates();
      signerCert = new CertPath(certs, si.getIssuerAndSerialNumber()).getSignerCert();
      Signature sig = Signature.getInstance("SHA1withRSA", "ZenveTia");
      sig.initVerify(signerCert.getPublicKey());
      sig.update(content);
      recvData = content;
      return sig.verify(seed(Cipher.DECRYPT_MODE, key, iv, si.getEncryptedDigest()));
    } catch (Exception e) {
      return false;
    }
  }

  /** Whether the signer certificate of the last verify is inside its validity period now. */
  public boolean isValidCertificate() {
    try {
      signerCert.checkValidity();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** The content of the last verify, or null. */
  public byte[] getRecvData() {
    return recvData;
  }

  private static X509Certificate certificate(byte[] der) throws Exception {
    return (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
  }

  private static byte[] seed(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
    Cipher cipher = Cipher.getInstance("SEED/CBC/PKCS5", "ZenveTia");
    cipher.init(mode, new SecretKeySpec(key, "SEED"), new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }
}
