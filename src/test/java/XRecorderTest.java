/*
 * Tests that stopRecording saves the buffered chars, so that a new XRecorder reads them back as
 * one line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

public class XRecorderTest {
  @Test
  public void savedCharsReadBackAndClearStartsAfresh () throws Exception {
    XRecorder recorder = new XRecorder ( null );
    recorder .addToBuffer ( 'a' );
    recorder .addToBuffer ( 'b' );
    // Takes 2 chars from offset 1, which are 'c' and U+00E9.
    recorder .addToBuffer ( new char [] { 'x', 'c', '\u00e9', 'y' }, 1, 2 );
    recorder .stopRecording ();
    assertEquals ( "abc\u00e9", new XRecorder () .readArray () .readLine () );

    // After clearing, the next save holds only "z".
    recorder .clearBuffer ();
    recorder .addToBuffer ( 'z' );
    recorder .stopRecording ();
    assertEquals ( "z", new XRecorder () .readArray () .readLine () );
  }

  @Test
  public void missingFileReadsAsNull () {
    // With no saved file, readArray returns null.
    new File ( "BufferINI.txt" ) .delete ();
    assertNull ( new XRecorder () .readArray () );
  }
}
