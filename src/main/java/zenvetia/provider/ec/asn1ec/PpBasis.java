/*
 * An ASN.1 sequence of three integers kept in the order k1, k2, k3, with getters that return their
 * BigInteger values. The no-argument constructor adds empty integers for decoding to fill; the
 * other adds the ones given.
 */
package zenvetia.provider.ec.asn1ec;

import java.math.BigInteger;

import zenvetia.provider.ec.codec.asn1.ASN1Integer;
import zenvetia.provider.ec.codec.asn1.ASN1Sequence;

public class PpBasis 
extends ASN1Sequence
{
	protected ASN1Integer k1;
	protected ASN1Integer k2;
	protected ASN1Integer k3;
	
	public PpBasis()
	{
		super(3);
		k1 = new ASN1Integer();
		add(k1);
		k2 = new ASN1Integer();
		add(k2);
		k3= new ASN1Integer();
		add(k3);
	}
	
	public PpBasis(ASN1Integer coeff1, ASN1Integer coeff2, ASN1Integer coeff3)
	{
		super(3);
		k1 = coeff1;
		add(k1);
		k2 = coeff2;
		add(k2);

		k3= coeff3;
		add(k3);
	} 
	
	public BigInteger getK1()
	{
		return k1.getBigInteger();
	}
	public BigInteger getK2()
	{
		return k2.getBigInteger();
	}
	public BigInteger getK3()
	{
		return k3.getBigInteger();
	}	
}
