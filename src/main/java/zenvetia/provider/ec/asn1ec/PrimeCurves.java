/*
 * Lists the OIDs of the named curves in BouncyCastle's X9.62 and SEC tables, kept or dropped by
 * field type, as arrays of integer arcs. getOids asks for prime-field curves, and Char2Curves
 * calls the same oids method with false to get the binary-field ones.
 */
package zenvetia.provider.ec.asn1ec;

import java.util.Enumeration;
import java.util.TreeMap;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.math.ec.ECAlgorithms;

/**
 * The named prime-field curves of X9.62 and SEC that BouncyCastle knows.
 */
public class PrimeCurves {

	/** The curves' OIDs as arcs, sorted by their dotted form. */
	public int[][] getOids() {
		return oids(true);
	}

	static int[][] oids(boolean prime) {
		// Keying by the dotted OID merges a curve found in both tables into one entry and sorts
		// the result as strings, so "1.2.10" comes before "1.2.9".
		TreeMap<String, int[]> found = new TreeMap<String, int[]>();
		Enumeration x962 = X962NamedCurves.getNames();
		while (x962.hasMoreElements()) {
			String name = (String) x962.nextElement();
			// isFpCurve is true for a prime field; comparing it with the prime argument keeps only
			// the non-prime curves when prime is false.
			add(found, X962NamedCurves.getOID(name).getId(), ECAlgorithms.isFpCurve(X962NamedCurves.getByName(name).getCurve()) == prime);
		}
		Enumeration sec = SECNamedCurves.getNames();
		while (sec.hasMoreElements()) {
			String name = (String) sec.nextElement();
			add(found, SECNamedCurves.getOID(name).getId(), ECAlgorithms.isFpCurve(SECNamedCurves.getByName(name).getCurve()) == prime);
		}
		return found.values().toArray(new int[0][]);
	}

	private static void add(TreeMap<String, int[]> found, String oid, boolean wanted) {
		if (!wanted)
			return;
		// The dot is escaped because split takes a regular expression; "1.2.840" gives the arcs 1,
		// 2 and 840.
		String[] arcs = oid.split("\\.");
		int[] a = new int[arcs.length];
		for (int i = 0; i < a.length; i++)
			a[i] = Integer.parseInt(arcs[i]);
		found.put(oid, a);
	}
}
