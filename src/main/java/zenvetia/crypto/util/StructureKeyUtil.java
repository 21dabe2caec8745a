package zenvetia.crypto.util;

/**
 * 구조화된 대칭키: 33 바이트 = 알고리즘 코드(1 바이트) + 대칭키(16) + IV(16).
 * 코드 1 은 "SEED/CBC/PKCS5", 2 는 "ARIA/CBC/PKCS5".
 */
public class StructureKeyUtil {
  private static final int LENGTH = 33;

  /** The algorithm of a structured key, or null when the bytes are no structured key. */
  public String algorithmCode2AlgorithmName(byte[] structureKey) {
    if (structureKey == null || structureKey.length != LENGTH)
      return null;
    if (structureKey[0] == 1)
      return "SEED/CBC/PKCS5";
    if (structureKey[0] == 2)
      return "ARIA/CBC/PKCS5";
    return null;
  }

  public byte[] getSymetricKey(byte[] structureKey) {
    return part(structureKey, 1);
  }

  public byte[] getIv(byte[] structureKey) {
    return part(structureKey, 17);
  }

  private byte[] part(byte[] structureKey, int offset) {
    if (algorithmCode2AlgorithmName(structureKey) == null)
      throw new IllegalArgumentException("Not a structured key");
    byte[] b = new byte[16];
    System.arraycopy(structureKey, offset, b, 0, b.length);
    return b;
  }
}
