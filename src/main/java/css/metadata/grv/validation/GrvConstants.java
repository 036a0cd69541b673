/*
 * Holds the window names, field names, enum strings and column indexes shared by the GRV
 * validators. It implements CommonCmConstants so that code written against that interface reads
 * GRV subsite columns, and GrvLinkDelayValidation passes an instance of it to
 * GrvSubSiteTable.initialize. Several names share one string: GRV_SUBSITE_JITTER_BUFFER and
 * GRV_SITE_JITTER_BUFFER, CM_LINK_DELAY and GRV_SUBSITE_LINK_DELAY, and CM_SUB_SITE_TYPE and
 * GRV_SUBSITE_LINK_ENABLED_DISABLED.
 */
package css.metadata.grv.validation;

import css.metadata.common_br.validation.BrConstants;
import css.metadata.common_cm.validation.CommonCmConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrvConstants extends BrConstants implements CommonCmConstants {
  public static final String GRV_VOICE_REPEAT = "convCMGen2VoiceRepeat";
  public static final String GRV_VOICE_REPEAT_HANGTIME = "convCMGen2RepeatVoiceHangtime";
  public static final String GRV_VOICE_REPEAT_HANGTIME_SNMP = "convCMGen2RepeatVoiceHangtimeSNMP"; 
  public static final String GRV_SITE_WINDOW = "grv_site";
  public static final String GRV_CONV_WINDOW = "grv_conventional";
  // SCREEN_WILDCARDS contains the newgui name
  public static final String SCREEN_WILDCARDS = "grv_wildcards";
  public static final String GRV_HARDWARE_WINDOW = "grv_hardware";
  public static final String GRV_CHANNEL_WINDOW = "grv_channel";  
  public static final String SIMULCAST_OPERATION_FLD = "convCMSubSystemConfig";
  public static final String GRV_SUBSITE_JITTER_BUFFER = "convCMGen2SubsiteLinkMinimumJitterBuffer";
  public static final String GRV_CONSOLE_KEYING_METHOD = "grvConsoleKeingMethod";
  public static final String GRV_STATION_KEYING_METHOD = "grvStationKeingMethod";
  public static final String CM_SUB_SITE_NUM = "cmSubSiteNum";
  /**
   * This is the subsite link column. AutocalculateLaunchTimeOffset compares its values with
   * ENABLED, and GrvLinkDelayValidation parses them and compares the result with DISABLED.
   */
  public static final String CM_SUB_SITE_TYPE = "cmSubSiteLink";
  public static final String CM_TX_REMOTE_SITE_ID = "cmTxRemoteSiteID";
  public static final String CM_ALIAS = "cmSSAlias";
  public static final String CM_LINK_DELAY = "cmDigitalInputDelay";
  public static final String CM_DUMMY_SUBSITE_TYPE = "dummyCmSubSiteType";
  
  public static final String GRV_INFRASTRUCTURE = "grv_infrastructure";
  /**
   * These are kept as strings because they are matched with equals against field current values;
   * GrvLinkDelayValidation parses DISABLED to the int 0 for its own comparisons.
   */
  public static final String ENABLED = "1";
  public static final String DISABLED = "0";
  public static final String CM_CHANNEL_WINDOW = "cm_channel";
  
  // Reuse common_cm table constants
  @Override
  public String getCM_SUB_SITE_NUM() {
    // Each overriding getter returns the GRV field name, so shared common_cm code looks up GRV
    // columns.
    return CM_SUB_SITE_NUM;
  }

  @Override
  public String getCM_SUB_SITE_TYPE() {
    return CM_SUB_SITE_TYPE;
  }

  @Override
  public String getCM_TX_REMOTE_SITE_ID() {
    return CM_TX_REMOTE_SITE_ID;
  }

  @Override
  public String getCM_ALIAS() {
    return CM_ALIAS;
  }

  @Override
  public String getCM_LINK_DELAY() {
    return CM_LINK_DELAY;
  }

  @Override
  public String getDummyCmSubSiteType() {
    return CM_DUMMY_SUBSITE_TYPE;
  }
  
  /**
   * These are column positions within a subsite row, passed with a 1-based row number to
   * CmSubSiteTable.getSubSiteField; the type sits at 1 and the link delay at 4.
   */
  public static final int GRV_SUB_SITE_NUM_INDEX = 0;
  public static final int GRV_SUB_SITE_TYPE_INDEX = 1;
  public static final int GRV_TX_REMOTE_SITE_ID_INDEX = 2;
  public static final int GRV_ALIAS_INDEX = 3;
  public static final int GRV_LINK_DELAY_INDEX = 4;
  
  // all grv new gui screen names should be listed here
  public static final List<String> ALL_NEWGUI_SCREENS = new ArrayList<String>(Arrays.asList(new String[]{GRV_SITE_WINDOW, GRV_HARDWARE_WINDOW, SCREEN_WILDCARDS, GRV_INFRASTRUCTURE, GRV_CONV_WINDOW, GRV_CHANNEL_WINDOW}));
  
  // used in grv autocalculate launch time offset
  public static final String GRV_SITE_JITTER_BUFFER = "convCMGen2SubsiteLinkMinimumJitterBuffer";
  /**
   * This is the target field on the channel window that AutocalculateLaunchTimeOffset overwrites
   * with its computed sum.
   */
  public static final String GRV_CHANNEL_LAUNCH_TIME_DELAY = "convCMGen2SimulcastChannelLaunchTimeDelay";
  
  
  /**
   * AutocalculateLaunchTimeOffset reads the link delay and link columns of this window's table
   * through CSSUtilities.getFieldInTable and matches the two columns by row id.
   */
  public static final String GRV_SUBSITE_WINDOW = "grv_configuration";
  public static final String GRV_SUBSITE_LINK_DELAY = "cmDigitalInputDelay";
  public static final String GRV_SUBSITE_LINK_ENABLED_DISABLED = "cmSubSiteLink";
}
