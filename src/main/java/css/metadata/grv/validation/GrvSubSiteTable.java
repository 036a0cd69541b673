package css.metadata.grv.validation;

import css.core.util.CssLogger;
import css.metadata.common_cm.validation.CmSubSiteTable;

/**
 * Points the common_cm subsite table at the GRV subsite screen and the GRV field names.
 */
public class GrvSubSiteTable {
  private static final CssLogger LOG = CssLogger.getCssLogger(GrvSubSiteTable.class);

  /**
   * The column order follows the GrvConstants index constants: number, type, tx remote site id,
   * alias, link delay.
   */
  public static void initialize(GrvConstants constants) {
    LOG.enter("initialize");
    CmSubSiteTable.initialize(GrvConstants.GRV_SUBSITE_WINDOW, constants.getCM_SUB_SITE_NUM(),
        constants.getCM_SUB_SITE_TYPE(), constants.getCM_TX_REMOTE_SITE_ID(), constants.getCM_ALIAS(),
        constants.getCM_LINK_DELAY());
    LOG.exit("initialize");
  }
}
