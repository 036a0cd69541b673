// Stand-in for the host program: a screen's new GUI, told when every screen holds the read data.
package pnm.newgui.common;

public interface NewGui {
  void handleScreensReady();
}
