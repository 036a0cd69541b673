/*
 * Checks which wildcard tables the GRV adapter keeps, judged by the first word (the table type) of
 * each line of the wildcard data field. The tables come from defaults, from edits of the keying
 * method and channel role, from read data and from imported files. Each test starts from freshly
 * loaded screens, so the adapter and its model are new every time.
 */
package css.metadata.grv.wildcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CSSUtilities;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import host.GrvHostCase;

public class GRVWildCardAdapterTest extends GrvHostCase {
  private static final String TRC = "TRC_TABLE_TYPE";
  private static final String EXT_PTT = "EXT_PTT_TABLE_TYPE";
  private static final String REDUNDANCY = "REDUNDANCY_TABLE_TYPE";

  /** The type of each table that the wildcard screen's data field holds. */
  private List<String> tables() {
    List<String> types = new ArrayList<String>();
    // An empty data field splits into one empty string, so tables() then returns [""].
    for (String line : value("grv_wildcards", "convCMGen2WildcardData").split("\n")) {
      types.add(line.split(" ")[0]);
    }
    return types;
  }

  private List<String> defaults(String keyingMethod, String channelRole) throws Exception {
    read("grvConsoleKeingMethod=" + keyingMethod, "convCMGen2ChannelRole=" + channelRole);
    run("defaults");
    return tables();
  }

  @Test
  public void defaultTablesFollowKeyingMethodAndChannelRole() throws Exception {
    // Role 1 adds no redundancy tables, and keying method 3 with role 1 leaves only an empty
    // table.
    assertEquals(List.of(TRC, TRC, REDUNDANCY, REDUNDANCY), defaults("1", "2"));
    assertEquals(List.of(EXT_PTT, EXT_PTT, REDUNDANCY, REDUNDANCY), defaults("2", "3"));
    assertEquals(List.of("EMPTY_TABLE_TYPE"), defaults("3", "1"));
  }

  @Test
  public void keyingMethodEditsReplaceTrcAndEAndMTables() throws Exception {
    // Starts from the TRC tables alone.
    defaults("1", "1");
    run("set grv_infrastructure grvConsoleKeingMethod 2", "y");
    assertEquals(List.of(EXT_PTT, EXT_PTT), tables());
    run("set grv_infrastructure grvConsoleKeingMethod 1", "y");
    assertEquals(List.of(TRC, TRC), tables());
    // An unlisted method, 7, leaves the TRC tables as they are.
    run("set grv_infrastructure grvConsoleKeingMethod 7", "y");
    assertEquals(List.of(TRC, TRC), tables());
    run("set grv_infrastructure grvConsoleKeingMethod 3", "y");
    // Method 3 removes the keying tables and leaves no table at all.
    assertEquals(List.of(""), tables());
  }

  @Test
  public void channelRoleEditsKeepOneSetOfRedundancyTables() throws Exception {
    defaults("1", "1");
    run("set grv_channel convCMGen2ChannelRole 2");
    // Moving from role 2 to role 3 keeps one pair of redundancy tables rather than adding a
    // second.
    run("set grv_channel convCMGen2ChannelRole 3");
    assertEquals(List.of(TRC, TRC, REDUNDANCY, REDUNDANCY), tables());
    run("set grv_channel convCMGen2ChannelRole 9");
    assertEquals(List.of(TRC, TRC, REDUNDANCY, REDUNDANCY), tables());
    run("set grv_channel convCMGen2ChannelRole 1");
    assertEquals(List.of(TRC, TRC), tables());
  }

  @Test
  public void readRebuildsTablesFromReadDataAndItsValuesChangeNothing() throws Exception {
    // The table in the read data is kept even though keying method 2 and role 2 would give other
    // defaults.
    read("grvConsoleKeingMethod=2", "convCMGen2ChannelRole=2", "convCMGen2WildcardData=TRC_TABLE_TYPE TRC_FUNCTION_TONE=1 START_PTT");
    assertEquals(List.of(TRC), tables());
  }

  @Test
  public void readWithoutWildcardDataStartsFromOneEmptyTable() throws Exception {
    read("grvConsoleKeingMethod=1");
    assertEquals(List.of("EMPTY_TABLE_TYPE"), tables());
  }

  @Test
  public void importReplacesTablesAndABadFileLeavesThem() throws Exception {
    run("import " + file("REDUNDANCY_TABLE_TYPE CCGW_MAIN_ALTERNATE_ACTIVE=1 MAIN_ALT_FORCE_ACTIVE", "EXT_PTT_TABLE_TYPE INPUT_2=1 START_PTT"));
    assertEquals(List.of(REDUNDANCY, EXT_PTT), tables());
    // The second file's second line names FUNCTION_TONE rather than TRC_FUNCTION_TONE; the tables
    // of the first import stay.
    run("import " + file("TRC_TABLE_TYPE TRC_FUNCTION_TONE=1 START_PTT", "TRC_TABLE_TYPE FUNCTION_TONE=1 START_PTT"));
    assertEquals(List.of(REDUNDANCY, EXT_PTT), tables());
  }

  @Test
  public void translateRebindsTheBaseTreeItemAndReturnsTheAdapter() throws Exception {
    // The adapter is reached through the screen that load() gave it to with setNewGui.
    GRVWildCardAdapter adapter = (GRVWildCardAdapter) CSSUtilities.getWindow("grv_wildcards").getNewGui();
    TreeItem codeplugItem = baseTreeItem -> baseTreeItem;
    assertSame(adapter, adapter.translate(codeplugItem));
    assertSame(codeplugItem, adapter.getBaseTreeItem());
  }
}
