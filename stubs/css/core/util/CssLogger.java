// Stand-in for the host program: its logger, on plain java.util.logging.
package css.core.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CssLogger {
  private final Logger m_oLogger;

  private CssLogger(Class<?> owner) {
    m_oLogger = Logger.getLogger(owner.getName());
  }

  public static CssLogger getCssLogger(Class<?> owner) {
    return new CssLogger(owner);
  }

  public void enter(String method) {
    m_oLogger.finer("enter " + method);
  }

  public void enter(String method, Object args) {
    m_oLogger.finer("enter " + method + " " + text(args));
  }

  public void exit(String method) {
    m_oLogger.finer("exit " + method);
  }

  public void exit(String method, Object result) {
    m_oLogger.finer("exit " + method + " " + text(result));
  }

  public void error(String message) {
    m_oLogger.severe(message);
  }

  public void error(String message, Throwable cause) {
    m_oLogger.log(Level.SEVERE, message, cause);
  }

  public void debug(String message) {
    m_oLogger.fine(message);
  }

  private static String text(Object value) {
    return value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
  }
}
