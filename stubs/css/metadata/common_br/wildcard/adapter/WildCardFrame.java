// Stand-in for the host program: the wildcard screen's panel, which prints its tables.
package css.metadata.common_br.wildcard.adapter;

import java.util.List;

import javax.swing.JPanel;

import css.metadata.common_br.wildcard.model.WildCardTable;

public class WildCardFrame extends JPanel {
  private final WildCardAdapter m_oAdapter;

  WildCardFrame(WildCardAdapter adapter) {
    m_oAdapter = adapter;
  }

  /** Shows the model's tables, a line each. */
  public void buildScreen(boolean rebuild) {
    List<WildCardTable> tables = m_oAdapter.getModel().getTables();
    System.out.println("wildcard tables: " + tables.size());
    for (int i = 0; i < tables.size(); i++) {
      System.out.println("  " + (i + 1) + " " + tables.get(i));
    }
  }
}
