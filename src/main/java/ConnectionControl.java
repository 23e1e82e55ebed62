import java.awt.Color;

/**
 * Screen colours indexed 0-15 in ANSI order, as StatusBar.getColor computes the index.
 */
public class ConnectionControl {
  public static Color [] screenColours = {
    new Color (   0,   0,   0 ),                        // 0 black
    new Color ( 128,   0,   0 ),                        // 1 red
    new Color (   0, 128,   0 ),                        // 2 green
    new Color ( 128, 128,   0 ),                        // 3 yellow
    new Color (   0,   0, 128 ),                        // 4 blue
    new Color ( 128,   0, 128 ),                        // 5 magenta
    new Color (   0, 128, 128 ),                        // 6 cyan
    new Color ( 192, 192, 192 ),                        // 7 light grey
    new Color ( 128, 128, 128 ),                        // 8 dark grey
    new Color ( 255,   0,   0 ),                        // 9 light red
    new Color (   0, 255,   0 ),                        // 10 light green
    new Color ( 255, 255,   0 ),                        // 11 light yellow
    new Color (   0,   0, 255 ),                        // 12 light blue
    new Color ( 255,   0, 255 ),                        // 13 light magenta
    new Color (   0, 255, 255 ),                        // 14 light cyan
    new Color ( 255, 255, 255 )                         // 15 white
  };
}
