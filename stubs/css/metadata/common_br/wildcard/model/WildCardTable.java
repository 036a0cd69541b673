// Stand-in for the host program: a wildcard table, the states it waits for with their values, and its commands.
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Text form, a line: the type, then STATE=VALUE for each state, then each command, parted by spaces.
 */
public class WildCardTable {
  public enum Type {
    EMPTY_TABLE_TYPE, TRC_TABLE_TYPE, EXT_PTT_TABLE_TYPE, REDUNDANCY_TABLE_TYPE
  }

  private final Type m_oType;
  private final Map<WildcardState, Integer> m_oStates = new LinkedHashMap<WildcardState, Integer>();
  private final List<WildcardCommand> m_oCommands = new ArrayList<WildcardCommand>();

  public WildCardTable(Type type) {
    m_oType = type;
  }

  public Type getType() {
    return m_oType;
  }

  public Map<WildcardState, Integer> getStates() {
    return m_oStates;
  }

  public List<WildcardCommand> getCommands() {
    return m_oCommands;
  }

  public WildCardTable addState(WildcardState state, int value) {
    m_oStates.put(state, value);
    return this;
  }

  public WildCardTable addCommand(WildcardCommand command) {
    m_oCommands.add(command);
    return this;
  }

  /** The table's line of text, without its line end. */
  @Override
  public String toString() {
    StringBuilder text = new StringBuilder(m_oType.name());
    for (Map.Entry<WildcardState, Integer> state : m_oStates.entrySet()) {
      text.append(' ').append(state.getKey()).append('=').append(state.getValue());
    }
    for (WildcardCommand command : m_oCommands) {
      text.append(' ').append(command);
    }
    return text.toString();
  }

  /** Its size in the serialized data: the line and its line end. */
  public int getSerializedSize() {
    return toString().length() + 1;
  }

  public static WildCardTable parse(String line) throws CodePlugParseError {
    String[] words = line.trim().split("\\s+");
    try {
      WildCardTable table = new WildCardTable(Type.valueOf(words[0]));
      for (int i = 1; i < words.length; i++) {
        String[] state = words[i].split("=", -1);
        if (state.length == 2) {
          table.addState(WildcardState.valueOf(state[0]), Integer.parseInt(state[1]));
        } else {
          table.addCommand(WildcardCommand.valueOf(words[i]));
        }
      }
      return table;
    } catch (IllegalArgumentException e) {
      throw new CodePlugParseError("can't read wildcard table \"" + line + "\": " + e.getMessage());
    }
  }
}
