/*
 * Collects characters into a fixed array of 650000 chars as the caller adds them. When recording
 * stops, it serializes the first pos chars as one byte array to BufferINI.txt in the working
 * directory. readArray deserializes that array and wraps it in an ISO-8859-1 reader. The record
 * flag is only set and cleared here, because addToBuffer never checks it, so the caller decides
 * what gets added. Each save opens a fresh stream, so the file holds only the latest buffer.
 */
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class XRecorder
{
   BufferedReader                input;
   BufferedReader                inputIni;
   char[]                        buffer;
   int                           pos;
   /**
    * The capacity is fixed. Adding past it throws ArrayIndexOutOfBoundsException from addToBuffer;
    * the buffer never grows.
    */
   int                           bfrSze = 650000;
   boolean                       record;
   // Streams for saving and loading the recorded buffer.
   FileOutputStream              outputItemFile;
   ObjectOutputStream            objSaveItems;
   FileInputStream               inputItemFile;
   ObjectInputStream             objLoadItems;

   public XRecorder ()
   {
   }
   
   public XRecorder ( BufferedReader input )
   {
      this .input = input;
      this .buffer = new char [ bfrSze ]; 
   }
   
   public void startRecording ()
   {
      this .record = true;
   }
   
   public void stopRecording ()
   {
      this .record = false;
      // Each stop writes the file again and replaces the earlier recording.
      saveBuffer();
   }
   
   public void clearBuffer ()
   {
      // pos restarts at 0, so the next save holds only the chars added since.
      this .buffer = new char [ bfrSze ];
      this .pos = 0;
   }
   
   private void openOutputFile () 
   {
      try 
      {
         outputItemFile = new FileOutputStream ( "BufferINI.txt" );
         // ObjectOutputStream writes its stream header when constructed, so the file is already
         // truncated and has a header even if the later write fails.
         objSaveItems = new ObjectOutputStream( outputItemFile );
      } 
      catch (Exception e) 
      {
         System.err.println ( "Error opening file" );
      }
   }
   
   private void openInputFile () 
   {
      try 
      {
         inputItemFile = new FileInputStream ( "BufferINI.txt" );
         objLoadItems = new ObjectInputStream( inputItemFile );
      } 
      catch (Exception e) 
      {
         System.err.println ( "Error opening file" );
      }
   }
   
   private void closeOutputFile () 
   {
      try 
      {
       objSaveItems.close();
       outputItemFile.close();
      } 
      catch (IOException e) 
      {
       System.err.println ( "Error Closing File" );
      }
   }
   
   private void closeInputFile () 
   {
      try 
      {
       objLoadItems.close();
       inputItemFile.close();
      } 
      catch (IOException e) 
      {
       System.err.println ( "Error Closing File" );
      }
   }
   
   public BufferedReader readArray ()
   {
      // readFromFile returns null when the file can't be read; so does readArray then.
      byte [] bytes = readFromFile ();
      if ( bytes == null )
         return null;
      ByteArrayInputStream bais = new ByteArrayInputStream ( bytes );
      try
      {
         return new BufferedReader ( new InputStreamReader ( bais, "ISO-8859-1" ) );
      }
      catch (IOException ioe )
      {
         return null;
      }
   }

   public byte [] readFromFile ()
   {
      byte [] bytes = null;
      try
      {
         openInputFile ();
         // This expects exactly the byte[] that saveBuffer writes. A missing file or a different
         // object type lands in the generic handler and leaves bytes null.
         bytes = ( byte [] ) objLoadItems .readObject ();
      }
      catch ( Exception e )
      {
         System.err.println ( "Error writing to file" );
      }
      finally
      {
         if ( objLoadItems != null )
            closeInputFile ();
      }
      return bytes;
   }
   
   
   private void saveBuffer()
   {
      try 
      {
         openOutputFile ();
         // Only the pos chars actually added are saved, not the whole capacity.
         byte[] byteBuffer = new byte[pos];
        
         for (int i=0 ; i<pos; i++)
         {
            // Keeping the low 8 bits matches the ISO-8859-1 decoding in readArray for chars up to
            // 0xFF; higher chars lose their upper bits.
            byteBuffer[i] = (byte)buffer[i];
         }
         objSaveItems.writeObject( byteBuffer );
         objSaveItems.flush();
      } 
      catch (Exception e) 
      {
         System.err.println ( "Error writing to file" );
      }
      finally
      {
         if ( objSaveItems != null )
            closeOutputFile();
      }
   }
   
   public void addToBuffer( int c )
   {
     // pos advances only after the store succeeds, so an out-of-range store leaves pos unchanged.
     buffer[pos]=(char)c;
     pos++;
   }
   
   public void addToBuffer( char[] cbuf,int off, int len ) throws IOException
   {
     // Copies len chars starting at off. If there is not enough room this throws before pos is
     // updated.
     System.arraycopy ( cbuf,off,buffer,pos,len );
     pos=pos+len;
   }

}
