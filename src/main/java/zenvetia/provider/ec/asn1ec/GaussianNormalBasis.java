/*
 * Looks up a hexadecimal polynomial string by curve object identifier among four built-in entries
 * and returns it as a BigInteger. The int-array constructor fills the shared map and stores the
 * entry for its identifier; getPolyn then strips spaces and parses base 16.
 */
package zenvetia.provider.ec.asn1ec;

import java.math.BigInteger;
import java.util.HashMap;

import zenvetia.provider.ec.codec.asn1.ASN1ObjectIdentifier;

public class GaussianNormalBasis
{
	/**
	 * Index-aligned with values_: entry i of one pairs with entry i of the other.
	 */
	private static int[][] oids_ = new int[][]
	   {{1,2,840,10045,3,0,8},
	   {1,2,840,10045,3,0,9},
	   {1,2,840,10045,3,0,14},
	   {1,2,840,10045,3,0,15}};
	   
	private static String[] values_ = new String[] 
	{"D1010001 00000001 00000000 00000001 D1010001 00000001",
	  "D1010001 00000001 00000000 00000001 D1010001 00000001",
	  "D101 0001D101 00000000 0001D101 00000000 00000000 00000000 0001D101",
	  "D101 0001D101 00000000 0001D101 00000000 00000000 00000000 0001D101"};
	  
	private static HashMap map_ = new HashMap();
	
	private String irred_polyn;
	
	public GaussianNormalBasis()
	{
		// Each constructor repeats these puts into the static map shared by all instances.
		for (int i = 0; i < 4; i++)
			map_.put(new ASN1ObjectIdentifier(oids_[i]), values_[i]); 	
	}
	
	public GaussianNormalBasis(int[] oid)
	{
		for (int i = 0; i < 4; i++)
			map_.put(new ASN1ObjectIdentifier(oids_[i]), values_[i]); 	
		ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid);		
		// Null when the identifier is not among the four entries; getPolyn then fails on the null
		// string.
		irred_polyn = (String)map_.get(id);				
	}
	
	public String getIrredPolyn(int[] oid)
	{
		ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid);
		return (String)map_.get(id);
	}

	public BigInteger getPolyn()
	{
		String s = irred_polyn;
		s = filter(s,' ');
		// Example: "D101 0001" becomes "D1010001" and is read in base 16.
		return new BigInteger(s,16);
	}

	// removes the given character from the string
	private String filter(String str, char ch)
	{
		StringBuffer buf = new StringBuffer(str);
		for(int i = 0; i < buf.length(); i++)
		{
			if (buf.charAt(i) == ch)
			    buf = buf.deleteCharAt(i);
		}
		return buf.toString();    
	}		
}
