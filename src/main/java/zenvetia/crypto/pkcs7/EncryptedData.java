/*
 * Builds a sequence of the integer version 0 followed by the given EncryptedContentInfo, encoded
 * in the order the components are added.
 */
package zenvetia.crypto.pkcs7;

import zenvetia.crypto.asn1.Sequence;

public class EncryptedData extends Sequence
{
  private EncryptedContentInfo info;
  private int version = 0;
/**
 *
 * @param info EncryptedContentInfo
 */
  public EncryptedData(EncryptedContentInfo info)
  {
    addComponent(new zenvetia.crypto.asn1.Integer(version));
    this.info = info;
    addComponent(info);
  }
}
