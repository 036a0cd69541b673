// Stand-in for the host program: the screens' equality dependencies (the target takes the source's value).
package pnm.newgui.common;

import css.core.util.CSSUtilities;

import java.util.ArrayList;
import java.util.List;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class NewGuiUtilities {
  private static final List<XField[]> DEPENDENCIES = new ArrayList<XField[]>();

  public static void addEqualityDependency(XField source, XField target) {
    DEPENDENCIES.add(new XField[]{source, target});
  }

  public static void clearDependencies() {
    DEPENDENCIES.clear();
  }

  /** Runs a source field's dependencies, as a read or a write action. */
  public static void runDependencies(XField source, boolean read) {
    for (XField[] dependency : DEPENDENCIES) {
      if (dependency[0] == source) {
        dependency[1].setValue(source.get_current_value(), read);
      }
    }
  }

  /** Runs, as a read action, the dependencies of the fields on these screens. */
  public static void runEqualityDependencies(List<String> screens) {
    for (String screen : screens) {
      XWindow window = CSSUtilities.getWindow(screen);
      if (null != window) {
        for (XField field : window.getFields()) {
          runDependencies(field, true);
        }
      }
    }
  }

  /** Every dependency here is an equality dependency. */
  public static void runAllDependencies(List<String> screens) {
    runEqualityDependencies(screens);
  }

  /** Null where the screen has no such field. */
  public static String getFieldValue(String screen, String field) {
    XField xField = CSSUtilities.getField(screen, field);
    return null == xField ? null : xField.get_current_value();
  }
}
