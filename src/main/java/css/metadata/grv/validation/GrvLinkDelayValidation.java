package css.metadata.grv.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ConfirmationPopup;
import css.metadata.common_cm.validation.CmSubSiteTable;

import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.IntegerXField;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;

/*
 * This class is Validator and Interactive dependency for SubSiteLink Delay
 * field on GRV New Gui
 *
 */
public class GrvLinkDelayValidation implements FieldValidatorIfc, Constants, CssConstants {
  /**
   * A single shared instance, handed to GrvSubSiteTable.initialize on every validate call.
   */
  private static GrvConstants m_oConstants = new GrvConstants();
  private static final int MAX_LINK_DELAY_DIFFERENCE = 100;
  private static final String LINK_DELAY_VALIDATION_WARNING = "Difference between entered value\n"
      + "and Min/Max Link Delay  exceeds " + MAX_LINK_DELAY_DIFFERENCE + " msec\n"
      + "Do You Wish To Proceed?";
  /**
   * The subsite type value that excludes a row from the difference check.
   */
  private static final int SUBSITE_DISABLED = Integer.parseInt(GrvConstants.DISABLED);

  private static final CssLogger LOG = CssLogger.getCssLogger(GrvLinkDelayValidation.class);

  /*
   * This method checks if the value changed on Link Delay field 
   * from the specified row is within 100 msec range of the Link Delays
   * configured on the other enabled subsites.
   * Method first accesses Link Delay field from subsite table, and then compares the delays and determines
   * true or false
   */
  protected boolean isDelayLinkValid(String newValueToBeChecked, int editedRow) {
    LOG.enter("isDelayLinkValid", new Object[]{newValueToBeChecked, editedRow});
    
    // This parse happens outside the try, so a non-numeric entry throws to the caller.
    int newDelay = Integer.parseInt(newValueToBeChecked);
    
    boolean isValid = true;
    try {
      // Rows are numbered from 1 up to the table size. The loop stops at the first row that fails
      // the check.
      for (int i = 1; i <= CmSubSiteTable.getSubSiteTableSize() && isValid; i++) {
        XField subsiteDelayField = CmSubSiteTable.getSubSiteField(i, GrvConstants.GRV_LINK_DELAY_INDEX);
        XField subsiteTypeField = CmSubSiteTable.getSubSiteField(i, GrvConstants.GRV_SUB_SITE_TYPE_INDEX);
        // A row without a delay field, and the edited row itself, are skipped.
        if (null != subsiteDelayField && i != editedRow) {
          int subsiteDelay = Integer.parseInt(subsiteDelayField.get_current_value());
          
          if ( subsiteDelay >= Integer.MIN_VALUE && subsiteDelay <= Integer.MAX_VALUE &&
              newDelay >= Integer.MIN_VALUE && newDelay <= Integer.MAX_VALUE &&
              subsiteDelay - newDelay >= Integer.MIN_VALUE && subsiteDelay - newDelay <= Integer.MAX_VALUE){
          
            // Example: a new value of 50 against a row at 180 differs by 130, which is over 100
            // and fails. A difference of exactly 100 passes. Rows whose type is SUBSITE_DISABLED
            // never fail.
            if ( Math.abs(subsiteDelay - newDelay) > MAX_LINK_DELAY_DIFFERENCE &&
                 ( Integer.parseInt(subsiteTypeField.get_current_value()) != SUBSITE_DISABLED ) ) {
              isValid = false;
            }
          }
          else{
            LOG.error("validate - Error: Integer overflow");
          }
        }
      }
    } catch (Exception e) {
      // An exception ends the scan, and the result so far is returned.
      LOG.error("validate - Error in validating Link Delays ", e);
    }
    LOG.exit("isDelayLinkValid", Boolean.valueOf(isValid));
    return isValid;
  }

  /*
   * This method gets called to validate the setting the value on Link Delay field
   * from the specified row is within some range from currently configured Link Delay.
   * Method validates, and if it finds out that the range exceeds specified value, popup warning
   * will be displayed
   */
  protected void displayPopup(String newValue, Object obj) {
    LOG.enter("displayPopup", new Object[]{newValue, obj});
    XField subsiteTypeField = null;
    XField subsiteDelayField;
    String valueToTest;
    Integer rowId;
    
    // An IntegerXField means a delay was edited, so the new value is tested. Anything else is
    // treated as the row's type field, and the row's current delay is tested instead.
    if(obj.getClass().getName().contains("IntegerXField")){
      IntegerXField delayField = (IntegerXField) obj;
      rowId = (Integer) delayField.get_row_id();
      subsiteTypeField = CmSubSiteTable.getSubSiteField(rowId, GrvConstants.GRV_SUB_SITE_TYPE_INDEX);
      valueToTest = newValue;
    }else{
      EnumXField enumField = (EnumXField) obj;
      rowId = (Integer) enumField.get_row_id();
      subsiteTypeField = enumField;
      subsiteDelayField = CmSubSiteTable.getSubSiteField(rowId, GrvConstants.GRV_LINK_DELAY_INDEX);
      valueToTest = subsiteDelayField.get_current_value();
    }

    // No warning appears while the edited row itself is disabled.
    if (Integer.parseInt(subsiteTypeField.get_current_value())!= SUBSITE_DISABLED && ( false == isDelayLinkValid(valueToTest, rowId) )) {
        ConfirmationPopup oPopup = new ConfirmationPopup();
        oPopup.display(LINK_DELAY_VALIDATION_WARNING);

        // If the user declines, focus returns to the edited field. The value stays, and validate
        // still reports success.
        if (false == oPopup.getStatus()) {
         PnmField.requestFocus(((XField) obj).get_field_id(), true);
        }
      }
    LOG.exit("displayPopup");
  }

  /*
   * This method gets called upon setting new Link Delay value for the subsite on GRV New GUI.
   * Method will call isDelayLinkValid method to check if a operation has to be performed and if it will end up
   * in calling Methods to display warning Popup if needed.
   */
  @Override
  public Object[] validate(Object context, Object obj, String newValue) {
    LOG.enter("validate", new Object[]{context, obj, newValue});
    // The result is always {TRUE, null}, so the warning never blocks the edit.
    Object[] oObjectArray = new Object[2];
    oObjectArray[0] = Boolean.TRUE;
    oObjectArray[1] = null;

    // Must run before displayPopup, which reads rows through CmSubSiteTable.
    GrvSubSiteTable.initialize(m_oConstants);
    displayPopup(newValue, obj);
    LOG.exit("validate", oObjectArray);
    return oObjectArray;
  }
}
