package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Explicit;
import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.asn1.Sequence;

/**
 * ContentInfo
 * ContentInfo ::= SEQUENCE  {
 *   contentType     ContentType,
 *   content         [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL
 * } 
 */
public final class ContentInfo extends Sequence 
{
  private Oid contentType;
  private Asn1 content = null;

  /**
   * Construct a ContentInfo object with the specified content-type
   * @param contentType the content-type
   * @param content content
   */
  public ContentInfo(String contentType, Asn1 content)
  {
    this.contentType = new Oid( contentType );
    addComponent( this.contentType );
    if ( content != null ) {
      this.content = content;
      Explicit es = new Explicit(CONTEXT, 0);
      es.addComponent( content );
      addComponent(es);
    }
  }
  /**
   * Construct a content information object from its encoded form
   * @param encoded the encoded form of content information object
   */
  public ContentInfo(byte[]encoded) throws Asn1Exception {
    doDecode(encoded);
    int n = 0;
    contentType = (Oid)components.elementAt(n++);
    if ( n == components.size()) {
      return;
    }
    Explicit es = (Explicit)components.elementAt(1);
    content = es.getComponent();
  }

  /**
   * Get content-type
   * @return String content-type
   */
  public String  getContentType() { return contentType.getOid(); }
  public Asn1    getContent() { return content; }
}
