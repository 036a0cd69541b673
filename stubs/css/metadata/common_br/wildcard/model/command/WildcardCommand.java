// Stand-in for the host program: the commands a wildcard table can run (those GRV supports).
package css.metadata.common_br.wildcard.model.command;

public enum WildcardCommand {
  ABORT_TIMER, CLEAR_EVENT_FLAG, CLEAR_OUTPUT, NULL, RESET, RF_TONE_ON_HZ, RF_TONE_OFF,
  REPEATER_KNOCKDOWN, REPEATER_SET_UP, SET_EVENT_FLAG, SET_OUTPUT, START_TIMER, WAIT_MSEC,
  START_PTT, STOP_PTT, KEY_FROM_IP, VOTE_ENABLE, VOTE_DISABLE, FORCE_VOTE, CLEAR_FORCE_VOTE,
  MAIN_ALT_FORCE_ACTIVE, MAIN_ALT_FORCE_INACTIVE, MAIN_ALT_NORMAL;
}
