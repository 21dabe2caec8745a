package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Explicit;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.asn1.Sequence;

/**
 * EncapContentInfo ::= SEQUENCE  {
 *   eContentType ContentType,
 *   eContent [0] EXPLICIT OCTET STRING OPTIONAL
 * }
 */
public final class EncapContentInfo extends Sequence 
{
  private Oid eContentType;
  private byte[] eContent;
  /**
   * Construct a EncapsulatedContentInfo object with specific
   * content type and encoded content
   * @param eContentType content-type
   * @param eContent encoded content object
   */
  public EncapContentInfo(String eContentType, byte[] eContent)
  {
    this.eContentType = new Oid(eContentType);
    addComponent(this.eContentType);
    if (eContent == null)
      return;
    this.eContent = eContent;
    Explicit v = new Explicit(CONTEXT, 0);
    v.addComponent( new OctetString(eContent));
    addComponent(v);
  }

  /**
   * Construct a EncapsulatedContentInfo object from its encoded form
   * @param blob the encoded form of EncapsulatedContentInfo object
   */
    public EncapContentInfo(byte[] blob) throws Asn1Exception
    {
    // Parse blob and get contentType and content
    doDecode(blob);
    int n = 0;
    eContentType = (Oid)components.elementAt(n++);
    if (n >= components.size())
      return;
    Explicit v = (Explicit)components.elementAt(n);
    eContent = ((OctetString)v.getComponent()).getBytes();
  }

  public Oid getContentType()  { return eContentType; }
  public byte[] getContent() { return eContent; }
}
