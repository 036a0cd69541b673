// Stand-in for the host program: finds the screen that holds a tab.
package pnm.ui;

import pnm.config.configwindow.XWindow;

public class PnmWindow {
  /** Null where no screen holds the tab. */
  public static PnmWindowIfc getWindowByTabName(String tabName) {
    for (XWindow window : XWindow.WINDOWS.values()) {
      if (window.getTabs().containsKey(tabName)) {
        return window;
      }
    }
    return null;
  }
}
