import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

/**
 * Panel of up to four lowered-bevel labels laid out left to right. Label 0 holds the main message.
 */
public class StatusBar extends JPanel {
  public JLabel [] statusLbl;
  private String defaultText;
  private JavXTextPlane plane;
  int lblCtr, messWidth;
  int width;
  int [] curStatLblsSize;

  public StatusBar ( String defTxt, JavXTextPlane plane, int width, int height ) {
    super ();
    // The cast relies on FlowLayout being JPanel's default layout.
    FlowLayout  layout = ( FlowLayout ) getLayout ();
    layout .setAlignment ( FlowLayout .LEFT );          // LEFT Justify first status lable.
    this .width = width;
    lblCtr = 0;                                         // Increments count of status lables.
    this .plane = plane;                                // Saves plane the status bar belongs to.
    defaultText = defTxt;
    SoftBevelBorder statLblBorder = new SoftBevelBorder ( SoftBevelBorder .LOWERED );
    setSize ( this .width, height );
    messWidth = this .width - 1;

    Dimension statInitPrefLblSize =
    new Dimension ( messWidth, plane .fntHLine );       // Get dimensions for main status lable.
    // Four slots means defStatus takes at most three widths, since the filler label uses index
    // widths.length.
    statusLbl = new JLabel[4];
    statusLbl [lblCtr] = new JLabel ( defaultText );    // Create status labels.
    statusLbl [lblCtr] .setBorder ( statLblBorder );
    Font statLblsOrigFont = Font .decode ( plane .winDefPvxFont .fntSpecs );
    statusLbl [lblCtr] .setFont ( statLblsOrigFont );
    statusLbl [lblCtr] .setPreferredSize ( statInitPrefLblSize );       // Set Main status lbl size same as cntl plane.
    add ( statusLbl [lblCtr] );
    // Inner listener with access to the outer instance.
    this .addComponentListener ( new MyCompListener () );
    plane .addStatusBar ( this );                                       // Registers the status bar with its plane.
  }

  /** 
   * If the parameter is null nothing is done;
   * otherwise a copy of the widths is remembered for resize events,
   * previous labels are removed, new labels are added in the given sizes
   * and the remainder of the status bar to the right is filled with a label.
   * @param  statBarLblWidthsAry    right edge positions of the labels; negative values count from the bar width
   */
  public void defStatus ( int [] statBarLblWidthsAry ) {
    Font statLblsOrigFont = Font .decode ( plane .winDefPvxFont .fntSpecs );
    if ( statBarLblWidthsAry == null ) return;
    // Save in case of resize events.                           
    curStatLblsSize = new int [statBarLblWidthsAry .length];
    System .arraycopy (
       statBarLblWidthsAry,
       0,
       curStatLblsSize,
       0,
       curStatLblsSize .length
    );
    removeAll ();
    // With a top frame, the width is the frame width less its left and right insets. Otherwise
    // plane.scrWinWidth is used.
    if ( plane .getTopFrame () != null ) {
      JFrame topFrame = plane .getTopFrame ();
      messWidth = topFrame .getWidth ();
      messWidth -= ( topFrame .getInsets () .left + topFrame .getInsets () .right );
    }
    else {
      messWidth = plane .scrWinWidth;
    }


    int statLblNdx;
    int availWidth = 0, rightBndPos = 0, curDimWidth = 0;
    String curStatTxt = "";

    invalidate ();
    for ( statLblNdx = 0; statLblNdx < statBarLblWidthsAry .length; statLblNdx++ ) {
      if ( statusLbl [statLblNdx] != null ) {
        curStatTxt = statusLbl [statLblNdx] .getText ();
      }
      else {
        curStatTxt = "";
      }
      // Labels are recreated carrying over only their text. Colours set through setMessage are
      // lost.
      statusLbl [statLblNdx] = new JLabel ( curStatTxt );
      statusLbl [statLblNdx] .setBorder ( new SoftBevelBorder ( SoftBevelBorder .LOWERED ) );
      statusLbl [statLblNdx] .setFont ( statLblsOrigFont );

      // Entries are right edges. Example: widths {100, -50} with messWidth 600 give edges 100 and
      // 550, so the labels are 100 and 450 wide.
      if ( statBarLblWidthsAry [statLblNdx] < 0 ) statBarLblWidthsAry [statLblNdx] += messWidth;
      // Edges must increase; otherwise a label gets a zero or negative width.
      curDimWidth = statBarLblWidthsAry [statLblNdx] - rightBndPos;
      rightBndPos += curDimWidth; 
      Dimension statLblPrefSize = new Dimension ( curDimWidth, plane .fntHLine );

      statusLbl [statLblNdx] .setPreferredSize ( statLblPrefSize );
      statusLbl [statLblNdx] .setMinimumSize ( new Dimension ( 2, plane .fntHLine ) );
      statusLbl [statLblNdx] .setMaximumSize ( statLblPrefSize );
      add ( statusLbl [statLblNdx] );
      // Border insets count toward the used width, so the filler gets messWidth minus the label
      // widths and their insets.
      availWidth += statLblPrefSize .width;
      availWidth += statusLbl [statLblNdx] .getInsets () .left + statusLbl [statLblNdx] .getInsets () .right;
    }                                                                      
    int statLblAryLen = statBarLblWidthsAry .length;
    int remStatBarWidth = messWidth - availWidth;
    if ( remStatBarWidth > 0 ) {                                          // Add new label for remainder of status bar.
      if ( statusLbl [statLblAryLen] != null ) {
        curStatTxt = statusLbl [statLblAryLen] .getText ();
      }
      else {
        curStatTxt = "";
      }
      statusLbl [statLblAryLen] = new JLabel ( curStatTxt );
      statusLbl [statLblAryLen] .setBorder ( new SoftBevelBorder ( SoftBevelBorder .LOWERED ) );
      statusLbl [statLblAryLen] .setFont ( statLblsOrigFont );

      Dimension statLblPrefSize = new Dimension ( remStatBarWidth, plane .fntHLine );
      statusLbl [statLblAryLen] .setPreferredSize ( statLblPrefSize );
      add ( statusLbl [statLblAryLen] );
    }
    revalidate ();
  }

