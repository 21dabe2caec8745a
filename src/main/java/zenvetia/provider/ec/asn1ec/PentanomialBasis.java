/*
 * Maps curve object identifiers to three decimal coefficient strings and returns them as
 * BigIntegers. The int-array constructor fills the shared static map and keeps the triple for its
 * identifier. getK3, getK2 and getK1 read that triple's first, second and third entries.
 * getPolyCoeff looks up any identifier without touching the stored triple.
 */
package zenvetia.provider.ec.asn1ec;

import java.math.BigInteger;
import java.util.HashMap;

import zenvetia.provider.ec.codec.asn1.ASN1ObjectIdentifier;

public final class PentanomialBasis
{
	/**
	 * Row i pairs with values_[i]; the loop runs to oids_.length, so values_ needs at least as
	 * many rows.
	 */
	private static int[][] oids_ = new int[][]
	   {{1,2,840,10045,3,0,1},
	   {1,2,840,10045,3,0,2},
	   {1,2,840,10045,3,0,3},
	   {1,2,840,10045,3,0,10},
	   {1,2,840,10045,3,0,16},
	   {1,2,840,10045,3,0,17},
	   {1,2,840,10045,3,0,19},
	   {1,3,132,0,22},
	   {1,3,132,0,23},	   
	   {1,3,132,0,1},
	   {1,3,132,0,2},
	   {1,3,132,0,15},
	   {1,3,132,0,16},
	   {1,3,132,0,17},
	   {1,3,132,0,38},
	   {1,3,132,0,39}};
	  
	private static String[][] values_ = new String[][]
	{{"8","2","1"},
	  {"8","2","1"},
	  {"8","2","1"},
	  {"83","2","1"},
	  {"56","3","1"},
	  {"11","2","1"},
	  {"85","2","1"},
	  {"8","3","2"},
	  {"8","3","2"},
	  {"7","6","3"},
	  {"7","6","3"},
	  {"7","6","3"},
	  {"12","7","5"},
	  {"12","7","5"},
	  {"10","5","2"},
	  {"10","5","2"}};

	private static HashMap map_ = new HashMap();
	
	// COEFFICIENTS OF REDUCTION POLYNOMIAL
	
	private String polyCoeff[];	
	
	public PentanomialBasis()
	{
		for (int i = 0; i < oids_.length; i++)
			map_.put(new ASN1ObjectIdentifier(oids_[i]), values_[i]);
	}
	
	public PentanomialBasis(int[] oid)
	{
		for (int i = 0; i < oids_.length; i++)
			map_.put(new ASN1ObjectIdentifier(oids_[i]), values_[i]);
			
		ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid);	
		polyCoeff = new String[3];
		// Replaces the array made just before; null for an identifier not in the table, after
		// which each getter throws.
		polyCoeff = (String[])map_.get(id);								
	}

	public String[] getPolyCoeff(int[] oid)
	{
		ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid);
		return (String[])map_.get(id);
	}

	public BigInteger getK3()
	{
		// Example: for {1,2,840,10045,3,0,16} the triple is {"56","3","1"}, so getK3 returns 56,
		// getK2 3 and getK1 1.
		String tmp = polyCoeff[0];
		return new BigInteger(tmp);
	}

	public BigInteger getK2()
	{
		String tmp = polyCoeff[1];		
		return new BigInteger(tmp);
	}

	public BigInteger getK1()
	{
		String tmp = polyCoeff[2];		
		return new BigInteger(tmp);
	}
}
