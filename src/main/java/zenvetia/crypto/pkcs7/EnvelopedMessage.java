package zenvetia.crypto.pkcs7;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.x509.AlgorithmId;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.KeyGenerator;
import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactory;
import zenvetia.javax.crypto.spec.IvParameterSpec;
import zenvetia.javax.crypto.spec.RC2ParameterSpec;
import zenvetia.javax.crypto.spec.SecretKeySpec;

/**
 * This class is used to send enveloped messages. A new message is created
 * with the encryption algorithm parameter. Once something is sendt through it,
 * such as a message, encrypted keys for the users and issuers and serial numbers,
 * a ContentInfo object is used to contain the entire message.
 *
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class EnvelopedMessage {
  /* Originator that will be the one to send the data */
  private Originator originator                  = null; 
  /* Message to be sendt */
  private byte []message                         = null; 
  /* contains all the recipients using the message */
  private Set     recipients; 
  /* RecipientInfos of the recipients */
  private Set     recipientInfos; 
  /* Encryption Algorithm to be used */
  private String  encryptionAlg; 
  /* Encryption Algorithm and Mode to be used */
  private String  encryptionAlgMode; 
  /* Encryption Algorithm, Mode and Padding to be used */
  private String  encryptionAlgModePad; 
  /* object identifier for the encryption algorithm */
  private String  encryptionAlgOid; 
  /* Name of the class for AlgorithmParamters  */
  private String  paramSpecClassName; 
  /* Session Key */
  private SecretKey sessionKey                   = null; 
  /* Secure Random function */
  private SecureRandom rand                      = new SecureRandom(); 
  /* Cipher used for the operations */
  private Cipher cipher; 
  /* AlgorithmParameters so the recipient can decode the message */
  private AlgorithmParameters params; 
  /* Encrypted content from the results of the encryption */
  private byte[] encryptedContent; 
  /* Information contained in the ContentType */
  private ContentInfo contentInfo;

  /**
   * A new EnvelopedMessage is created without an Originator and message
   * 
   * @param rand Secure Random value that will be used for operations
   */
  public EnvelopedMessage(SecureRandom rand) {
    recipients      = new HashSet();
    recipientInfos  = new HashSet();
    this.rand       = rand;
  }

  /**
   * A new EnvelopedMessage is created with the Originator and message.
   * Everything is set and ready to encrypt
   * 
   * @param originator Originator that sends the information
   * @param message message that will be sent
   * @param rand Random value for the operations
   */
  public EnvelopedMessage(Originator originator,
                          byte [] message,
                          SecureRandom rand) {
    recipients = new HashSet();
    recipientInfos = new HashSet();
    this.originator = originator;
    this.message = message;
    this.rand = rand;
  }

  /**
   * An EnvelopedMessage is composed from a byte array
   * 
   * @param encoded the encoded EnvelopedMessage in DER c14n form.
   * 
   * @throws Asn1Exception
   * @throws CMSException
   */
  public EnvelopedMessage(byte [] encoded)
    throws Asn1Exception, CMSException {
    contentInfo     = new ContentInfo(encoded);
    EnvelopedData envData = new EnvelopedData(contentInfo.getContent().encode());
    OriginatorInfo origInfo = envData.getOriginatorInfo();

    if (origInfo != null) {
      originator    = new Originator(origInfo);
    }

    recipientInfos  = envData.getRecipientInfos();
    recipients      = new HashSet();
    for (Iterator it = recipientInfos.iterator(); it.hasNext();) {
      recipients.add(new Recipient((RecipientInfo)it.next()));
    }

    EncryptedContentInfo eci = envData.getEncryptedContentInfo();
    encryptedContent    = eci.getEncryptedContent();
    String encryptionAlgOid = eci.getContentEncryptionAlgorithm().getOid();
    params = eci.getContentEncryptionAlgorithm().getParams();

    if (encryptionAlgOid.equals("1.2.410.200004.1.4")) {
      encryptionAlgModePad = "SEED/CBC/PKCS5Padding";
      encryptionAlgMode    = "SEED/CBC";
      encryptionAlg        = "SEED";
      paramSpecClassName   = "zenvetia.javax.crypto.spec.IvParameterSpec";
    }
  }

  /**
   * Utility method to set a byte array as the message byte []
   * 
   * @param message
   */
  public void setMessage(byte [] message) {
    this.message = message;
  }

  /**
   * Returns the message of the EnvelopedMessage 
   * 
   * @return message to be sent
   * 
   * @throws CMSException
   */
  public byte[] getMessage()
    throws CMSException {
    if (message == null) {
      throw new CMSException("Message not yet decrypted");
    }

    return message;
  }

  /**
   * Returns the certificates of the Originator
   * 
   * @return returns the certificates that are contained in the message
   */
  public Set getOriginatorCerts() {
    if (originator == null) {
      return null;
    }

    return originator.getCerts();
  }

  /**
   * Sets the encryption algoritm for this message. At this point,
   * only "SEED" may be used
   * 
   * @param alg A string representing the algorithm to be used. SEED.
   * 
   * @throws CMSException.
   */
  public void setEncryptionAlgorithm(String alg)
    throws CMSException {
    if (alg.equals("SEED")) {
      encryptionAlgModePad   = "SEED/CBC/PKCS5Padding";
      encryptionAlgMode      = "SEED/CBC";
      encryptionAlg          = "SEED";
      encryptionAlgOid       = "1.2.410.200004.1.4";
      paramSpecClassName     = "zenvetia.javax.crypto.spec.IvParameterSpec";
      sessionKey             = generateSessionKey(128);
    }
  }

  /**
   * Returns the algorithm, padding and mode used as encryption algorithm
   * 
   * @return a string with the information
   */
  public String getCipherAlgorithm() {
    return encryptionAlgModePad;
  }

  /**
   * Adds a recipient to the message.
   * 
   * @param recipient the user or entity that will receive this message.
   * 
   * @throws CMSException
   */
  public void addRecipient(Recipient recipient)
    throws CMSException {
    if (sessionKey == null) {
      throw new CMSException("Encryption algorithm not yet set");
    }

    recipients.add(recipient);
    recipientInfos.add(recipient.encryptKey(sessionKey.getEncoded()));
  }

  /**
   * Returns all the recipients of this message
   * 
   * @return Set with all the recipients
   */
  public Set getRecipients() {
    return recipients;
  }

  /**
   * Returns the content information of this enveloped message
   * 
   * @return byte with the encoded content info.
   */
  public byte[] getEncoded() {
    return contentInfo.encode();
  }

  /**
   * Encrypts the message that contains this object.
   * 
   * @throws CMSException
   */
  public void encrypt()
    throws CMSException {
    EnvelopedData envelopedData = new EnvelopedData(0, null, recipientInfos, encryptContent());

    contentInfo     = new ContentInfo("1.2.840.113549.1.7.3", envelopedData);
  }

  /**
   * Decrypts the session key of the recipient identified by the certificate
   * with the private key, and then decrypts the message with it.
   * 
   * @param cert Certificate in order to identify the recipient that
   *              has to be decrypted.
   * @param privKey PrivateKey that will be used to decription. It has to
   *                match the certificate.
   * 
   * @throws CMSException
   */
  public void decrypt(X509Certificate cert, PrivateKey privKey)
    throws CMSException {
    Recipient recipient = getRecipient(cert);
    SecretKeySpec keySpec = new SecretKeySpec(recipient.decryptKey(privKey),
                                              encryptionAlg);

    try {
      SecretKeyFactory keyFact = SecretKeyFactory.getInstance(encryptionAlg);

      sessionKey = keyFact.translateKey(keySpec);
      cipher     = Cipher.getInstance(getCipherAlgorithm());
      // mode 2: decrypt
      cipher.init(2, (Key) sessionKey,
                  (AlgorithmParameterSpec) params.getParameterSpec(Class.forName(paramSpecClassName).asSubclass(AlgorithmParameterSpec.class)),
                  (SecureRandom) null);
      message = cipher.doFinal(encryptedContent);
    } catch (Exception e) {
      throw new CMSException(e.toString());
    }
  }

  /**
   * Encrypts a content of the message with the Session Key. Before this
   * operation, there should be a session key already and the message that is
   * going to be encrpyted is located in memory.
   * 
   * @return the encrypted content info
   * @throws CMSException
   */
  private EncryptedContentInfo encryptContent()
    throws CMSException {

    if (sessionKey == null) {
      throw new CMSException("Encryption algorithm not yet set");
    }

    if (message == null) {
      throw new CMSException("Message not yet set");
    }

    encryptedContent = encrypt(message);

    try {
      return new EncryptedContentInfo("1.2.840.113549.1.7.1",
                                      new AlgorithmId(encryptionAlgOid, params),
                                      encryptedContent);
    } catch (Exception e) {
      throw new CMSException(e.toString());
    }
  }

  /**
   * Encrypts data with the session key using the algorithm given by
   * getCipherAlgorithm.
   * 
   * @param data message to be encrypted with the session key
   * @return The message encrypted
   * @throws CMSException
   */
  private byte [] encrypt(byte [] data)
    throws CMSException {
    if (sessionKey == null) {
      throw new CMSException("Encryption algorithm not yet set");
    }

    try {
      cipher              = Cipher.getInstance(getCipherAlgorithm());

      byte[] iv           = new byte[16];
      (rand != null ? rand : new SecureRandom()).nextBytes(iv);

      params              = AlgorithmParameters.getInstance(encryptionAlgMode);
      AlgorithmParameterSpec paramSpec = null;
      if (encryptionAlg.equals("RC2")) {
        paramSpec = new RC2ParameterSpec(128, iv);
      } else if (encryptionAlg.equals("DESede")) {
        paramSpec = new IvParameterSpec(iv);
      } else if (encryptionAlg.equals("SEED")) {
        paramSpec = new IvParameterSpec(iv);
      }
      params.init(paramSpec);
      // mode 1: encrypt
      cipher.init(1, sessionKey, paramSpec, rand);
      return cipher.doFinal(data);
    } catch (Exception e) {
      throw new CMSException(e.toString());
    }
  }

  /**
   * Generates a session key using a given key length.
   * 
   * @param keyLength
   * @return the generated session key
   * @throws CMSException
   */
  private SecretKey generateSessionKey(int keyLength)
    throws CMSException {
    if (encryptionAlg == null) {
      throw new CMSException("Encryption algorithm not yet set");
    }

    try {
      KeyGenerator keyGen = KeyGenerator.getInstance(encryptionAlg);
      keyGen.init(keyLength, rand);
      return keyGen.generateKey();
    } catch (Exception e) {
      e.printStackTrace();
      throw new CMSException(e.toString());
    }
  }

  /**
   * Returns a recipient from the Set based on its certificate.
   * 
   * @param cert
   * @return the matching recipient
   * @throws CMSException
   */
  private Recipient getRecipient(X509Certificate cert)
    throws CMSException {
    IssuerAndSerialNumber iss = new IssuerAndSerialNumber(cert);

    for (Iterator it = getRecipients().iterator(); it.hasNext();) {
      Recipient rcpt = (Recipient)it.next();

      if (iss.equals(rcpt.getIssuerAndSerialNumber())) {
        return rcpt;
      }
    }

    throw new CMSException("Wrong certificate for this Enveloped message");
  }
}
