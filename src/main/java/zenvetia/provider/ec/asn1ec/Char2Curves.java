package zenvetia.provider.ec.asn1ec;

/**
 * The named binary-field (characteristic two) curves of X9.62 and SEC that BouncyCastle knows.
 */
public class Char2Curves {

	/** The curves' OIDs as arcs, sorted by their dotted form. */
	public int[][] getOids() {
		return PrimeCurves.oids(false);
	}
}
