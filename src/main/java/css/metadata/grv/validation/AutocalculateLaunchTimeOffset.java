package css.metadata.grv.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;

/**
 * Fills the channel Launch Time Delay field with GSLC_MIN_LAUNCH_TIME + jitter buffer +
 * GRV_FIXED_FACTOR + findMaxLinkDelay(). If the jitter buffer field is missing, the delay field is
 * left unchanged.
 */
public class AutocalculateLaunchTimeOffset extends AbstractConfigButtonAppln {
  private static final int GSLC_MIN_LAUNCH_TIME = 40;
  private static final int GRV_FIXED_FACTOR = 5;
  
  private static final CssLogger LOG = CssLogger.getCssLogger(AutocalculateLaunchTimeOffset.class);

  public void configButtonPressed(Object obj) {
    LOG.enter("configButtonPressed", new Object[]{obj});
    XField launchTimeDelayField = CSSUtilities.getField(GrvConstants.GRV_CHANNEL_WINDOW, GrvConstants.GRV_CHANNEL_LAUNCH_TIME_DELAY);
    XField jitterBufferField = CSSUtilities.getField(GrvConstants.GRV_SITE_WINDOW, GrvConstants.GRV_SITE_JITTER_BUFFER);
    int jitterBufferTime = 0;
    
    if(null != jitterBufferField){
      // Worked example: jitter 20 and largest enabled link delay 35 give 40+20+5+35 = 100. With a
      // largest delay of 6, the floor of 10 applies: 40+20+5+10 = 75.
      jitterBufferTime = Integer.valueOf(jitterBufferField.get_current_value()).intValue();
      // calculate launch time delay         
      CSSUtilities.setFieldCurrentValue(launchTimeDelayField, Integer.toString(GSLC_MIN_LAUNCH_TIME + jitterBufferTime + GRV_FIXED_FACTOR + findMaxLinkDelay()));
    }
    else{
      LOG.error("configButtonPressed - unable to find Subsite Jitter Buffer field (it's nulL).");
    }
    
    LOG.exit("configButtonPressed");
  }
  
  /*
   * This method calculate the link delay.
   * If the maximum of all enabled links is less than 10, it requires grv to set some extra time for Simulcast Channel Launch Time Delay
   */
  private int findMaxLinkDelay() {
    // Returns 0 when no link is enabled. Otherwise returns the largest enabled link delay, but
    // never less than 10.
    LOG.enter("findMaxLinkDelay");
    Vector linkDelayFields = CSSUtilities.getFieldInTable(GrvConstants.GRV_SUBSITE_WINDOW, GrvConstants.GRV_SUBSITE_LINK_DELAY);       
    Vector enabledDisabledFields = CSSUtilities.getFieldInTable(GrvConstants.GRV_SUBSITE_WINDOW, GrvConstants.GRV_SUBSITE_LINK_ENABLED_DISABLED);
    
    // The TreeSet drops duplicate delays and keeps them sorted, so last() is the maximum.
    TreeSet<Integer> linkDelaySet = new TreeSet<Integer>(); // we use the TreeSet to get the maximum delay
    HashMap<String, Vector> delayValues = new HashMap<String, Vector>();
    HashMap<String, Vector> enabledDisabledValues = new HashMap<String, Vector>();
    ArrayList<String> enabledRows = new ArrayList<String>();
   
    Iterator it = enabledDisabledFields.iterator();    
    while(it.hasNext()){    // get a list with all rows_keys for the enabled links fields
      XField field = (XField) it.next();
      // A row counts as enabled only when its value is exactly "1"; any other value leaves the row
      // out.
      if(field.get_current_value().equals(GrvConstants.ENABLED)){
        enabledRows.add(field.get_row_id().toString());
      }
    }
   
    // With no enabled link, the launch time is jitter buffer plus the two fixed terms only.
    if(enabledRows.size() == 0){  // if all links are disabled, we don't need to do anything
      return 0;
    }
    
    it = linkDelayFields.iterator();
    while(it.hasNext()){    // collect the link delays of the enabled rows
      XField field = (XField) it.next();
      Iterator it2 = enabledRows.iterator();
      while(it2.hasNext()){
        // Row ids are compared as strings, so a delay counts only when its row id text matches an
        // enabled row.
        if(field.get_row_id().toString().equals(it2.next().toString())){
          linkDelaySet.add(Integer.valueOf(field.get_current_value()));
        }
      }
    }
    
    LOG.exit("findMaxLinkDelay");
    
    // if maximum link delay is less than 10 
    // return 10 instead
    if(linkDelaySet.last() < 10){
      return 10;      
    }else{
      return linkDelaySet.last();
    }
  }


  /**
   * Does nothing beyond logging.
   */
  public void run() {
    LOG.enter("run");
    LOG.exit("run");
  }
}
