/*
 * Blocks a device write when the requested power supply type on the hardware window clashes with
 * the actual type read from the device over SNMP; save and save as skip the device read. On a
 * clash, BrUtils handles the popup and the method returns false, and any exception also returns
 * false.
 */
package css.metadata.grv.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common_br.validation.BrUtils;

import pnm.config.deviceIfc.ObjectValidatorIfc;

public class WriteValidator implements ObjectValidatorIfc {
  private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);

  public boolean validate(Object[] args) {
    LOG.enter("validate", new Object[]{args});
    ErrorPopup oPopup = new ErrorPopup();
    String[] pvArray = new String[1];
    String[] tableContents = null;
    int rowIndex = 0;
    int reqValue;

    // The requested value is parsed before the operation is checked, so save also needs a numeric
    // requested value.
    reqValue = Integer.parseInt(CSSUtilities.getField(GrvConstants.GRV_HARDWARE_WINDOW,
        "brPwrSupplyTypeReq").get_current_value());
     
    pvArray[rowIndex++] = "brPwrSupplyTypeAct";

    if ("save".equals(args[0]) || "save as".equals(args[0])) {
      // do nothing for save operation
    } else {
      try {
        tableContents = SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(), pvArray);

        int actValue = Integer.parseInt(tableContents[0]);
        // Blocked pairs are actual 11 with requested 12, 15 or 16; actual 12 with requested 11, 15
        // or 16; and actual 15 or 16 with requested 15 or 16. Actual 11 with requested 11 passes.
        if ((actValue == 11 && (reqValue == 12
            || reqValue == 15 || reqValue == 16))
            || (actValue == 12 && (reqValue == 11
                || reqValue == 15 || reqValue == 16))
            || ((actValue == 15 || actValue == 16)
                && (reqValue == 15 || reqValue == 16))) {
          BrUtils.handlePowerSupplyTypeReqOnWrite(oPopup);
          LOG.exit("validate - Exit validate() return false");
          return false;
        }
      } catch (Exception e) {
        // any exception is caught and returns false
        LOG.error("validate - return false because exception was caught", e);
        LOG.exit("validate", Boolean.FALSE);
        return false;
      }
    }
    LOG.exit("validate");
    return true;
  }
}
