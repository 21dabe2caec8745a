package zenvetia.provider.random;

/**
 * Seed source: a thread that yields size times, so that the loops another thread counts while it
 * runs depend on the scheduler.
 */
public class Randomizer extends Thread {
  private final int size;

  public Randomizer(int size) {
    this.size = size;
  }

  public void run() {
    for (int i = 0; i < size; i++)
      Thread.yield();
  }
}