  public String getMessage () {
    return statusLbl [0] .getText ();
  }

  public void setMessage ( String statText ) {
    if ( statText != null ) {
      setMessage ( statText, 0 );
    }
  }

  public void setMessage ( String statText, int statusStrNdx ) {
    int escIndx;

    // '\33' is ESC. Each ESC is followed by two chars, 'F' or 'B' and a colour code, and all three
    // are stripped. An ESC within the last two chars throws StringIndexOutOfBoundsException.
    escIndx = statText .indexOf ( '\33' );                // check message for escape character
    while ( escIndx > -1 ){
      String color = statText .substring ( escIndx +1, escIndx +3 );

      if ( color .startsWith ( "F" ) )
        statusLbl [statusStrNdx] .setForeground ( getColor ( color ) );
      else
        if ( color .startsWith ( "B" ) )
          statusLbl [statusStrNdx] .setBackground ( getColor ( color ) );

      statText = statText .substring ( escIndx +3 );
      escIndx = statText .indexOf ( '\33' );
    }
    statusLbl [statusStrNdx] .setText ( statText );
  }

  /**
   * 'F' gives c1 - '0', so 'F3' is 3, with no range check. For 'B', '1'..'6' give 9..14, ':'..'='
   * give 2..5, '0','7','8' give 0, 7, 8, and '?' gives 15. Any other char gives 0.
   */
  public Color getColor ( String colorSpec ) {
    int colorIndex = 0;
    char c0 = colorSpec .charAt ( 0 ),
    c1 = colorSpec .charAt ( 1 );

    if ( c0 == 'B' ) {
      if ( (( c1 > '0' ) && ( c1 < '7' )) )
        colorIndex = c1 - 40;
      else
      if ( (( c1 > '9' ) && ( c1 < '>' )) )
        colorIndex = c1 - 56;
      else
      switch ( c1 ) {
        case '0':
        case '7':
        case '8':
          colorIndex = Integer .parseInt ( String .valueOf ( c1 ) );
          break;
        case '?':
          colorIndex = 15;
          break;
      }
    }
    else
    if ( c0 == 'F' ) {
      colorIndex = c1 - '0';
    }

    return ConnectionControl .screenColours [colorIndex];
  }
  /**
   * A resize rebuilds the labels from the saved widths. Until defStatus has run, curStatLblsSize
   * is null and defStatus returns at once.
   */
  class MyCompListener extends ComponentAdapter {
    public void componentResized ( ComponentEvent e ) {
      super .componentResized ( e );
      defStatus ( curStatLblsSize );
    }
  }

}
