// Stand-in for the host program: a screen field that holds one value of a list.
package pnm.config.configwindow;

public class EnumXField extends XField {
  public EnumXField(String windowName, String name, Integer row, String value) {
    super(windowName, name, row, value);
  }
}
