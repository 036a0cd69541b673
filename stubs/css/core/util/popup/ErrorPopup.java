// Stand-in for the host program: shows an error to the user.
package css.core.util.popup;

public class ErrorPopup {
  public void display(String message) {
    System.out.println("Error: " + message);
  }
}
