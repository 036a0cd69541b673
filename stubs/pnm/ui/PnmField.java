// Stand-in for the host program: moves the input focus to a field, here by telling the user.
package pnm.ui;

public class PnmField {
  public static void requestFocus(Object fieldId, boolean select) {
    System.out.println("focus: " + fieldId);
  }
}
