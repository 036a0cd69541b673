// Stand-in for the host program: looks up screens and fields and sets field values.
package css.core.util;

import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class CSSUtilities {
  /** Null where there is no such screen. */
  public static XWindow getWindow(String screen) {
    return XWindow.WINDOWS.get(screen);
  }

  /** The screen's first field of that name, or null. */
  public static XField getField(String screen, String field) {
    Vector<XField> fields = getFieldInTable(screen, field);
    return fields.isEmpty() ? null : fields.get(0);
  }

  /** That field in every row of the screen. */
  public static Vector<XField> getFieldInTable(String screen, String field) {
    Vector<XField> fields = new Vector<XField>();
    XWindow window = getWindow(screen);
    if (null != window) {
      for (XField xField : window.getFields()) {
        if (xField.get_field_name().equals(field)) {
          fields.add(xField);
        }
      }
    }
    return fields;
  }

  public static void setFieldCurrentValue(XField field, String value) {
    field.setValue(value, false);
  }

  /** Screens here are ready as soon as they are loaded. */
  public static void waitForWindowReady(String screen) {
  }
}
