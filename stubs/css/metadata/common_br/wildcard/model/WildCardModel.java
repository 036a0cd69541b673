// Stand-in for the host program: the wildcard tables of a screen, and the states and commands it supports.
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class WildCardModel {
  private final Set<WildcardState> m_oStates;
  private final Set<WildcardCommand> m_oCommands;
  private final List<WildCardTable> m_oTables = new ArrayList<WildCardTable>();
  private int m_iLastSerializedSize;

  public WildCardModel(Set<WildcardState> states, Set<WildcardCommand> commands) {
    m_oStates = states;
    m_oCommands = commands;
  }

  public abstract WildCardTable[] getDefaultTables();

  public List<WildCardTable> getTables() {
    return m_oTables;
  }

  public void deleteAllTables() {
    m_oTables.clear();
  }

  public int getTablesCount() {
    return m_oTables.size();
  }

  public void createEmptyTable() {
    m_oTables.add(new WildCardTable(WildCardTable.Type.EMPTY_TABLE_TYPE));
  }

  public boolean supports(WildCardTable table) {
    return m_oStates.containsAll(table.getStates().keySet()) && m_oCommands.containsAll(table.getCommands());
  }

  /** The tables' text, a line each. */
  public String serialize() {
    StringBuilder text = new StringBuilder();
    for (WildCardTable table : m_oTables) {
      text.append(table).append('\n');
    }
    return text.toString();
  }

  /** The size of the text last written to the screen's field. */
  public int getLastSerializedSize() {
    return m_iLastSerializedSize;
  }

  public void setLastSerializedSize(int size) {
    m_iLastSerializedSize = size;
  }
}
