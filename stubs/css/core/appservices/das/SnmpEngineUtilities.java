// Stand-in for the host program: the device, a properties file named by the setting grv.device.
package css.core.appservices.das;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SnmpEngineUtilities {
  /** What the device reports for each name; throws where it has no such value. */
  public static String[] getDeviceFieldValues(String address, String[] names) throws IOException {
    Properties device = new Properties();
    String file = System.getProperty("grv.device");
    if (null == file) {
      throw new IOException("no device at " + address + ": the setting grv.device names none");
    }
    try (InputStream in = new FileInputStream(file)) {
      device.load(in);
    }
    String[] values = new String[names.length];
    for (int i = 0; i < names.length; i++) {
      values[i] = device.getProperty(names[i]);
      if (null == values[i]) {
        throw new IOException("device at " + address + " has no value " + names[i]);
      }
    }
    return values;
  }
}
