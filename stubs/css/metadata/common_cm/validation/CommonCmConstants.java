// Stand-in for the host program: the field names that a product gives the common_cm subsite table.
package css.metadata.common_cm.validation;

public interface CommonCmConstants {
  String getCM_SUB_SITE_NUM();

  String getCM_SUB_SITE_TYPE();

  String getCM_TX_REMOTE_SITE_ID();

  String getCM_ALIAS();

  String getCM_LINK_DELAY();

  String getDummyCmSubSiteType();
}
