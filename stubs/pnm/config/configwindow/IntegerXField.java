// Stand-in for the host program: a screen field that holds an integer.
package pnm.config.configwindow;

public class IntegerXField extends XField {
  public IntegerXField(String windowName, String name, Integer row, String value) {
    super(windowName, name, row, value);
  }
}
