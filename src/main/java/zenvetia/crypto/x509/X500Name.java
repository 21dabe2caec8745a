package zenvetia.crypto.x509;

import java.io.IOException;
import java.security.Principal;
import java.util.StringTokenizer;
import java.util.Vector;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.Sequence;

public class X500Name extends Sequence implements Principal {

	private Vector rdns;

	public X500Name(String name) throws IOException {
		rdns = new Vector();

		StringTokenizer st = new StringTokenizer(name, ",", false);
		// An empty name has no token, so nextToken throws NoSuchElementException.
		String tokenStr = st.nextToken();
		StringBuffer token = new StringBuffer(tokenStr);
		while (st.hasMoreTokens()) {
			tokenStr = st.nextToken();
			// a token without '=' belongs to the previous value, which contained a comma
			if (tokenStr.indexOf('=') == -1) {
				token.append(",").append(tokenStr);
			} else {
				RDN rdn = new RDN(token.toString());
				rdns.addElement(rdn);
				token = new StringBuffer(tokenStr);
			}
		}

		// The last accumulated token is only added here, because the loop adds an RDN only when
		// the next one starts.
		RDN rdn = new RDN(token.toString());
		rdns.addElement(rdn);
		// components are encoded in reverse order of the string form
		for (int i = rdns.size(); i > 0; i--)
			addComponent((RDN) rdns.elementAt(i - 1));
		// rdns keeps encoded order, as the decoding constructors do, for getName
		java.util.Collections.reverse(rdns);
	}

	/**
	 * rdns keeps the decoded components in encoded order, which getName walks backward.
	 */
	public X500Name(byte[] encoded) throws Asn1Exception {
		rdns = new Vector();
		doDecode(encoded);
		for (int i = 0; i < components.size(); i++)
			rdns.addElement(new RDN(((Asn1) components.elementAt(i)).encode()));
	}

	public X500Name(Object asn1obj) throws Asn1Exception {
		rdns = new Vector();
		if (asn1obj instanceof Sequence) {
			Sequence seq = (Sequence) asn1obj;
			doDecode(seq.encode());
			Vector vec = seq.getComponents();
			for (int i = 0; i < vec.size(); i++)
				rdns.addElement(new RDN(vec.elementAt(i)));
		} else
			throw new Asn1Exception("Bad X500Name info...");
	}

	public Vector getRDNs() {
		return rdns;
	}

	public int hashcode() {
		return 0;
	}

	/**
	 * Joins RDN names from the last element to the first, so rdns [A, B] gives "B,A".
	 */
	public String getName() {
		StringBuffer buf = new StringBuffer();
		for (int i = rdns.size(); i > 0; i--) {
			RDN rdn = (RDN) rdns.elementAt(i - 1);
			buf.append(rdn.getName());
			if (i > 1)
				buf.append(",");
		}
		return buf.toString();
	}

	/**
	 * Equality is by getName text. Any non-X500Name argument, null too, falls into the catch and
	 * gives false.
	 */
	public boolean equals(Object o) {
		try {
			String obj = ((X500Name) o).getName();
			String src = getName();
			if (src.equals(obj)) {
				return true;
			} else {
				return false;
			}
		} catch (ClassCastException | NullPointerException e) {
			return false;
		}
	}
}
