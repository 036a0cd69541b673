/*
 * Guards changes to the console keying method on the given window by asking the user to confirm,
 * because the wildcard tables change with it. compute compares the current value with the commit
 * value, or with the saved value when there is no commit value, and calls computeStep only when
 * they differ. When the user declines, computeStep restores the old value and the site1_tab state.
 * Slot 0 of the result is always FALSE, slot 1 holds the accepted value and slot 2 holds a status
 * code.
 */
package css.metadata.grv.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ConfirmationPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmWindow;
import pnm.ui.PnmWindowIfc;

public class WCValidator implements ComputationIfc {
  private static final CssLogger LOG = CssLogger.getCssLogger(WCValidator.class);

  private static final String CONSOLE_KEYING_METHOD = "grvConsoleKeingMethod";
  private static final String INFRA_IFACE = "convCMGen2InfrastructureInterface";
  private static final String INFO_MSG = "Changing this field will change WildCard tables.\nDo you want to continue?";
  private Object m_oSiteWindow;
  
  public WCValidator() {
    // The window is looked up once, at construction; only the decline path in computeStep casts it
    // and uses it.
    m_oSiteWindow = PnmWindow.getWindowByTabName("site1_tab");
  }

  public Object[] compute(Vector<String> v, Object obj) {
    LOG.enter("validate");
    Object[] oObjectArray = new Object[3];
    oObjectArray[0] = Boolean.FALSE; // compute succeed
    oObjectArray[1] = "0"; // return value
    oObjectArray[2] = new Integer(0); // status code

    XWindow winid = (XWindow) obj;
    
    // A null window returns the defaults FALSE, "0" and 0.
    if (null != winid) {
      XField consoleKeyingField = CSSUtilities.getField(winid.get_window_name(), CONSOLE_KEYING_METHOD);
      XField infraKey = CSSUtilities.getField(winid.get_window_name(), INFRA_IFACE);
      
      String infraComVal = infraKey.get_commit_value();
      String infraCurVal = infraKey.get_current_value();
      String infraSavVal = infraKey.get_saved_value();
      
      if (null != consoleKeyingField) {
        String consComVal = consoleKeyingField.get_commit_value();
        String consCurVal = consoleKeyingField.get_current_value();
        String consSavVal = consoleKeyingField.get_saved_value();
        if(null == consComVal)
          consComVal = consSavVal;
        
        // Example: a current value of "2" and a commit value of "2" give status -2, leave slot 1
        // at "0" and show no popup.
        if (consCurVal != null && consComVal != null && consCurVal.equals(consComVal)) {
          oObjectArray[2] = new Integer(-2);
        } else {
        /*
         * compute step uses the commit value if possible,
         * otherwise the saved value
         */
          if (null != consComVal){
            oObjectArray[1] = computeStep(consoleKeyingField, consComVal, consCurVal);
          }
          else if (null != consSavVal){
            oObjectArray[1] = computeStep(consoleKeyingField, consSavVal, consCurVal);
          }
          else{
            // This is reached when both the commit and saved values are null; slot 1 stays "0".
            LOG.error("Console Keying Method Commit and Saved Values are null!");
          }
        }
      }
    }
    LOG.exit("validate");
    return oObjectArray;
  }
  
  private String computeStep(XField field, String oldValue, String newValue){
    ConfirmationPopup oPopup = new ConfirmationPopup();
    boolean status = true;
    String returnValue = newValue;

    if (!oldValue.equals(newValue)) {
      oPopup.display(INFO_MSG);
      status = oPopup.getStatus();
    } else {
      status = true;
    }

    if (true == status) {
      returnValue = newValue;
    } else {
      if (!oldValue.equals(newValue)) {
        // restore the old value and the matching tab state
        CSSUtilities.setFieldCurrentValue(field, oldValue);
        // An old value of 1 enables site1_tab and 2 disables it; any other number leaves the tab
        // unchanged, and a non-numeric value makes parseInt throw NumberFormatException.
        if(Integer.parseInt(oldValue) == 1)
          ((PnmWindowIfc)m_oSiteWindow).setEnabledTab("site1_tab", true);
        else if(Integer.parseInt(oldValue) == 2)
            ((PnmWindowIfc)m_oSiteWindow).setEnabledTab("site1_tab", false);
      }
      // Example: old value "1", new value "2", user declines: the field is reset to "1", the tab
      // is enabled and "1" is returned.
      returnValue = oldValue; // not allow change
    }
    return returnValue;
  }
  
}
