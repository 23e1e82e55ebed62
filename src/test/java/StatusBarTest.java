/*
 * Tests StatusBar on a plane with no frame: escape codes that colour a label and are stripped from
 * its text, how getColor maps codes to screen colours, and how defStatus splits the bar width into
 * labels that a resize rebuilds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import org.junit.Test;

public class StatusBarTest {
  private final JavXTextPlane plane =
     new JavXTextPlane ( null, new PvxFont ( "Monospaced-PLAIN-12" ), 600 );
  private final StatusBar bar = new StatusBar ( "Ready", plane, 600, 20 );

  @Test
  public void setMessageStripsColourCodesAndColoursTheLabel () {
    // F1 gives the foreground colour 1, while B1 gives the background colour 9.
    bar .setMessage ( "\33F1\33B1Connected" );
    assertEquals ( "Connected", bar .getMessage () );
    assertEquals ( ConnectionControl .screenColours [1], bar .statusLbl [0] .getForeground () );
    assertEquals ( ConnectionControl .screenColours [9], bar .statusLbl [0] .getBackground () );

    bar .defStatus ( new int [] { 100 } );
    // Index 1 names the second label, which exists only once defStatus has made it.
    bar .setMessage ( "\33F2right", 1 );
    assertEquals ( "right", bar .statusLbl [1] .getText () );
    assertEquals ( ConnectionControl .screenColours [2], bar .statusLbl [1] .getForeground () );
  }

  @Test
  public void getColorMapsCodesToScreenColours () {
    // Each code is paired with the colour index it is expected to give, so "B1" gives 9, while
    // "B0" and "BX" both give 0.
    String [] specs = { "B1", "B6", "B:", "B=", "B0", "B7", "B8", "B?", "BX", "F3", "F0" };
    int [] indexes = {  9,    14,   2,    5,    0,    7,    8,    15,   0,    3,    0 };
    for ( int i = 0; i < specs .length; i++ ) {
      assertEquals ( specs [i], ConnectionControl .screenColours [indexes [i]], bar .getColor ( specs [i] ) );
    }
  }

  @Test
  public void defStatusSplitsByRightEdgesAndResizeRebuilds () {
    // Positive edges count from the left and negative ones from the right, so 600 - 50 = 550, the
    // second label is 550 - 100 = 450 wide, and a third label takes the rest.
    bar .defStatus ( new int [] { 100, -50 } );
    assertEquals ( 100, bar .statusLbl [0] .getPreferredSize () .width );
    assertEquals ( 450, bar .statusLbl [1] .getPreferredSize () .width );
    assertNotNull ( bar .statusLbl [2] );
    assertEquals ( 3, bar .getComponentCount () );
    assertEquals ( "Ready", bar .getMessage () );

    plane .scrWinWidth = 700;
    // Without a shown frame no resize event comes, so the listeners are called directly, and they
    // read the new plane width: 700 - 50 - 100 = 550.
    for ( ComponentListener l : bar .getComponentListeners () ) {
      l .componentResized ( new ComponentEvent ( bar, ComponentEvent .COMPONENT_RESIZED ) );
    }
    assertEquals ( 550, bar .statusLbl [1] .getPreferredSize () .width );
  }
}
