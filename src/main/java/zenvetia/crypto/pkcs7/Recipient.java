/*
 * Represents one recipient of an enveloped message and wraps or unwraps the session key with a
 * public-key cipher. A recipient built from a certificate is used when sending: encryptKey
 * encrypts the session key bytes with the certificate's public key and returns the RecipientInfo
 * to embed. A recipient built from a decoded RecipientInfo is used when receiving: it keeps the
 * encrypted key so that decryptKey can recover it with the matching private key.
 */
package zenvetia.crypto.pkcs7;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.javax.crypto.Cipher;
import zenvetia.provider.oid.OID;

public class Recipient {
  private String keyEncryptionAlg;
  private PublicKey keyEncryptingKey;
  private IssuerAndSerialNumber issuerAndSerialNumber;
  private byte [] encKey;

  public Recipient(X509Certificate cert) {
    keyEncryptingKey      = cert.getPublicKey();
    issuerAndSerialNumber = new IssuerAndSerialNumber(cert);
    keyEncryptionAlg      = keyEncryptingKey.getAlgorithm();
  }

  Recipient(RecipientInfo info) {
    issuerAndSerialNumber = info.getRecipientIdentifier();
    encKey = info.getEncryptedKey();
    // Decoded recipients use RSA here, because the constructor does not read an algorithm
    // identifier from the RecipientInfo.
    keyEncryptionAlg = "RSA";
  }

  String getKeyEncryptionAlgorithm() {
    return keyEncryptionAlg;
  }

  IssuerAndSerialNumber getIssuerAndSerialNumber() {
    return issuerAndSerialNumber;
  }

  RecipientInfo encryptKey(byte [] keyBytes)
    throws CMSException {
    encKey = encrypt(keyBytes);

    return new RecipientInfo(issuerAndSerialNumber,
                             new AlgorithmId(OID.getAlgOid(keyEncryptionAlg)),
                             encKey);
  }

  byte []decryptKey(PrivateKey priv)
    throws CMSException {
    try {
      Cipher cipher = Cipher.getInstance(keyEncryptionAlg);
      // mode 2: decrypt
      cipher.init(2, priv);

      return cipher.doFinal(encKey);
    } catch (Exception e) {
      throw new CMSException(e.toString());
    }
  }

  private byte [] encrypt(byte [] keyBytes)
    throws CMSException {
    try {
      Cipher cipher = Cipher.getInstance(keyEncryptionAlg);
      // mode 1: encrypt
      cipher.init(1, keyEncryptingKey);

      return cipher.doFinal(keyBytes);
    } catch (Exception e) {
      throw new CMSException(e.toString());
    }
  }
}
