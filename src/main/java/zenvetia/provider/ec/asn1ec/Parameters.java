/*
 * An ASN.1 choice between an object identifier and an ASN1ECParameters value, both created empty
 * and registered as alternatives in that order.
 */
package zenvetia.provider.ec.asn1ec;

import zenvetia.provider.ec.codec.asn1.ASN1Choice;
import zenvetia.provider.ec.codec.asn1.ASN1Exception;
import zenvetia.provider.ec.codec.asn1.ASN1ObjectIdentifier;

public final class Parameters 
extends ASN1Choice
{
	protected ASN1ObjectIdentifier oid_ = new ASN1ObjectIdentifier();
	
	protected ASN1ECParameters ecp_ = new ASN1ECParameters();
	
	public Parameters() 
	throws ASN1Exception
	{
		super(2);
		addType(oid_);
		addType(ecp_);
	}
}
