/*
 * A named ASN.1 NULL type that adds nothing to ASN1Null.
 */
package zenvetia.provider.ec.asn1ec;

import zenvetia.provider.ec.codec.asn1.ASN1Null;

public class GnBasis
extends ASN1Null
{
}
