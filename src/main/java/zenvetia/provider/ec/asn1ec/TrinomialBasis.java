/*
 * Maps curve object identifiers to one decimal coefficient string each and returns it as a
 * BigInteger. The int-array constructor fills the shared static map and keeps the entry for its
 * identifier, which getK parses. getPolyCoeff looks up any identifier and returns the raw string.
 */
package zenvetia.provider.ec.asn1ec;

import java.math.BigInteger;
import java.util.HashMap;

import zenvetia.provider.ec.codec.asn1.ASN1ObjectIdentifier;

public final class TrinomialBasis
{
	/**
	 * value_[i] belongs to oids_[i]; both hold 17 entries.
	 */
	private static int[][] oids_ = new int[][]
	   {{1,2,840,10045,3,0,5},
	   {1,2,840,10045,3,0,6},
	   {1,2,840,10045,3,0,7},
	   {1,2,840,10045,3,0,11},
	   {1,2,840,10045,3,0,12},
	   {1,2,840,10045,3,0,13},
	   {1,2,840,10045,3,0,18},
	   {1,2,840,10045,3,0,20},
	   {1,3,132,0,4},
	   {1,3,132,0,5},
	   {1,3,132,0,24},
	   {1,3,132,0,25},
	   {1,3,132,0,26},
	   {1,3,132,0,27},
	   {1,3,132,0,3},
	   {1,3,132,0,36},
	   {1,3,132,0,37}};
	  
	private static String[] value_ = new String[]
	{"9",
	   "9",
	   "9",
	   "36",
	   "36",
	   "36",
	   "68",
	   "120",
	   "9",
	   "9",
	   "15",
	   "15",
	   "74",
	   "74",
	   "158",
	   "87",
	   "87"};

	private static HashMap map_ = new HashMap();
	
	// COEFFICIENT OF REDUCTION POLYNOMIAL
	
	private String polyCoeff;	
	
	public TrinomialBasis()
	{
		for (int i = 0; i < oids_.length; i++)
			map_.put(new ASN1ObjectIdentifier(oids_[i]), value_[i]);
	}
	
	public TrinomialBasis(int[] oid)
	{
		for (int i = 0; i < oids_.length; i++)
			map_.put(new ASN1ObjectIdentifier(oids_[i]), value_[i]);
			
		ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid);
		
		// Null for an identifier outside the table, and getK then throws.
		polyCoeff = (String)map_.get(id);								
	}

	public String getPolyCoeff(int[] oid)
	{
		ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid);
		return (String)map_.get(id);
	}

	public BigInteger getK()
	{
		String s = polyCoeff;
		// Example: built with {1,3,132,0,36}, polyCoeff is "87" and getK returns 87 read in base
		// 10.
		return new BigInteger(s);
	}

}
