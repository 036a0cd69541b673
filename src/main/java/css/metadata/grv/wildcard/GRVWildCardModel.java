package css.metadata.grv.wildcard;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

/**
 * GRV default wildcard tables. Every call builds fresh tables, from the states and commands that
 * GRVWildCardAdapter supports only.
 */
public class GRVWildCardModel {

    private static final CssLogger LOG = CssLogger.getCssLogger(GRVWildCardModel.class);

    private static final int ACTIVE = 1;
    private static final int INACTIVE = 0;
    // the input wired to the E&M M-lead
    private static final WildcardState M_LEAD_INPUT = WildcardState.INPUT_1;

    /**
     * TRC keying: the repeater keys on the TRC function tone and drops when the guard tone goes.
     */
    public static WildCardTable[] getTRCTables() {
        LOG.enter("getTRCTables");
        WildCardTable[] tables = {
                createTable(WildCardTable.Type.TRC_TABLE_TYPE, WildcardState.TRC_FUNCTION_TONE, ACTIVE, WildcardCommand.START_PTT),
                createTable(WildCardTable.Type.TRC_TABLE_TYPE, WildcardState.LLGT_DETECT, INACTIVE, WildcardCommand.STOP_PTT)
        };
        LOG.exit("getTRCTables");
        return tables;
    }

    /**
     * E&M keying: the repeater is keyed while the M-lead input is active.
     */
    public static WildCardTable[] getEAndMTables() {
        LOG.enter("getEAndMTables");
        WildCardTable[] tables = {
                createTable(WildCardTable.Type.EXT_PTT_TABLE_TYPE, M_LEAD_INPUT, ACTIVE, WildcardCommand.START_PTT),
                createTable(WildCardTable.Type.EXT_PTT_TABLE_TYPE, M_LEAD_INPUT, INACTIVE, WildcardCommand.STOP_PTT)
        };
        LOG.exit("getEAndMTables");
        return tables;
    }

    /**
     * Redundancy: the channel follows the gateway's main/alternate state.
     */
    public static WildCardTable[] getRedundancyTables() {
        LOG.enter("getRedundancyTables");
        WildCardTable[] tables = {
                createTable(WildCardTable.Type.REDUNDANCY_TABLE_TYPE, WildcardState.CCGW_MAIN_ALTERNATE_ACTIVE, ACTIVE,
                        WildcardCommand.MAIN_ALT_FORCE_ACTIVE),
                createTable(WildCardTable.Type.REDUNDANCY_TABLE_TYPE, WildcardState.CCGW_MAIN_ALTERNATE_ACTIVE, INACTIVE,
                        WildcardCommand.MAIN_ALT_FORCE_INACTIVE)
        };
        LOG.exit("getRedundancyTables");
        return tables;
    }

    /**
     * A table that runs the command when the state takes the value.
     */
    private static WildCardTable createTable(WildCardTable.Type type, WildcardState state, int value, WildcardCommand command) {
        return new WildCardTable(type).addState(state, value).addCommand(command);
    }
}
