/*
 * An ASN.1 integer type under its own name, adding no members.
 */
package zenvetia.provider.ec.asn1ec;

import zenvetia.provider.ec.codec.asn1.ASN1Integer;

public class TpBasis extends ASN1Integer
{
}
