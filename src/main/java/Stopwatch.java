/**
 * A single timer shared by the whole JVM through static fields. start and stop record wall-clock
 * milliseconds. getElapsedTime prints the span and then stops and resets the timer, so each
 * reading uses up the measurement and later calls return 0.
 */
public class Stopwatch {

  private static long startTime = -1;
  private static long stopTime = -1;
  private static boolean running = false;


  public static void start() {
    startTime = System.currentTimeMillis();
    running = true;
  }


  public static void stop() {
    stopTime = System.currentTimeMillis();
    running = false;
  }

  public static long getElapsedTime() {
    long elapsed = 0;
    if ( startTime != -1 ){
      if (running) {
        elapsed = ( System.currentTimeMillis() - startTime );
      }
      else
        elapsed = ( stopTime - startTime );
    }
    System .out .println( " ElapsedTime = " + String .valueOf ( elapsed ) );
    stop ();
    reset ();
    return elapsed;
  }
  public static void reset ()   {
    startTime = -1;
    stopTime = -1;
    running = false;
  }
}
