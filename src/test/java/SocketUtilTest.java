/*
 * Tests SocketUtil over loopback sockets. Each test gets a connected client and peer from connect,
 * and the After method closes both and the server. portRequest opens a second pair on the same
 * server and writes the peer's reply before getNtPort runs, so the request is checked without a
 * second thread. The other tests check that the checked stream's CRC32 matches the bytes the peer
 * got, that the reader turns each byte into one char, the URL connection's host, and that a
 * written file line reads back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SocketUtilTest {
  /**
   * Separator byte between the fields of a port request.
   */
  private static final byte SEP = ( byte ) 0x8a;
  private ServerSocket server;
  private Socket client, peer;

  @Before
  public void connect () throws IOException {
    // Port 0 picks a free port, and binding to loopback keeps the tests off any outside network.
    server = new ServerSocket ( 0, 50, InetAddress .getLoopbackAddress () );
    client = new Socket ( InetAddress .getLoopbackAddress (), server .getLocalPort () );
    // The client's connection already waits in the backlog, so accept returns at once.
    peer = server .accept ();
  }

  @After
  public void close () throws IOException {
    client .close ();
    peer .close ();
    server .close ();
  }

  /** Over a connection of its own, the peer's reply is sent ahead; returns the request received. */
  private byte [] portRequest ( String ntName, String message, int expectedLength ) throws IOException {
    try ( Socket client = new Socket ( InetAddress .getLoopbackAddress (), server .getLocalPort () );
          Socket peer = server .accept () ) {
      // The reply is sent ahead, so it is already buffered when getNtPort reads it.
      peer .getOutputStream () .write ( "4321" .getBytes ( "US-ASCII" ) );
      SocketUtil util = new SocketUtil ( client );
      assertEquals ( 4321, util .getNtPort ( ntName, message ) );
      assertEquals ( 4321, util .getPort () );
      byte [] request = new byte [ expectedLength ];
      DataInputStream in = new DataInputStream ( peer .getInputStream () );
      in .readFully ( request );
      // End of stream right after the expected bytes shows that the request is exactly
      // expectedLength bytes long.
      assertEquals ( -1, in .read () );
      return request;
    }
  }

  @Test
  public void portRequestSendsNameBetweenSeparatorsAndReturnsReply () throws IOException {
    // "APP" is framed as V2, separator, name, separator, T0, separator, which makes 10 bytes.
    assertArrayEquals ( new byte [] { 'V', '2', SEP, 'A', 'P', 'P', SEP, 'T', '0', SEP },
       portRequest ( "APP", "", 10 ) );
  }

  @Test
  public void portRequestMessageAndEmptyNameForms () throws IOException {
    // A non-empty message is sent in place of the name, with each '|' becoming the separator, so
    // "ignored" never appears.
    assertArrayEquals ( new byte [] { 'V', '2', SEP, 'X', SEP, 'T', '0', SEP },
       portRequest ( "ignored", "V2|X|T0|", 8 ) );
    // An empty name leaves two separators side by side, which makes 7 bytes.
    assertArrayEquals ( new byte [] { 'V', '2', SEP, SEP, 'T', '0', SEP }, portRequest ( "", "", 7 ) );
  }

  @Test
  public void checkedOutputStreamSumsWhatReachesThePeer () throws IOException {
    byte [] data = { 1, 2, 3, ( byte ) 200 };
    CheckedOutputStream out = new SocketUtil ( client ) .getCheckedOutputStream ();
    out .write ( data );
    out .flush ();
    byte [] received = new byte [ data .length ];
    new DataInputStream ( peer .getInputStream () ) .readFully ( received );
    assertArrayEquals ( data, received );
    CRC32 crc = new CRC32 ();
    crc .update ( received );
    // Byte 200 is included, so the checksum has to cover every byte that was written.
    assertEquals ( crc .getValue (), out .getChecksum () .getValue () );
  }

  @Test
  public void bufferedReaderMapsEachByteToTheSameChar () throws IOException {
    OutputStream out = peer .getOutputStream ();
    out .write ( new byte [] { ( byte ) 0xe9, '\n' } );
    assertEquals ( "\u00e9", new SocketUtil ( client ) .getBufferdReader () .readLine () );
  }

  @Test
  public void urlConnectionNamesTheHost () throws IOException {
    assertEquals ( "localhost", new SocketUtil ( "localhost" ) .getURLConnection () .getHost () );
  }

  @Test
  public void fileWriterLineReadsBackThroughFileReader () throws IOException {
    SocketUtil util = new SocketUtil ( "localhost" );
    FileWriter writer = util .getFileWriterStream ();
    writer .write ( "line\n" );
    writer .close ();
    // The line written through getFileWriterStream is read back from readChars.txt.
    assertEquals ( "line", new BufferedReader ( util .getFileReader ( "readChars.txt" ) ) .readLine () );
  }
}
