/*
 * Prepares the GRV screens after a read. It waits for the conventional window and signals screens
 * ready on each listed window that exists and has a new GUI. It then runs all dependencies and
 * equality dependencies over the same list, and reruns two single-field dependencies. It ends by
 * writing the repeater gate field's saved value back, and it always returns true.
 */
package css.metadata.grv.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.newgui.common.NewGuiUtilities;

public class ReadValidator implements ObjectValidatorIfc, Constants {
    private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);
    
    public boolean validate(Object[] args) {
        LOG.enter("validate", args);
        // Wait for the window to be ready before using it
        CSSUtilities.waitForWindowReady(GrvConstants.GRV_CONV_WINDOW);
        
        for(String windowName : GrvConstants.ALL_NEWGUI_SCREENS) {
            XWindow xWindow = CSSUtilities.getWindow(windowName);
            // Windows that are not open, or that have no new GUI, are skipped.
            if(null != xWindow && null != xWindow.getNewGui()) {
                xWindow.getNewGui().handleScreensReady();
            }
        }
        
        NewGuiUtilities.runAllDependencies(GrvConstants.ALL_NEWGUI_SCREENS);
        NewGuiUtilities.runEqualityDependencies(GrvConstants.ALL_NEWGUI_SCREENS);
        CSSUtilities.getField(GrvConstants.GRV_INFRASTRUCTURE, GrvConstants.GRV_STATION_KEYING_METHOD).runFieldDependencies(true);
        CSSUtilities.getField(GrvConstants.GRV_CHANNEL_WINDOW, "convBRMCTxSquelchType").runFieldDependencies(true); 
      
        XField repGateFld = CSSUtilities.getField(GrvConstants.GRV_CONV_WINDOW, "convCMGen2RepeaterGateStartupState");
        // This runs after every dependency pass above, so it is the last write to this field in
        // this method.
        repGateFld.Set_Value(new Object[]{repGateFld.get_saved_value(), false});
        LOG.exit("validate", Boolean.TRUE);
        return true;
    }
}
