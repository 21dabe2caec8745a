package zenvetia.crypto.pkcs7;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Constructed;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.asn1.Primitive;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;

/**
 * The EncryptedContentInfo ::= SEQUENCE  {
 *   contentType ContentType,
 *   contentEncryptionAlgorithm  
 *     ContentEncryptionAlgorithmIdentifier,
 *   encryptedContent [0] IMPLICIT EncryptedContent OPTIONAL
 * }
 */
public final class EncryptedContentInfo extends Sequence 
{
  private Oid contentType;
  private AlgorithmId contentEncryptionAlgoId;
  private byte[] encryptedContent;
  private byte[] iv;

  /**
   * Construct an EncryptedContentInfo object with specific content-type,
   * content-encryption algorithm and encrypted content
   * @param contentType content-type 
   * @param contentEncryptionAlgo content-encryption algorithm 
   * @param encryptedContent encrypted content
   */
  public EncryptedContentInfo(String contentType,
                              AlgorithmId contentEncryptionAlgo,
                              byte[] encryptedContent)
  {
    this.contentType = new Oid(contentType);
    addComponent(this.contentType);
    this.contentEncryptionAlgoId = contentEncryptionAlgo;
    addComponent(this.contentEncryptionAlgoId);
    this.encryptedContent = encryptedContent;
    // [0] IMPLICIT OCTET STRING
    OctetString eci = new OctetString(encryptedContent);
    eci.setTagNumber( 0 );
    eci.setTagClass( CONTEXT );
    addComponent(eci);
  }

  /**
   * Construct an EncryptedContentInfo from its encoded form
   * @param blob the encoded form of the EncryptedContentInfo object
   */
  public EncryptedContentInfo(byte[] blob) throws Asn1Exception
  {
    // Parse blob and get contentType, contentEncryptionAlgo and encryptedContent
    doDecode(blob);
    int n = 0;
    this.contentType = (Oid)components.elementAt(n++);
    this.contentEncryptionAlgoId = new AlgorithmId(((Asn1)components.elementAt(n++)).encode());
    iv = contentEncryptionAlgoId.getIV();
  
    try {
      // encrypted content as a primitive [0]
      Primitive enc = (Primitive)components.elementAt(n);
      if( enc.getTagNumber() == 0 ){
        encryptedContent = enc.getBytes();
        n += 1;
      }
    } catch (ClassCastException ex) {
      // encrypted content as a constructed [0]
      try {
        Constructed enc = (Constructed)components.elementAt(n);
        if (enc.getTagNumber() == 0) {
          encryptedContent = new ConstructedOctet(enc.encode()).realContent;
          n += 1;
        }
      } catch (ClassCastException ex1) {
      }
    } catch (ArrayIndexOutOfBoundsException ex) {
      // the encrypted content is optional
    }
  }

  protected class ConstructedOctet extends Constructed {
    byte[] realContent;

    /**
     * Construct a context-specific [0] constructed object holding
     * the given content as an octet string
     * @param int unused value
     * @param byte[] content
     */
    protected ConstructedOctet( int unused, byte[] cont )
    {
      setTagClass( CONTEXT );
      setTagNumber( 0 );
      addComponent(new OctetString( cont ));
    }
    /**
     * Construct a constructed object from its encoded form,
     * concatenating the contained octet strings
     * @param byte[] blob the encoded form of the Constructed object
     */
    protected ConstructedOctet(byte[] blob) throws Asn1Exception
    {
      doDecode(blob);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      try {
        for( int  n = 0; n < components.size(); n ++) {
          OctetString os = (OctetString)components.elementAt(n);
          bos.write(os.getBytes());
        }
        realContent = bos.toByteArray();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public Oid getContentType()  { return contentType; }
  public byte[] getIV() { return iv; }
  public AlgorithmId getContentEncryptionAlgorithm()
  {
    return contentEncryptionAlgoId;
  }
  public byte[] getEncryptedContent()
  {
    return encryptedContent.clone();
  }
}
