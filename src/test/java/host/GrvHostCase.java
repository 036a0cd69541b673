package host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Loads the GRV screens as the example does, and acts on them as a user would. */
public abstract class GrvHostCase {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  protected GrvHost host;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final PrintStream systemOut = System.out;
  private final InputStream systemIn = System.in;

  @Before
  public void loadScreens() throws Exception {
    host = GrvHost.load();
    System.setOut(new PrintStream(out, true, "UTF-8"));
  }

  @After
  public void restore() {
    System.setOut(systemOut);
    System.setIn(systemIn);
    System.clearProperty("grv.device");
  }

  /** A file holding these lines. */
  protected File file(String... lines) throws Exception {
    File file = folder.newFile();
    Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** A read from a device that reports these NAME=VALUE lines. */
  protected void read(String... values) throws Exception {
    System.setProperty("grv.device", file(values).getPath());
    run("read");
  }

  /** A command; the popup answers, a line each, wait on standard input. Returns what it printed. */
  protected String run(String command, String... answers) throws Exception {
    System.setIn(new ByteArrayInputStream((String.join("\n", answers) + "\n").getBytes(StandardCharsets.UTF_8)));
    out.reset();
    host.execute(command);
    return out.toString("UTF-8");
  }

  protected String value(String screen, String field) {
    return GrvHost.field(screen, field).get_current_value();
  }
}
