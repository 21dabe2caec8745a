package zenvetia.crypto.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import zenvetia.provider.random.Randomizer;

public class RandomUtil {

  public static byte[] genRand() {
    byte[] srand = null;
    try {
      SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      // 강한 시드로 먼저 초기화한 뒤 스레드 기반 시드를 보충한다
      sr.setSeed(sr.generateSeed(20));
      // The int loop count adds to the seed rather than replacing it.
      sr.setSeed(genSeed(100));
      srand = new byte[20];
      sr.nextBytes(srand);
      return srand;
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }

  /**
   * A negative length throws NegativeArraySizeException. No extra seed is added here.
   */
  public static byte[] genRand(int bytesLength) {
    byte[] srand = null;
    try {
      SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      srand = new byte[bytesLength];
      sr.nextBytes(srand);
      return srand;
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }


  /**
   * 기본 크기(100)로 Seed 값을 생성한다.
   *
   * @return 생성된 Seed값
   */
  protected static int genSeed() {
    return genSeed(100);
  }

  // Randomizer 스레드가 끝날 때까지 반복한 횟수를 Seed로 사용한다
  protected static int genSeed(int size) {
    int loops = 0;
    Randomizer randomizer = new Randomizer(size);
    randomizer.start();
    // Busy-waits until the Randomizer thread ends. The count depends on thread scheduling.
    while (randomizer.isAlive()) {
      loops++;
      Thread.yield();
    }
    return loops;
  }


}
