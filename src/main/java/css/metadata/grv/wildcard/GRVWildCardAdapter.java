/*
 * Builds and keeps in sync the wildcard tables of a GRV channel, using a wildcard model limited to
 * a fixed set of supported states and commands whose own default tables are null.
 * loadDefaultTables rebuilds every table from scratch by reading the console keying method and
 * channel role screen fields. Later changes to those fields arrive through the inner fields
 * handler, which routes writes to handleConsoleKeyingMethodChanged or handleChannelRoleChanged.
 * Those methods remove the affected table types, re-append the matching GRVWildCardModel tables at
 * an offset derived from the model's last serialized size, and then call
 * applyWildcardsChangesFromDependency. The base tree item is shared state, set by the second
 * constructor or by translate and read back through getBaseTreeItem.
 */
package css.metadata.grv.wildcard;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.adapter.WildCardFieldsHandler;
import css.metadata.common_br.wildcard.model.CodePlugParseError;
import css.metadata.common_br.wildcard.model.TabItem;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

import pnm.newgui.common.NewGuiUtilities;

/**
 * GRV WildcardAdapter
 */
public class GRVWildCardAdapter extends WildCardAdapter {

    /**
     * Shared by the adapter and its inner fields handler, which logs every field it is notified of
     * at debug level.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(GRVWildCardAdapter.class);

    /**
     * Screen and field names passed to NewGuiUtilities.getFieldValue; they must match the field
     * identifiers exactly as they stand.
     */
    private static final String SCREEN_GRV_CHANNEL = "grv_channel";
    private static final String SCREEN_GRV_INFRA = "grv_infrastructure";
    private static final String FIELD_GRV_CONSOLE_KEYING_METHOD = "grvConsoleKeingMethod";
    private static final String FIELD_GRV_CHANNEL_ROLE = "convCMGen2ChannelRole";
    // Channel Role
    private static final int VALUE_GRV_CHLROLE_STANDALONE = 1;
    /**
     * Channel role codes, compared with the parsed integer value of the channel role field; only
     * main and alternate bring redundancy tables.
     */
    private static final int VALUE_GRV_CHLROLE_MAIN = 2;
    private static final int VALUE_GRV_CHLROLE_ALTERNATE = 3;
    // Console Keying Method
    private static final int VALUE_GRV_CONSOLE_KEYING_METHOD_TRC = 1;
    /**
     * Console keying method codes; TRC and E&M each have their own tables, while digital adds
     * none.
     */
    private static final int VALUE_GRV_CONSOLE_KEYING_METHOD_EANDM = 2;
    private static final int VALUE_GRV_CONSOLE_KEYING_METHOD_DIGITAL = 3;
    // read-only field names
    private static final String WILDCARD_READONLY = "WildcardReadOnly";
    /**
     * Resolves to "convCMGen2ChannelRoleReadOnly"; the fields handler matches incoming field names
     * against this and WILDCARD_READONLY.
     */
    private static final String CHANNELROLE_READONLY = FIELD_GRV_CHANNEL_ROLE + "ReadOnly";
    // fields handler
    private final WildCardFieldsHandler handler;
    // base tree item
    private TreeItem baseTreeItem;
    // supported commands
    private static final Set<WildcardCommand> COMMAND_SET = EnumSet.of(
            WildcardCommand.ABORT_TIMER,
            WildcardCommand.CLEAR_EVENT_FLAG,
            WildcardCommand.CLEAR_OUTPUT,
            WildcardCommand.NULL,
            WildcardCommand.RESET,
            WildcardCommand.RF_TONE_ON_HZ,
            WildcardCommand.RF_TONE_OFF,
            WildcardCommand.REPEATER_KNOCKDOWN,
            WildcardCommand.REPEATER_SET_UP,
            WildcardCommand.SET_EVENT_FLAG,
            WildcardCommand.SET_OUTPUT,
            WildcardCommand.START_TIMER,
            WildcardCommand.WAIT_MSEC,
            WildcardCommand.START_PTT,
            WildcardCommand.STOP_PTT,
            WildcardCommand.KEY_FROM_IP,
            WildcardCommand.VOTE_ENABLE,
            WildcardCommand.VOTE_DISABLE,
            WildcardCommand.FORCE_VOTE,
            WildcardCommand.CLEAR_FORCE_VOTE,
            WildcardCommand.MAIN_ALT_FORCE_ACTIVE,
            WildcardCommand.MAIN_ALT_FORCE_INACTIVE,
            WildcardCommand.MAIN_ALT_NORMAL
    );
    // supported states
    private static final Set<WildcardState> STATES_SET = EnumSet.of(
            WildcardState.BACKUP_POWER,
            WildcardState.BATTERY_OVERVOLTAGE_ALARM,
            WildcardState.COLD_RESET,
            WildcardState.EVENT_FLAG_1,
            WildcardState.EVENT_FLAG_2,
            WildcardState.EVENT_FLAG_3,
            WildcardState.EVENT_FLAG_4,
            WildcardState.EVENT_FLAG_5,
            WildcardState.EVENT_FLAG_6,
            WildcardState.EVENT_FLAG_7,
            WildcardState.EVENT_FLAG_8,
            WildcardState.EVENT_FLAG_9,
            WildcardState.EVENT_FLAG_10,
            WildcardState.EVENT_FLAG_11,
            WildcardState.EVENT_FLAG_12,
            WildcardState.EVENT_FLAG_13,
            WildcardState.EVENT_FLAG_14,
            WildcardState.EVENT_FLAG_15,
            WildcardState.EVENT_FLAG_16,
            WildcardState.HLGT_DETECT,
            WildcardState.INPUT_1,
            WildcardState.INPUT_2,
            WildcardState.INPUT_3,
            WildcardState.INPUT_4,
            WildcardState.INPUT_5,
            WildcardState.INPUT_6,
            WildcardState.INPUT_7,
            WildcardState.INPUT_8,
            WildcardState.INPUT_9,
            WildcardState.INPUT_10,
            WildcardState.INPUT_11,
            WildcardState.INPUT_12,
            WildcardState.INFRASTR_PTT,
            WildcardState.LLGT_DETECT,
            WildcardState.OUTPUT_1,
            WildcardState.OUTPUT_2,
            WildcardState.OUTPUT_3,
            WildcardState.OUTPUT_4,
            WildcardState.OUTPUT_5,
            WildcardState.OUTPUT_6,
            WildcardState.OUTPUT_7,
            WildcardState.OUTPUT_8,
            WildcardState.OUTPUT_9,
            WildcardState.OUTPUT_10,
            WildcardState.OUTPUT_11,
            WildcardState.OUTPUT_12,
            WildcardState.POWER_SUPPLY_ALARM,
            WildcardState.REPEATER_PTT,
            WildcardState.REPEATER_SET_UP,
            WildcardState.TIMER_DONE_1,
            WildcardState.TIMER_DONE_2,
            WildcardState.TIMER_DONE_3,
            WildcardState.TIMER_DONE_4,
            WildcardState.TIMER_DONE_5,
            WildcardState.TIMER_DONE_6,
            WildcardState.TIMER_DONE_7,
            WildcardState.TIMER_DONE_8,
            WildcardState.TIMER_DONE_9,
            WildcardState.TIMER_DONE_10,
            WildcardState.TIMER_DONE_11,
            WildcardState.TIMER_DONE_12,
            WildcardState.TIMER_DONE_13,
            WildcardState.TIMER_DONE_14,
            WildcardState.TIMER_DONE_15,
            WildcardState.TRC_FUNCTION_TONE,
            WildcardState.WARM_RESET,
            WildcardState.ANALOG_REPEATER_PTT,
            WildcardState.ANALOG_WIRELINE_PTT,
            WildcardState.DIGITAL_LINK_ALARM,
            WildcardState.ANALOG_LINK_ALARM,
            WildcardState.TIME_REFERENCE_ALARM,
            WildcardState.VOTED_AUDIO_PRESENT,
            WildcardState.VOTING_STARTED,
            WildcardState.SIMULCAST_INCAPABLE,
            WildcardState.MAIN_ALTERNATE_ACTIVE,
            WildcardState.CCGW_MAIN_ALTERNATE_ACTIVE
    );

