// Stand-in for the host program: the common_cm subsite table, read from the screen a product points it at.
package css.metadata.common_cm.validation;

import css.core.util.CSSUtilities;

import java.util.Vector;

import pnm.config.configwindow.XField;

public class CmSubSiteTable {
  private static String s_oWindowName;
  private static String[] s_oColumnFields = new String[0];

  /** The screen, and the field names of columns 0-4: number, type, tx remote site id, alias, link delay. */
  public static void initialize(String windowName, String... columnFields) {
    s_oWindowName = windowName;
    s_oColumnFields = columnFields;
  }

  public static int getSubSiteTableSize() {
    return s_oColumnFields.length == 0 ? 0 : CSSUtilities.getFieldInTable(s_oWindowName, s_oColumnFields[0]).size();
  }

  /** Rows from 1; null where there is none. */
  public static XField getSubSiteField(int row, int column) {
    Vector<XField> fields = CSSUtilities.getFieldInTable(s_oWindowName, s_oColumnFields[column]);
    for (XField field : fields) {
      if (Integer.valueOf(row).equals(field.get_row_id())) {
        return field;
      }
    }
    return null;
  }
}
