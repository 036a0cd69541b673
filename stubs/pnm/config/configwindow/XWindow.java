// Stand-in for the host program: a screen with its fields, tabs and new GUI; every screen is in WINDOWS.
package pnm.config.configwindow;

import css.metadata.common_br.wildcard.adapter.WildCardAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pnm.newgui.common.NewGui;
import pnm.ui.PnmWindowIfc;

public class XWindow implements PnmWindowIfc {
  public static final Map<String, XWindow> WINDOWS = new LinkedHashMap<String, XWindow>();

  private final String m_oName;
  private final List<XField> m_oFields = new ArrayList<XField>();
  private final Map<String, Boolean> m_oTabs = new LinkedHashMap<String, Boolean>();
  private NewGui m_oNewGui;

  public XWindow(String name) {
    m_oName = name;
    WINDOWS.put(name, this);
  }

  public String get_window_name() {
    return m_oName;
  }

  public List<XField> getFields() {
    return m_oFields;
  }

  public Map<String, Boolean> getTabs() {
    return m_oTabs;
  }

  /** Null on a plain screen. */
  public NewGui getNewGui() {
    return m_oNewGui;
  }

  public void setNewGui(NewGui newGui) {
    m_oNewGui = newGui;
  }

  @Override
  public void setEnabledTab(String tabName, boolean enabled) {
    m_oTabs.put(tabName, enabled);
  }

  /** Tells a wildcard screen's fields handler of every value set on the screen. */
  void fieldValueSet(XField field, boolean read) {
    if (m_oNewGui instanceof WildCardAdapter) {
      ((WildCardAdapter) m_oNewGui).getFieldsHandler().pnmFieldValueSet(field.get_field_name(),
          field.get_current_value(), read, !read, read, null);
    }
  }
}
