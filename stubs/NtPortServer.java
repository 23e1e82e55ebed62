/*
 * Stand-in for the port server that answers SocketUtil.getNtPort: the real server can't be had
 * here. Run as:  java stubs/NtPortServer.java PORT
 * It listens on loopback. For each connection it reads the request up to its third 0x8a
 * (V2, name, T0), takes the name between the first and second 0x8a, opens once per name a
 * ServerSocket on a free loopback port, replies with that port in ASCII digits in one write and
 * closes the connection.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class NtPortServer {
  public static void main ( String [] args ) throws Exception {
    InetAddress loopback = InetAddress .getLoopbackAddress ();
    Map<String, ServerSocket> portsByName = new HashMap<> ();
    try ( ServerSocket server = new ServerSocket ( Integer .parseInt ( args [0] ), 50, loopback ) ) {
      while ( true ) {
        try ( Socket client = server .accept () ) {
          InputStream in = client .getInputStream ();
          ByteArrayOutputStream request = new ByteArrayOutputStream ();
          int b, separators = 0;
          while ( separators < 3 && ( b = in .read () ) != -1 ) {
            if ( b == 0x8a ) separators++;
            request .write ( b );
          }
          String [] fields = request .toString ( "ISO-8859-1" ) .split ( "\u008a", -1 );
          String name = fields .length > 1 ? fields [1] : "";
          ServerSocket named = portsByName .get ( name );
          if ( named == null ) {
            named = new ServerSocket ( 0, 50, loopback );
            portsByName .put ( name, named );
          }
          client .getOutputStream () .write ( Integer .toString ( named .getLocalPort () ) .getBytes ( "US-ASCII" ) );
        }
      }
    }
  }
}
