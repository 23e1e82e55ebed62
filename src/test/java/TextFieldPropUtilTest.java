/*
 * Tests TextFieldPropUtil, which reads and sets a field's properties as strings; built with 10,
 * LEN starts at "10".
 */
import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

public class TextFieldPropUtilTest {
  private final JTextField field = new JTextField ( "hello world" );
  private final TextFieldPropUtil props = new TextFieldPropUtil ( field, 0, 10 );

  @Test
  public void lenIsSetAndRead () {
    assertEquals ( "10", props .getPropVal ( "LEN" ) );
    props .setPropVal ( "LEN", "20" );
    assertEquals ( "20", props .getPropVal ( "LEN" ) );
  }

  @Test
  public void selectionIsSetByOffsetThenLength () {
    assertEquals ( "0", props .getPropVal ( "SELECTLENGTH" ) );
    assertEquals ( "0", props .getPropVal ( "SELECTOFFSET" ) );
    // Offset is set before length: offset 6 and length 5 select characters 6 to 10 of "hello
    // world", which is "world".
    props .setPropVal ( "SELECTOFFSET", "6" );
    props .setPropVal ( "SELECTLENGTH", "5" );
    assertEquals ( "world", field .getSelectedText () );
    assertEquals ( "6", props .getPropVal ( "SELECTOFFSET" ) );
    assertEquals ( "5", props .getPropVal ( "SELECTLENGTH" ) );
  }

  @Test
  public void signalOnExitIsSetOnlyByOne () {
    assertEquals ( "0", props .getPropVal ( "SIGNALONEXIT" ) );
    props .setPropVal ( "SIGNALONEXIT", "1" );
    assertEquals ( "1", props .getPropVal ( "SIGNALONEXIT" ) );
    // Any value other than "1" turns the flag back to "0".
    props .setPropVal ( "SIGNALONEXIT", "yes" );
    assertEquals ( "0", props .getPropVal ( "SIGNALONEXIT" ) );
  }

  @Test
  public void unknownOrMixedCaseNamesReadEmpty () {
    assertEquals ( "", props .getPropVal ( "WIDTH" ) );
    // Names match case-sensitively, and a name that is not known reads as an empty string.
    assertEquals ( "", props .getPropVal ( "Len" ) );
  }
}
