/*
 * Checks that the elapsed time covers a 50 ms sleep between start and stop, and that reading it
 * resets it to zero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopwatchTest {
  @Test
  public void elapsedTimeCoversTheSleepAndReadingResets () throws InterruptedException {
    Stopwatch .start ();
    Thread .sleep ( 50 );
    Stopwatch .stop ();
    assertTrue ( Stopwatch .getElapsedTime () >= 50 );
    assertEquals ( 0, Stopwatch .getElapsedTime () );
  }
}
