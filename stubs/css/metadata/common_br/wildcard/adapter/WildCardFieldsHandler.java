// Stand-in for the host program: joins a wildcard screen's fields to its adapter.
package css.metadata.common_br.wildcard.adapter;

import java.nio.charset.StandardCharsets;

import pnm.config.configwindow.XField;

public abstract class WildCardFieldsHandler {
  private XField m_oWildcardsField;

  /** The screen's field that holds the wildcard data; the host sets it. */
  public void setWildcardsField(XField field) {
    m_oWildcardsField = field;
  }

  public XField getWildcardsField() {
    return m_oWildcardsField;
  }

  /** The wildcard data that the screen's field holds; null where there is none. */
  public byte[] getWildcardsBytes() {
    String value = null == m_oWildcardsField ? null : m_oWildcardsField.get_current_value();
    return null == value ? null : value.getBytes(StandardCharsets.UTF_8);
  }

  public abstract void setWildCardsModeField(boolean expanded);

  /** Called for every value set on a field of the screen; readOnly is true for a value from a read. */
  public abstract void pnmFieldValueSet(String field, String value, boolean readOnly,
      boolean writeActionOnly, boolean readActionOnly, String attribute);
}
