// Stand-in for the host program: common_br helpers for the write.
package css.metadata.common_br.validation;

import css.core.util.popup.ErrorPopup;

public class BrUtils {
  /** Tells the user that the requested power supply type can't be written. */
  public static void handlePowerSupplyTypeReqOnWrite(ErrorPopup popup) {
    popup.display("The requested power supply type does not match the device's actual one; it can't be written.");
  }
}
