/*
 * Wraps a content-type OID string as the value of an Attribute with a fixed attribute OID.
 */
package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Oid;
import zenvetia.crypto.x509.Attribute;

/**
 * ContentType attribute for PKCS7
 */
public final class ContentType extends Attribute 
{
  public ContentType(String type)
  {
    super("1.2.840.113549.1.9.3", new Oid(type));
  }
}
