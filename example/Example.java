/*
 * One short example of what a caller writes: a frame with a text field and a status bar on its
 * text plane, a timed port request, and the reply recorded and read back, all shown in the bar.
 * With the port server (or stubs/NtPortServer.java) listening, run after `mvn -B verify`:
 *   java -cp target/classes example/Example.java localhost 7001 APP
 */
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Example {
  public static void main ( String [] args ) throws Exception {
    String host = args [0], ntName = args [2];
    int port = Integer .parseInt ( args [1] );

    JFrame frame = new JFrame ( "Thin client parts" );
    frame .setDefaultCloseOperation ( JFrame .EXIT_ON_CLOSE );
    JTextField field = new JTextField ( "hello world" );
    frame .getContentPane () .add ( field );
    frame .setSize ( 600, 110 );
    JavXTextPlane plane = new JavXTextPlane ( frame, new PvxFont ( "Monospaced-PLAIN-12" ), 600 );
    StatusBar bar = new StatusBar ( "Ready", plane, 600, plane .fntHLine );   // at the frame's bottom
    frame .setVisible ( true );

    Stopwatch .start ();
    int ntPort = new SocketUtil ( new Socket ( host, port ) ) .getNtPort ( ntName, "" );
    long elapsed = Stopwatch .getElapsedTime ();

    XRecorder recorder = new XRecorder ( null );
    char [] reply = String .valueOf ( ntPort ) .toCharArray ();
    recorder .addToBuffer ( reply, 0, reply .length );
    recorder .stopRecording ();                                                // saves BufferINI.txt
    String line = new XRecorder () .readArray () .readLine ();

    TextFieldPropUtil props = new TextFieldPropUtil ( field, 0, 40 );
    props .setPropVal ( "SELECTOFFSET", "6" );
    props .setPropVal ( "SELECTLENGTH", "5" );
    // After the resize events of showing the frame, which rebuild the labels.
    SwingUtilities .invokeAndWait ( () -> {
      bar .defStatus ( new int [] { 250, 400, -80 } );
      bar .setMessage ( "\33F4" + ntName + " port " + line );
      bar .setMessage ( "LEN " + props .getPropVal ( "LEN" ) + " SEL " + props .getPropVal ( "SELECTLENGTH" ), 1 );
      bar .setMessage ( elapsed + " ms", 2 );
    } );
  }
}
