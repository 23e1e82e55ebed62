import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Text plane that a status bar belongs to: its top frame (may be null), its default font, the
 * pixel height of one line of that font and the screen window width in pixels.
 */
public class JavXTextPlane {
  public PvxFont winDefPvxFont;
  public int scrWinWidth;
  public int fntHLine;
  private JFrame topFrame;
  private StatusBar statusBar;

  public JavXTextPlane ( JFrame topFrame, PvxFont winDefPvxFont, int scrWinWidth ) {
    this .topFrame = topFrame;
    this .winDefPvxFont = winDefPvxFont;
    this .scrWinWidth = scrWinWidth;
    // A label's font metrics are available without a display.
    fntHLine = new JLabel () .getFontMetrics ( Font .decode ( winDefPvxFont .fntSpecs ) ) .getHeight ();
  }

  public JFrame getTopFrame () {
    return topFrame;
  }

  /** Keeps the bar and, when there is a frame, puts it at the bottom of the frame. */
  public void addStatusBar ( StatusBar statusBar ) {
    this .statusBar = statusBar;
    if ( topFrame != null ) {
      topFrame .getContentPane () .add ( statusBar, BorderLayout .SOUTH );
    }
  }
}
