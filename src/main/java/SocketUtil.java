/*
 * Wraps one client socket, or only a host name, and hands out a new stream wrapper around the
 * socket's input or output stream on each call. The stream getters and getNtPort read the socket
 * field, so they need the Socket constructor; the host constructor serves only getURLConnection.
 * getNtPort writes a request through a buffered output stream and polls the input until bytes
 * arrive. It parses the reply as a decimal port and stores it in the port field that getPort
 * returns. It then closes both wrappers, which closes the socket itself, so it has to be the last
 * call made on the socket.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;

public class SocketUtil 
{
   /**
    * Set only by the Socket constructor; with the host constructor it stays null and every
    * socket-based getter fails.
    */
   private Socket socket;
   private BufferedInputStream  bufferedInput;
   private BufferedOutputStream bufferedOutput;
   /**
    * Stays 0 until getNtPort parses a reply, and keeps its previous value when getNtPort hits an
    * IOException.
    */
   private int port;
   /**
    * Read only by getURLConnection.
    */
   private String host;

   public SocketUtil ( Socket socket )
   {
      this .socket = socket;
   }
   public SocketUtil ( String host ){ this .host = host; }
   public int getPort ()
   {
      return this .port;
   }

   public BufferedInputStream getDataStream ()
   throws IOException
   {
      return new BufferedInputStream (
         new DataInputStream ( socket .getInputStream () ) );
   }

   public BufferedInputStream getBufferdInputStream ()
   throws IOException
   {
      return new BufferedInputStream ( socket .getInputStream () );
   }

   public BufferedReader getBufferdReader ()
   throws IOException
   {
      // ISO-8859-1 maps each byte to the char of the same code, the same byte-per-char view that
      // getNtPort uses.
      return new BufferedReader (
         new InputStreamReader (
         socket .getInputStream (),
         "ISO-8859-1" ) );
   }

   public BufferedOutputStream getBufferdOutputStream ()
   throws IOException
   {
      return new BufferedOutputStream ( socket .getOutputStream () );
   }

   public DataInputStream getUnbufferedDataStream ()
   throws IOException
   {
      return new DataInputStream ( socket .getInputStream () );
   }

   public InputStream getJustInputStream ()
   throws IOException
   {
      return socket .getInputStream ();
   }

   public OutputStream getPrintStream ()
   throws IOException
   {
      return socket .getOutputStream ();
   }

   // Sends a port request (fields separated by 0x8a; '|' in a raw message
   // becomes 0x8a) and reads the numeric port from the reply.
   public int getNtPort ( String ntName, String message )
   {
      try
      {
         bufferedOutput = getBufferdOutputStream ();
         bufferedInput = getBufferdInputStream();


         // An empty message means the request is built from fixed bytes around ntName; otherwise
         // the message is sent as given.
         if ( message .equals ( "" ) )
         {
            bufferedOutput .write ( ( byte )   0x56 );
            bufferedOutput .write ( ( byte )   0x32 );
            bufferedOutput .write ( ( byte )   0x8a );
            if ( !ntName .equals ( "" ) )
            {
               for ( int i = 0; i < ntName .length (); i++ )
               {
                  // The cast keeps only the low 8 bits of each char, so characters above 0xFF do
                  // not survive.
                  bufferedOutput .write ( ( byte )
                  ntName .charAt ( i ) );
               }
            }
            bufferedOutput .write ( ( byte )   0x8a );
            bufferedOutput .write ( ( byte )   0x54 );
            bufferedOutput .write ( ( byte )   0x30 );
            bufferedOutput .write ( ( byte )   0x8a );
         }
         else
         {
            for ( int i = 0; i < message .length (); i++ )
            {
               if ( message .charAt ( i ) == '|' )
                  bufferedOutput .write ( ( byte )  0x8a );
               else
                  bufferedOutput .write ( ( byte )
                  message .charAt ( i ) );
            }
         }
         // Flushing first makes sure the request leaves the buffer before the code waits for an
         // answer.
         bufferedOutput .flush ();
         // available() can be 0 right after the flush; a read of 0 bytes then returns at once and
         // the loop below takes over.
         int len = bufferedInput .available ();
         byte [] receivedMsgByte = new byte [ len ];
         bufferedInput .read ( receivedMsgByte, 0, len );
         // Busy-waits with no pause until some bytes are available; whatever is readable at that
         // moment is treated as the whole reply.
         while ( len == 0 )
         {
            len = bufferedInput .available ();
            receivedMsgByte = new byte [len];
            bufferedInput .read ( receivedMsgByte, 0, len );
         }
         StringBuffer receivedMsg = new StringBuffer ( );
         for ( int i = 0; i < len; i++ )
         {
            receivedMsg .append ( ( char ) receivedMsgByte [i] );
         }
         // For example, reply bytes "5001" give port 5001. Any non-digit, including a trailing
         // newline, throws NumberFormatException, which the IOException handler does not catch.
         port = Integer .parseInt ( receivedMsg .toString () );
         // Closing a wrapper closes the socket's stream, and closing that stream closes the
         // socket.
         bufferedInput .close ();
         bufferedOutput .close ();
      }
      catch ( IOException ioe )
      {
         System .out .println ( "IOException: " + ioe );
         ioe .printStackTrace ();
      }
      return port;
   }

   public CheckedInputStream getCheckedInputStream ( )
   throws IOException
   {
      // The CRC32 is updated with each byte read through the stream and can be read back with
      // getChecksum().
      return new CheckedInputStream ( socket .getInputStream (), new CRC32 ( ) );
   }

   public CheckedOutputStream getCheckedOutputStream ( )
   throws IOException
   {
      return new CheckedOutputStream ( socket .getOutputStream (),
         new CRC32 ( ) );
   }
   public URL getURLConnection ()
   throws IOException
   {
      // The URL object is only built here; no connection is opened.
      return new URL ( "http://" + host );
   }

   public FileWriter getFileWriterStream ()
   throws IOException
   {
      // The relative name resolves against the working directory, and any existing file is
      // truncated.
      return new FileWriter ( "readChars.txt" );
   }

   public FileOutputStream getFileOutputStream ()
   throws IOException
   {
      return new FileOutputStream( "readChars.txt" );
   }

   public FileReader getFileReader ( String file )
   throws IOException
   {
      return new FileReader ( file );
   }

}
