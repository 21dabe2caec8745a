/*
 * Parses an encrypted private key file and decrypts it with a password into a JDK PrivateKey. The
 * constructor accepts raw DER or Base64 text, checks the key encryption OID, and keeps the salt,
 * iteration count and ciphertext. getPrivateKey then decrypts through the ZenveTia provider,
 * parses the PKCS#8 structure and picks a key class from its algorithm OID. The static block
 * registers that provider when the class loads, before any Cipher lookup by provider name.
 */
package zenvetia.crypto.util;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.pkcs.PrivateKeyInfo;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.spec.PBEParameterSpec;
import zenvetia.provider.ZenveTia;
import zenvetia.provider.pbe.PBEKey;
import zenvetia.provider.rsa.RSAPrivateCrtKey;

/**
 * 암호화된 개인키 파일 (NPKI 형식): EncryptedPrivateKeyInfo, algorithm 1.2.410.200004.1.15
 * (seedCBCWithSHA1) with parameters SEQUENCE { salt OCTET STRING, iterationCount INTEGER },
 * decrypted by PBEwithSHA1AndSEED_CBC2. Gives RSA and EC private keys.
 */
public class KeyUtil {
  private static final String SEED_CBC_WITH_SHA1 = "1.2.410.200004.1.15";

  static {
    ZenveTia.addProvider();
  }

  private final byte[] salt;
  private final int iterationCount;
  private final byte[] encryptedData;

  /** From the DER key file, or its Base64 text. */
  public KeyUtil(byte[] encKey) throws Asn1Exception, InvalidBase64Exception {
    // Input not starting with the SEQUENCE tag byte 0x30 is treated as Base64 text, turned into a
    // string with the platform charset. An empty array skips this step and fails in Asn1.decode as
    // a truncated header.
    if (encKey.length > 0 && encKey[0] != 0x30)
      encKey = Base64Util.decode(new String(encKey));
    Asn1 decoded = Asn1.decode(encKey);
    try {
      Sequence epki = (Sequence)decoded;
      // Reads EncryptedPrivateKeyInfo by position: component 0 is the algorithm SEQUENCE and
      // component 1 the ciphertext OCTET STRING.
      Sequence alg = (Sequence)epki.getComponents().elementAt(0);
      String oid = ((zenvetia.crypto.asn1.Oid)alg.getComponents().elementAt(0)).getOid();
      // This Asn1Exception is not a RuntimeException, so it escapes the catch below with its own
      // message.
      if (!oid.equals(SEED_CBC_WITH_SHA1))
        throw new Asn1Exception("Unsupported key encryption algorithm " + oid);
      Sequence params = (Sequence)alg.getComponents().elementAt(1);
      salt = ((OctetString)params.getComponents().elementAt(0)).getBytes();
      iterationCount = ((zenvetia.crypto.asn1.Integer)params.getComponents().elementAt(1)).getInt();
      encryptedData = ((OctetString)epki.getComponents().elementAt(1)).getBytes();
    } catch (RuntimeException e) {
      throw new Asn1Exception("Bad encrypted private key");
    }
  }

  public KeyUtil(String path) throws IOException, InvalidBase64Exception {
    this(FileUtil.readBytesFromFileName(path));
  }

  /**
   * @return the private key, or null when the password does not decrypt it
   * @throws InvalidKeySpecException for a key of an algorithm other than RSA and EC
   */
  public PrivateKey getPrivateKey(String password) throws InvalidKeySpecException {
    byte[] der;
    PrivateKeyInfo pki;
    try {
      // Any exception from cipher lookup, decryption or PKCS#8 parsing is caught below and returns
      // null. A wrong password, a missing provider and damaged ciphertext therefore look the same
      // to the caller.
      Cipher cipher = Cipher.getInstance("PBEwithSHA1AndSEED_CBC2", "ZenveTia");
      cipher.init(Cipher.DECRYPT_MODE, new PBEKey(password), new PBEParameterSpec(salt, iterationCount));
      der = cipher.doFinal(encryptedData);
      pki = new PrivateKeyInfo(der);
    } catch (Exception e) {
      return null;
    }
    String oid = pki.getAlgorithmId().getOid();
    try {
      // RSA keys are rebuilt from the inner key octets, while EC keys go to the JDK as the whole
      // decrypted PKCS#8 bytes. Any other OID falls through to the unsupported-algorithm
      // exception.
      if (oid.equals("1.2.840.113549.1.1.1"))
        return new RSAPrivateCrtKey(pki.getPrivateKey());
      if (oid.equals("1.2.840.10045.2.1"))
        return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(der));
    } catch (Exception e) {
      // Failures while building the key are rethrown with the OID in the message, unlike
      // decryption failures, which give null.
      throw new InvalidKeySpecException("Bad " + oid + " private key: " + e.getMessage());
    }
    throw new InvalidKeySpecException("Unsupported private key algorithm " + oid);
  }
}