    /**
     * The model is built with the supported state and command sets, and its default tables are
     * null, so all type-specific tables come from GRVWildCardModel.
     */
    public GRVWildCardAdapter() {
        super(new WildCardModel(STATES_SET, COMMAND_SET) {

            @Override
            public WildCardTable[] getDefaultTables() {
                return null;
            }
        });

        // A non-static inner class, so its callbacks reach this adapter's change handlers; it can
        // only be created after super has returned.
        this.handler = new GRVWildCardsFieldsHandler();
    }

    public GRVWildCardAdapter(TreeItem baseTreeItem) {
        // Runs the no-argument constructor first so that the model and handler exist before the
        // base tree item is stored.
        this();
        this.baseTreeItem = baseTreeItem;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleScreensReady() {
        // Expanded mode is set before the stored wildcard bytes are handed to the initialisation
        // step.
        this.setExpandedMode(true);
        handleWildcardFieldsInitialized(this.getFieldsHandler().getWildcardsBytes(), true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WildCardFieldsHandler getFieldsHandler() {
        return this.handler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadDefaultTables(boolean rebuildScreen) {
        // The wait cursor covers the whole rebuild; the previous cursor is put back at the end.
        Cursor oldCursor = getWildCardFrame().getCursor();
        Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        getWildCardFrame().setCursor(waitCursor);

        // remove all wildcard tables and append default ones
        getModel().deleteAllTables();
        // Every table is deleted first, so calling this again never leaves stale tables; the
        // model's defaults, which are null here, are appended with flag false and offset 0.
        appendTables(getModel().getDefaultTables(), false, 0);

        // append TRC or E&M wildcard tables depending on the console keying method
        String valueStr = NewGuiUtilities.getFieldValue(SCREEN_GRV_INFRA, FIELD_GRV_CONSOLE_KEYING_METHOD);
        // A null field value skips the keying tables; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException out of this method.
        if (valueStr != null) {
            // For example, "1" appends the TRC tables, "2" appends the E&M tables, and "3"
            // (digital) or any other number appends nothing.
            if (VALUE_GRV_CONSOLE_KEYING_METHOD_TRC == Integer.parseInt(valueStr)) {
                appendTables(GRVWildCardModel.getTRCTables(), false, 0);
            } else if (VALUE_GRV_CONSOLE_KEYING_METHOD_EANDM == Integer.parseInt(valueStr)) {
                appendTables(GRVWildCardModel.getEAndMTables(), false, 0);
            }
            // in case digital none tables will be added
        }

        // append redundancy tables
        String value = NewGuiUtilities.getFieldValue(SCREEN_GRV_CHANNEL, FIELD_GRV_CHANNEL_ROLE);
        if (value != null) {
            // "2" (main) or "3" (alternate) add the redundancy tables, while "1" (standalone) does
            // not.
            if (VALUE_GRV_CHLROLE_MAIN == Integer.parseInt(value) || VALUE_GRV_CHLROLE_ALTERNATE == Integer.parseInt(value)) {
                appendTables(GRVWildCardModel.getRedundancyTables(), false, 0);
            }
        }

        // create a default table if no tables exist
        if (getModel().getTablesCount() == 0) {
            // Keeps at least one table, for example when the keying method is digital and the role
            // is standalone, which would otherwise leave zero tables.
            getModel().createEmptyTable();
        }

        // refresh pnm fields
        updatePnm(true);

        // build screen if required
        if (rebuildScreen) {
            // The screen is rebuilt only when the caller asks; either way, the PNM fields have
            // already been refreshed.
            getWildCardFrame().buildScreen(true);
        }

        getWildCardFrame().setCursor(oldCursor);
    }

    /**
     * Handles with channel role fields changes.
     *
     * @param channelRoleFieldValue
     */
    void handleChannelRoleChanged(int channelRoleFieldValue) {
        // Called by the fields handler when the channel role is written.
        LOG.enter("handleChannelRoleChanged", channelRoleFieldValue);
        // Stays true for standalone, so the changes are applied even though nothing is appended;
        // it is cleared only for unknown values.
        boolean newDataAppended = true;
        int deletedTablesSize = 0;

        // handle channel role changes
        switch (channelRoleFieldValue) {
            // Standalone only removes the redundancy tables, and the size they reported is not
            // used.
            case VALUE_GRV_CHLROLE_STANDALONE:
                // if channel role set to standalone the tables related to redundancy are removed
                WildCardTable.Type[] tableTypesToRemove = {WildCardTable.Type.REDUNDANCY_TABLE_TYPE};

                removeTablesByType(tableTypesToRemove);
                break;
            case VALUE_GRV_CHLROLE_MAIN:
                // if channel role set to main or alternate the tables related to redundancy should be created
                tableTypesToRemove = new WildCardTable.Type[]{WildCardTable.Type.REDUNDANCY_TABLE_TYPE};

                // Removing first means that switching between main and alternate, or reselecting
                // one, leaves a single set of redundancy tables.
                deletedTablesSize = removeTablesByType(tableTypesToRemove);

                // The offset leaves out the removed tables, e.g. a last serialized size of 500
                // with 40 removed appends at 460; unlike loadDefaultTables, the flag is true.
                appendTables(GRVWildCardModel.getRedundancyTables(), true, getModel().getLastSerializedSize() - deletedTablesSize);
                break;
            // Alternate is handled exactly like main.
            case VALUE_GRV_CHLROLE_ALTERNATE:
                // if channel role set to main or alternate the tables related to redundancy should be created
                tableTypesToRemove = new WildCardTable.Type[]{WildCardTable.Type.REDUNDANCY_TABLE_TYPE};

                deletedTablesSize = removeTablesByType(tableTypesToRemove);

                appendTables(GRVWildCardModel.getRedundancyTables(), true, getModel().getLastSerializedSize() - deletedTablesSize);
                break;
            // An unknown value changes no tables, is logged as an error, and skips
            // applyWildcardsChangesFromDependency.
            default:
                newDataAppended = false;
                LOG.error("handleChannelRoleChanged - Invalid Channel Role field value: " + channelRoleFieldValue);
                break;
        }

        // update all required data after changes to wildcards
        if (newDataAppended) {
            applyWildcardsChangesFromDependency();
        }
        LOG.exit("handleChannelRoleChanged");
    }

    /**
     * Handles with console keying method changes.
     *
     * @param consoleKeyingMethodFieldValue
     */
    void handleConsoleKeyingMethodChanged(int consoleKeyingMethodFieldValue) {
        // Called by the fields handler when a value is written to WILDCARD_READONLY, which carries
        // the keying method code.
        LOG.enter("handleConsoleKeyingMethodChanged", consoleKeyingMethodFieldValue);
        boolean newDataAppended = true;
        // size of the removed tables
        int deletedTablesSize = 0;

        // handle console keying method changes
        switch (consoleKeyingMethodFieldValue) {
            // Both TRC and extended PTT tables are removed and their sizes summed, e.g. 30 + 10 =
            // 40, before the TRC tables are appended at last serialized size minus 40.
            case VALUE_GRV_CONSOLE_KEYING_METHOD_TRC:
                // if keying method set to TRC the existing TRC and extended PTT tables are replaced
                deletedTablesSize += removeTablesByType(WildCardTable.Type.TRC_TABLE_TYPE)
                        + removeTablesByType(WildCardTable.Type.EXT_PTT_TABLE_TYPE);

                // append TRC wildcard tables
                appendTables(GRVWildCardModel.getTRCTables(), true, getModel().getLastSerializedSize() - deletedTablesSize);
                break;
            // Same removal as for TRC; the E&M tables then go at the offset adjusted by the
            // removed sizes.
            case VALUE_GRV_CONSOLE_KEYING_METHOD_EANDM:
                // if keying method set to E&M the TRC and extended PTT tables are removed
                deletedTablesSize += removeTablesByType(WildCardTable.Type.TRC_TABLE_TYPE)
                        + removeTablesByType(WildCardTable.Type.EXT_PTT_TABLE_TYPE);

                appendTables(GRVWildCardModel.getEAndMTables(), true, getModel().getLastSerializedSize() - deletedTablesSize);
                break;
            // Digital only removes tables, so the sizes they report are ignored; newDataAppended
            // stays true and the changes are still applied.
            case VALUE_GRV_CONSOLE_KEYING_METHOD_DIGITAL:
                // none tables should be created and existing ones removed
                removeTablesByType(WildCardTable.Type.TRC_TABLE_TYPE);
                removeTablesByType(WildCardTable.Type.EXT_PTT_TABLE_TYPE);
                break;
            // Unknown codes leave the tables untouched and skip the apply step.
            default:
                newDataAppended = false;
                LOG.error("handleConsoleKeyingMethodChanged - Invalid Console Keying Method field value: " + consoleKeyingMethodFieldValue);
                break;
        }

        // update all required data after changes to wildcards
        if (newDataAppended) {
            applyWildcardsChangesFromDependency();
        }

        LOG.exit("handleConsoleKeyingMethodChanged");
    }

    /**
     * Not used.
     */
    @Override
    protected void refreshTables(boolean fromImport) {
    }

    /**
     * Initializes a new wildcard model.
     *
     * @param notify whether to notify the PNM
     */
    @Override
    protected void initModelToDefault(boolean notify) {
        // Replaces the model with a fresh one holding a single empty table; the PNM is refreshed
        // with false only when notify is set.
        setModel(createWildCardModel());
        getModel().createEmptyTable();
        if (notify) {
            updatePnm(false);
        }
    }

    /**
     * Loads wildcards codeplug (as generated by WinRSS).
     *
     * @param file wildcards codeplug file to be loaded
     */
    @Override
    public void loadFromWinRSSCodeplug(File file) {
        try {
            // The inherited parser reads the file into a newly created model, and the current
            // model is replaced only after parsing succeeds.
            m_oWildCardsParser.setWildCardInputFromFile(file);

            WildCardModel model = createWildCardModel();
            m_oWildCardsParser.parseModel(model);
            if (null != model) {
                // The PNM fields are updated before the screen is rebuilt from the new model.
                setModel(model);
                updatePnm(true);
                //update GUI
                getWildCardFrame().buildScreen(true);
            } else {
                LOG.error("handleLoadWinRSSCodeplug - couldn't create model.");
            }
        } catch (IOException ex) {
            // On a read or parse failure the error is logged and the existing model and screen
            // stay as they were.
            LOG.error("handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " + ex);
        } catch (CodePlugParseError parseError) {
            LOG.error("handleLoadWinRSSCodeplug - error while parsing win rss codeplug: " + parseError);
        }
    }

    @Override
    protected Set<TabItem> getTabItemsSet() {
        // Only the wildcard tables tab is offered for GRV.
        return EnumSet.of(TabItem.WILDCARD_TABLES);
    }

    @Override
    protected TreeItem getBaseTreeItem() {
        return baseTreeItem;
    }

    /**
     * Stores the given item as the base tree item and returns this adapter, which is itself a
     * TreeItem.
     */
    public TreeItem translate(TreeItem baseTreeItem) {
        this.baseTreeItem = baseTreeItem;
        return this;
    }

    /**
     * Builds the same kind of model as the constructor, with the supported sets and null defaults,
     * for use by initModelToDefault and the codeplug loader.
     */
    @Override
    public WildCardModel createWildCardModel() {
        return new WildCardModel(STATES_SET, COMMAND_SET) {

            @Override
            public WildCardTable[] getDefaultTables() {
                return null;
            }
        };
    }

    /**
     * Handles with fields changes.
     */
    private class GRVWildCardsFieldsHandler extends WildCardFieldsHandler {

        /**
         * Wildcard mode is not stored in a field here; handleScreensReady always sets expanded
         * mode.
         */
        @Override
        public void setWildCardsModeField(boolean expanded) {
            // do nothing
        }

        /**
         * Only writes matter: readOnly false marks a write. For example, WILDCARD_READONLY written
         * with "2" switches to the E&M tables, and any other field name is ignored.
         */
        @Override
        public void pnmFieldValueSet(String fieldName,
                                     String fieldValue,
                                     boolean readOnly,
                                     boolean writeActionOnly, boolean readActionOnly, String attribute) {
            LOG.debug("pnmFieldValueSet - field: " + fieldName);
            if (WILDCARD_READONLY.equals(fieldName)) {
                // in order to check only write action
                if (!readOnly) {
                    // fieldValue must be a decimal integer, otherwise Integer.parseInt throws
                    // NumberFormatException.
                    handleConsoleKeyingMethodChanged(Integer.parseInt(fieldValue));
                }
            } else if (CHANNELROLE_READONLY.equals(fieldName)) {
                // in order to check only write action
                if (!readOnly) {
                    // The channel role value is parsed the same way and passed on to
                    // handleChannelRoleChanged.
                    handleChannelRoleChanged(Integer.parseInt(fieldValue));
                }
            }
        }
    }
}
