// Stand-in for the host program: asks a yes or no question; the answer is the next line of standard input.
package css.core.util.popup;

import java.io.IOException;

public class ConfirmationPopup {
  private boolean m_bStatus;

  public void display(String question) {
    System.out.println(question + " (y/n)");
    String answer = readLine();
    m_bStatus = null != answer && answer.trim().equalsIgnoreCase("y");
  }

  /** True for yes. */
  public boolean getStatus() {
    return m_bStatus;
  }

  /** One line of standard input, read no further than its end; null at the end of input. */
  public static String readLine() {
    StringBuilder line = new StringBuilder();
    try {
      for (int c = System.in.read(); c != '\n'; c = System.in.read()) {
        if (c < 0) {
          return line.length() == 0 ? null : line.toString();
        }
        line.append((char) c);
      }
    } catch (IOException e) {
      return null;
    }
    return line.toString();
  }
}
