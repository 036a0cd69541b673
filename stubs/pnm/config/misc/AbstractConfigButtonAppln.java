// Stand-in for the host program: the application behind a screen button.
package pnm.config.misc;

public abstract class AbstractConfigButtonAppln {
  public abstract void configButtonPressed(Object button);

  public abstract void run();
}
