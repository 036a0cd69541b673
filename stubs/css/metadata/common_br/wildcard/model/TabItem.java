// Stand-in for the host program: the tabs a wildcard screen can show.
package css.metadata.common_br.wildcard.model;

public enum TabItem {
  WILDCARD_TABLES
}
