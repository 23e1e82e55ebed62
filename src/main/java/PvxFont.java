/**
 * Font of a text plane, kept as a Font.decode spec such as "Monospaced-PLAIN-12".
 */
public class PvxFont {
  public String fntSpecs;

  public PvxFont ( String fntSpecs ) {
    this .fntSpecs = fntSpecs;
  }
}
