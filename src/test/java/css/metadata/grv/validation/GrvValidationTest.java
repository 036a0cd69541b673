/*
 * Checks the GRV validation classes through the host's commands, with each device read coming from
 * a temporary NAME=VALUE file. The tests cover the launch time delay button, the confirmation
 * asked on link delay, link type and keying method edits, and the preparing and restoring that a
 * read does. They also check which power supply pairs the write validator refuses. Popup answers
 * are passed to run() and read from standard input in order.
 */
package css.metadata.grv.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.CSSUtilities;

import org.junit.Test;

import host.GrvHostCase;

public class GrvValidationTest extends GrvHostCase {
  private static final String LINK_QUESTION = "Do You Wish To Proceed?";
  private static final String KEYING_QUESTION = "Do you want to continue?";

  /**
   * Reads the given device values, presses the autocalculate button, and returns the launch time
   * delay it leaves.
   */
  private String launchTimeDelay(String... device) throws Exception {
    read(device);
    run("press grv_channel AutocalculateLaunchTimeOffset");
    return value("grv_channel", "convCMGen2SimulcastChannelLaunchTimeDelay");
  }

  @Test
  public void launchTimeDelayAddsJitterBufferAndLargestEnabledLinkDelay() throws Exception {
    assertEquals("100", launchTimeDelay("convCMGen2SubsiteLinkMinimumJitterBuffer=20", "cmSubSiteLink.1=1",
        "cmDigitalInputDelay.1=35", "cmSubSiteLink.2=1", "cmDigitalInputDelay.2=20"));
  }

  @Test
  public void launchTimeDelayFloorsLinkDelayAtTenAndCountsOnlyLinksOfExactlyOne() throws Exception {
    // Going by the test's name, the delay of 6 counts as 10 and the "01" row is left out. With no
    // enabled link the result is 65, 10 less than the 75.
    assertEquals("75", launchTimeDelay("cmSubSiteLink.1=1", "cmDigitalInputDelay.1=6", "cmSubSiteLink.2=01",
        "cmDigitalInputDelay.2=90"));
    assertEquals("65", launchTimeDelay("cmSubSiteLink.1=0"));
  }

  @Test
  public void linkDelayOrTypeEditAsksAndNoPutsFocusBackWhileTheEditGoesThrough() throws Exception {
    read("cmSubSiteLink.1=1", "cmDigitalInputDelay.1=20", "cmSubSiteLink.2=1", "cmDigitalInputDelay.2=300");
    // "n" answers the link question; the printed focus line and the stored 121 show that the edit
    // still goes through.
    String printed = run("set grv_configuration cmDigitalInputDelay.1 121", "n");
    assertTrue(printed.contains(LINK_QUESTION));
    assertTrue(printed.contains("focus: grv_configuration cmDigitalInputDelay.1"));
    assertEquals("121", value("grv_configuration", "cmDigitalInputDelay.1"));
    // Changing a link type asks too, even when the answer is yes.
    assertTrue(run("set grv_configuration cmSubSiteLink.2 1", "y").contains(LINK_QUESTION));
  }

  @Test
  public void linkDelayDoesNotAskAtOneHundredNorAgainstItsOwnOldValueOrDisabledRows() throws Exception {
    // Row 3, enabled at 150, stays to be compared with when rows 1 and 2 are edited.
    read("cmSubSiteLink.1=1", "cmDigitalInputDelay.1=100", "cmSubSiteLink.2=0", "cmDigitalInputDelay.2=400",
        "cmSubSiteLink.3=1", "cmDigitalInputDelay.3=150");
    assertFalse(run("set grv_configuration cmDigitalInputDelay.1 250", "y").contains(LINK_QUESTION));
    assertFalse(run("set grv_configuration cmDigitalInputDelay.2 900", "y").contains(LINK_QUESTION));
  }

  @Test
  public void readMakesScreensReadyRunsDependenciesAndRestoresTheRepeaterGate() throws Exception {
    read("grvConsoleKeingMethod=1", "convCMGen2ChannelRole=2");
    run("set grv_conventional convCMGen2RepeaterGateStartupState 4");
    // The second device file names only the wildcard data, so the keying method and role keep
    // their values from the first read.
    read("convCMGen2WildcardData=EXT_PTT_TABLE_TYPE INPUT_1=1 START_PTT");
    assertEquals("1", value("grv_wildcards", "WildcardReadOnly"));
    assertEquals("2", value("grv_wildcards", "convCMGen2ChannelRoleReadOnly"));
    assertEquals("EXT_PTT_TABLE_TYPE INPUT_1=1 START_PTT\n", value("grv_wildcards", "convCMGen2WildcardData"));
    // The gate value of 4 set by hand is back to 0 after the read.
    assertEquals("0", value("grv_conventional", "convCMGen2RepeaterGateStartupState"));
  }

  @Test
  public void keyingMethodChangeAsksAndNoRestoresOldValueAndTab() throws Exception {
    read("grvConsoleKeingMethod=2");
    // Refusing keeps the old value 2 and leaves site1_tab disabled.
    assertTrue(run("set grv_infrastructure grvConsoleKeingMethod 1", "n").contains(KEYING_QUESTION));
    assertEquals("2", value("grv_infrastructure", "grvConsoleKeingMethod"));
    assertFalse(CSSUtilities.getWindow("grv_site").getTabs().get("site1_tab"));
    run("set grv_infrastructure grvConsoleKeingMethod 1", "y");
    // After the accepted change to 1 enabled the tab, refusing the change back keeps both the 1
    // and the enabled tab.
    assertTrue(run("set grv_infrastructure grvConsoleKeingMethod 2", "n").contains(KEYING_QUESTION));
    assertEquals("1", value("grv_infrastructure", "grvConsoleKeingMethod"));
    assertTrue(CSSUtilities.getWindow("grv_site").getTabs().get("site1_tab"));
  }

  @Test
  public void unchangedKeyingMethodAsksNothing() throws Exception {
    read("grvConsoleKeingMethod=2");
    String printed = run("set grv_infrastructure grvConsoleKeingMethod 2");
    assertFalse(printed.contains(KEYING_QUESTION));
    assertEquals("2", value("grv_infrastructure", "grvConsoleKeingMethod"));
  }

  @Test
  public void writeIsRefusedForBlockedPowerSupplyPairsOnly() throws Exception {
    // Each pair is {actual, requested}; both values are read again before every write.
    int[][] blocked = {{11, 12}, {11, 15}, {11, 16}, {12, 11}, {12, 15}, {12, 16}, {15, 15}, {15, 16}, {16, 15}, {16, 16}};
    int[][] allowed = {{11, 11}, {12, 12}, {15, 11}, {16, 12}, {13, 15}};
    for (int[] pair : blocked) {
      read("brPwrSupplyTypeAct=" + pair[0], "brPwrSupplyTypeReq=" + pair[1]);
      assertTrue(run("write").contains("write refused"));
    }
    for (int[] pair : allowed) {
      read("brPwrSupplyTypeAct=" + pair[0], "brPwrSupplyTypeReq=" + pair[1]);
      assertTrue(run("write").contains("write goes ahead"));
    }
  }

  @Test
  public void saveSkipsTheDeviceAndADeviceWithoutValueBlocksTheWrite() throws Exception {
    // Only the requested type is in the device file; the save succeeds where the write is refused.
    read("brPwrSupplyTypeReq=12");
    assertTrue(run("save").contains("save goes ahead"));
    assertTrue(run("write").contains("write refused"));
  }
}
