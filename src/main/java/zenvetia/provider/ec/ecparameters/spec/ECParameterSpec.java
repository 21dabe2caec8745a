package zenvetia.provider.ec.ecparameters.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * A named curve, given by the arcs of its OID.
 */
public class ECParameterSpec implements AlgorithmParameterSpec {
	private final String oid;

	public ECParameterSpec(int[] oid) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < oid.length; i++)
			buf.append(i == 0 ? "" : ".").append(oid[i]);
		this.oid = buf.toString();
	}

	/** The OID in dotted form. */
	public String getOid() {
		return oid;
	}
}
