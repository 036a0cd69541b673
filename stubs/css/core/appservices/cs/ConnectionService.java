// Stand-in for the host program: the connected device's address, the setting grv.device.address (this machine).
package css.core.appservices.cs;

public class ConnectionService {
  public static String getIPAddress() {
    return System.getProperty("grv.device.address", "localhost");
  }
}
