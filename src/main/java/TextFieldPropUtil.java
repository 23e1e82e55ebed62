/*
 * Exposes a few properties of a text field as name and value strings. A name is looked up in a
 * static table that maps uppercase keys to codes, and getPropVal and setPropVal switch on that
 * code. They read or change the field's selection, a stored maximum length, or bit 0x200 of
 * options. The lookup is case-sensitive, so only uppercase names match; an unknown name gives ""
 * on get and has no effect on set.
 */
import java.util.Hashtable;

import javax.swing.JTextField;

public class TextFieldPropUtil {
  public static final String avalProps = 
     ",Len,SelectLength,SelectOffset,SignalOnExit,";
  private static final int 
        LEN_CODE = 1,
   SELECT_LENGTH_CODE = 2,
   SELECT_OFFSET_CODE = 3,
   SIGNAL_ON_EXIT_CODE = 4;
  private static final Hashtable PROPS_BY_NAME = new Hashtable ();
  JTextField txtField;
  int options, mxChr;
  static{
    PROPS_BY_NAME .put ( "LEN", new Integer ( LEN_CODE ) );
    PROPS_BY_NAME .put ( "SELECTLENGTH", new Integer ( SELECT_LENGTH_CODE ) );
    PROPS_BY_NAME .put ( "SELECTOFFSET", new Integer ( SELECT_OFFSET_CODE ) );
    PROPS_BY_NAME .put ( "SIGNALONEXIT", new Integer ( SIGNAL_ON_EXIT_CODE ) );
  }
  public TextFieldPropUtil ( JTextField txtField, int options, int mxChr ){
    this .txtField = txtField;
    this .options = options;
    this .mxChr = mxChr;
  }
  public String getPropVal(String propName){
   String val = "";
   if( PROPS_BY_NAME .containsKey ( propName )){
      switch ( (( Integer ) PROPS_BY_NAME .get ( propName )) .intValue () ){
        case LEN_CODE:
           val = Integer .toString ( mxChr );
           break;
        case SELECT_LENGTH_CODE:
          // With no selection the result is "0", whatever the start and end positions hold.
          if( txtField .getSelectedText () == null ) return "0";
          // For example, a selection from 3 to 7 gives "4".
          val = Integer .toString ( 
          txtField .getSelectionEnd ()
         -txtField .getSelectionStart () );
          break;
        case SELECT_OFFSET_CODE: {
          if( txtField .getSelectedText () == null ) return "0";
          int startPos = txtField .getSelectionStart ();
          // A negative start is reported as the text length, that is, the end of the text.
          if( startPos < 0 ) startPos = txtField .getText () .length ();
          val = Integer .toString ( startPos );
          break;
        }
        case SIGNAL_ON_EXIT_CODE:
          if( ( options & 0x200 ) != 0 )
            val = "1";
          else
            val = "0";
          break;
      }
   }
   return val;
  }
  
  public void setPropVal( String propName, String val ){
   if( PROPS_BY_NAME .containsKey ( propName )){
      switch ( (( Integer ) PROPS_BY_NAME .get ( propName )) .intValue () ){
        case LEN_CODE:
          // mxChr is only stored here and not applied to the field; a non-numeric val throws
          // NumberFormatException.
          mxChr = Integer .parseInt ( val );
          break;
        case SELECT_LENGTH_CODE:
          // The length is counted from the current start; for example, start 2 and val "5" put the
          // end at 7.
          txtField .setSelectionEnd ( Integer .parseInt ( val )
              + txtField .getSelectionStart () );
          break;
        case SELECT_OFFSET_CODE:
          txtField .setSelectionStart ( Integer .parseInt ( val ));
          break;
        case SIGNAL_ON_EXIT_CODE:
          // Only the exact string "1" sets the flag; any other value clears it.
          if( val .equals ( "1" ))
            options = options | 0x200;
          else
            options = options & ~0x200;
          break;
      }
   }
  }

}
