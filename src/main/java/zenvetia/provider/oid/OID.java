package zenvetia.provider.oid;

/**
 * Algorithm names and their object identifiers.
 */
public class OID {
  private static final String[][] ALGORITHMS = {
    {"RSA", "1.2.840.113549.1.1.1"},
    {"MD5withRSA", "1.2.840.113549.1.1.4"},
    {"SHA1withRSA", "1.2.840.113549.1.1.5"},
    {"SHA1/RSA", "1.2.840.113549.1.1.5"},
    {"SHA256withRSA", "1.2.840.113549.1.1.11"},
    {"MD5", "1.2.840.113549.2.5"},
    {"SHA1", "1.3.14.3.2.26"},
    {"SHA-256", "2.16.840.1.101.3.4.2.1"},
    {"HAS160", "1.2.410.200004.1.2"},
    {"SEED", "1.2.410.200004.1.4"},
  };

  /** The OID of the named algorithm, or null when it is unknown. */
  public static String getAlgOid(String name) {
    for (int i = 0; i < ALGORITHMS.length; i++)
      if (ALGORITHMS[i][0].equalsIgnoreCase(name))
        return ALGORITHMS[i][1];
    return null;
  }

  /** The name of the algorithm with this OID, or null when it is unknown. */
  public static String getAlgName(String oid) {
    for (int i = 0; i < ALGORITHMS.length; i++)
      if (ALGORITHMS[i][1].equals(oid))
        return ALGORITHMS[i][0];
    return null;
  }
}
