// Stand-in for the host program: a screen whose tabs can be enabled or disabled.
package pnm.ui;

public interface PnmWindowIfc {
  void setEnabledTab(String tabName, boolean enabled);
}
