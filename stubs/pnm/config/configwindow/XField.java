// Stand-in for the host program: a screen field with a current, saved and commit value and a row.
package pnm.config.configwindow;

import css.core.util.CSSUtilities;
import pnm.newgui.common.NewGuiUtilities;

public class XField {
  private final String m_oWindowName;
  private final String m_oName;
  private final Integer m_oRow;
  private String m_oCurrentValue;
  private String m_oSavedValue;
  private String m_oCommitValue;

  /** row is null outside a table, else from 1. */
  public XField(String windowName, String name, Integer row, String value) {
    m_oWindowName = windowName;
    m_oName = name;
    m_oRow = row;
    m_oCurrentValue = value;
    m_oSavedValue = value;
  }

  public String get_current_value() {
    return m_oCurrentValue;
  }

  public String get_saved_value() {
    return m_oSavedValue;
  }

  /** Null until an edit is kept. */
  public String get_commit_value() {
    return m_oCommitValue;
  }

  public Object get_row_id() {
    return m_oRow;
  }

  public String get_field_name() {
    return m_oName;
  }

  /** The screen, the field name and the row, if any. */
  public Object get_field_id() {
    return m_oWindowName + " " + m_oName + (m_oRow == null ? "" : "." + m_oRow);
  }

  /** Sets the current value; a value from a read is the saved value too. The screen is told. */
  public void setValue(String value, boolean read) {
    m_oCurrentValue = value;
    if (read) {
      m_oSavedValue = value;
      m_oCommitValue = null;
    }
    CSSUtilities.getWindow(m_oWindowName).fieldValueSet(this, read);
  }

  /** Keeps the current value as an edit. */
  public void commit() {
    m_oCommitValue = m_oCurrentValue;
  }

  /** {value, Boolean read}. */
  public void Set_Value(Object[] value) {
    setValue((String) value[0], (Boolean) value[1]);
  }

  /** Runs the dependencies whose source is this field, as a read or a write action. */
  public void runFieldDependencies(boolean read) {
    NewGuiUtilities.runDependencies(this, read);
  }
}
