// Stand-in for the host program: the common_br wildcard screen that a product's adapter extends.
package css.metadata.common_br.wildcard.adapter;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.model.CodePlugParseError;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.WildCardsParser;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import pnm.config.configwindow.XField;
import pnm.newgui.common.NewGui;

public abstract class WildCardAdapter implements NewGui, TreeItem {
  private static final CssLogger LOG = CssLogger.getCssLogger(WildCardAdapter.class);

  protected final WildCardsParser m_oWildCardsParser = new WildCardsParser();
  private final WildCardFrame m_oWildCardFrame = new WildCardFrame(this);
  private WildCardModel m_oModel;

  public WildCardAdapter(WildCardModel model) {
    m_oModel = model;
  }

  public abstract WildCardFieldsHandler getFieldsHandler();

  public abstract void loadDefaultTables(boolean rebuildScreen);

  protected abstract void refreshTables(boolean fromImport);

  protected abstract void initModelToDefault(boolean notify);

  public abstract void loadFromWinRSSCodeplug(File file);

  protected abstract Set<TabItem> getTabItemsSet();

  protected abstract TreeItem getBaseTreeItem();

  public abstract WildCardModel createWildCardModel();

  public void setExpandedMode(boolean expanded) {
    getFieldsHandler().setWildCardsModeField(expanded);
  }

  /** Reads the wildcard data into a new model, or starts from the default one where there is none. */
  public void handleWildcardFieldsInitialized(byte[] bytes, boolean notify) {
    if (null == bytes || 0 == bytes.length) {
      initModelToDefault(notify);
    } else {
      try {
        WildCardModel model = createWildCardModel();
        m_oWildCardsParser.setWildCardInput(bytes);
        m_oWildCardsParser.parseModel(model);
        setModel(model);
        if (notify) {
          updatePnm(false);
        }
      } catch (CodePlugParseError e) {
        LOG.error("handleWildcardFieldsInitialized - " + e.getMessage());
        initModelToDefault(notify);
      }
    }
    getWildCardFrame().buildScreen(true);
  }

  public WildCardModel getModel() {
    return m_oModel;
  }

  public void setModel(WildCardModel model) {
    m_oModel = model;
  }

  public WildCardFrame getWildCardFrame() {
    return m_oWildCardFrame;
  }

  /**
   * Appends the tables (none for null) at the end of the model. The offset, where the caller reckons
   * they start in the serialized data, is the end here too: updatePnm writes the whole data again.
   */
  protected void appendTables(WildCardTable[] tables, boolean fromDependency, int offset) {
    if (null != tables) {
      getModel().getTables().addAll(Arrays.asList(tables));
    }
  }

  /** Removes the tables of these types; returns the serialized size removed. */
  protected int removeTablesByType(WildCardTable.Type... types) {
    int removedSize = 0;
    for (Iterator<WildCardTable> it = getModel().getTables().iterator(); it.hasNext();) {
      WildCardTable table = it.next();
      if (Arrays.asList(types).contains(table.getType())) {
        removedSize += table.getSerializedSize();
        it.remove();
      }
    }
    return removedSize;
  }

  /** Writes the model's text into the screen's wildcard field, kept as an edit where asked. */
  protected void updatePnm(boolean keep) {
    String text = getModel().serialize();
    XField field = getFieldsHandler().getWildcardsField();
    field.setValue(text, false);
    if (keep) {
      field.commit();
    }
    getModel().setLastSerializedSize(text.length());
  }

  protected void applyWildcardsChangesFromDependency() {
    updatePnm(true);
    getWildCardFrame().buildScreen(true);
  }
}
