package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Explicit;
import zenvetia.crypto.asn1.OctetString;
import zenvetia.crypto.asn1.Sequence;

/**
 * Data OCTET STRING
 * used with ContentInfo
 */
public final class Data extends Sequence 
{
  byte[] data;

  /**
   * Construct a Data object from the specified octet string data
   * @param data to construct object
   */
  public Data(byte[]data)
  {
    if ( data != null ) {
      this.data = data;
      Explicit es = new Explicit(CONTEXT, 0);
      es.addComponent( new OctetString(data));
      addComponent(es);
    }
  }
}
