// The example: a short host program. It loads the GRV screens, creates the GRV classes that they
// name, as the host loads a plug-in, and acts on the user's commands, a line each.
package host;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CSSUtilities;
import css.core.util.popup.ConfirmationPopup;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.IntegerXField;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.newgui.common.NewGuiUtilities;

/**
 * Acts as the host for the GRV classes. load() builds every screen from one text resource. It then
 * creates each class named in that resource and keeps it under a key: the field itself, the string
 * "SCREEN BUTTON", or "read" or "write". execute() finds the class for a command by that same key.
 */
public class GrvHost {
  private static final String SCREENS = "/css/metadata/grv/grv_screens.txt";
  private static final String HELP = "commands: read | set SCREEN FIELD[.ROW] VALUE | press SCREEN BUTTON | show SCREEN"
      + " | defaults | import FILE | convert | write | save | quit";

  /** The GRV object of each field, button ("SCREEN BUTTON"), "read" and "write". */
  private final Map<Object, Object> m_oClasses = new HashMap<Object, Object>();
  /**
   * Set only in load(). If several adapter classes are named, the one created last is kept.
   */
  private WildCardAdapter m_oAdapter;

  public static void main(String[] args) throws Exception {
    GrvHost host = load();
    System.out.println(HELP);
    System.out.print("> ");
    // Commands and popup answers share standard input. ConfirmationPopup.readLine stops at the end
    // of each line, so any answers typed after a command are left for the popup it opens.
    for (String line = ConfirmationPopup.readLine(); null != line && !"quit".equals(line.trim());
        line = ConfirmationPopup.readLine()) {
      try {
        // A failing command only prints its exception; the loop goes on to the next line.
        host.execute(line);
      } catch (Exception e) {
        System.out.println("error: " + e);
      }
      System.out.print("> ");
    }
  }

  /** Loads the screens anew, then creates their GRV classes. */
  public static GrvHost load() throws Exception {
    // Both registries are static, so they are cleared here. Without this, a second load (one per
    // test) would keep the screens and dependencies of the one before.
    XWindow.WINDOWS.clear();
    NewGuiUtilities.clearDependencies();
    GrvHost host = new GrvHost();
    // Classes are only collected while reading and are created after the whole resource is read,
    // when every screen and field already exists.
    List<Object[]> classes = new ArrayList<Object[]>(); // {screen, field or name, class}
    XWindow window = null;
    int rows = 0;
    BufferedReader in = new BufferedReader(new InputStreamReader(GrvHost.class.getResourceAsStream(SCREENS),
        StandardCharsets.UTF_8));
    for (String line = in.readLine(); null != line; line = in.readLine()) {
      // An empty line splits to one empty word and is skipped like a comment.
      String[] words = line.trim().split("\\s+");
      if (words[0].isEmpty() || words[0].startsWith("#")) {
        continue;
      } else if ("screen".equals(words[0])) {
        window = new XWindow(words[1]);
        rows = 0;
      } else if ("tab".equals(words[0])) {
        window.setEnabledTab(words[1], true);
      } else if ("rows".equals(words[0])) {
        // The row count applies to each field line that follows until the next screen line resets
        // it to 0.
        rows = Integer.parseInt(words[1]);
      } else if ("button".equals(words[0])) {
        // The key "SCREEN BUTTON" is the one the press command builds from its two words.
        classes.add(new Object[]{window, window.get_window_name() + " " + words[1], words[2]});
      } else if ("read".equals(words[0]) || "write".equals(words[0])) {
        classes.add(new Object[]{null, words[0], words[1]});
      } else if ("depend".equals(words[0])) {
        NewGuiUtilities.addEqualityDependency(CSSUtilities.getField(words[1], words[2]),
            CSSUtilities.getField(words[3], words[4]));
      } else {
        // The limit of 2 keeps any further '=' inside the default value. A word without '=' leaves
        // no nameValue[1].
        String[] nameValue = words[1].split("=", 2);
        // rows 0 runs once with row 0 and a null row id (a plain field). rows 3 runs rows 1, 2 and
        // 3, so a table field is added once per row.
        for (int row = Math.min(rows, 1); row <= rows; row++) {
          Integer rowId = 0 == rows ? null : row;
          XField field = "int".equals(words[0]) ? new IntegerXField(window.get_window_name(), nameValue[0], rowId, nameValue[1])
              : "enum".equals(words[0]) ? new EnumXField(window.get_window_name(), nameValue[0], rowId, nameValue[1])
              : new XField(window.get_window_name(), nameValue[0], rowId, nameValue[1]);
          window.getFields().add(field);
          if (words.length > 2) {
            // Each row gets its own entry, so every row of a table field gets a separate instance
            // of the named class.
            classes.add(new Object[]{window, field, words[2]});
          }
        }
      }
    }
    for (Object[] entry : classes) {
      // Each named class needs a no-argument constructor that can be reached.
      Object instance = Class.forName((String) entry[2]).getDeclaredConstructor().newInstance();
      if (instance instanceof WildCardAdapter) {
        host.m_oAdapter = (WildCardAdapter) instance;
        // The adapter's entry[1] must be the XField of its field line. That field becomes the
        // wildcard data field, and its screen shows the adapter.
        host.m_oAdapter.getFieldsHandler().setWildcardsField((XField) entry[1]);
        ((XWindow) entry[0]).setNewGui(host.m_oAdapter);
      }
      // Adapters are stored too, so a field line naming an adapter also maps that field to it.
      host.m_oClasses.put(entry[1], instance);
    }
    return host;
  }

  public void execute(String line) throws Exception {
    // The limit of 4 keeps the spaces inside the value of a set command as one word.
    String[] words = line.trim().split("\\s+", 4);
    if ("read".equals(words[0])) {
      read();
    } else if ("set".equals(words[0])) {
      set(CSSUtilities.getWindow(words[1]), field(words[1], words[2]), words[3]);
    } else if ("press".equals(words[0])) {
      ((AbstractConfigButtonAppln) m_oClasses.get(words[1] + " " + words[2])).configButtonPressed(words[2]);
      // The screen is printed after the press so the effect of the button can be seen.
      show(words[1]);
    } else if ("show".equals(words[0])) {
      show(words[1]);
    } else if ("defaults".equals(words[0])) {
      m_oAdapter.loadDefaultTables(true);
    } else if ("import".equals(words[0])) {
      m_oAdapter.loadFromWinRSSCodeplug(new File(words[1]));
    } else if ("convert".equals(words[0])) {
      // An identity TreeItem stands for the converter's base item passed to translate.
      TreeItem codeplugItem = baseTreeItem -> baseTreeItem; // the converter's own item of the codeplug
      TreeItem item = m_oAdapter.translate(codeplugItem);
      // The cast assumes translate returns a WildCardAdapter. GRVWildCardAdapterTest checks that
      // it returns the adapter itself.
      System.out.print("converted wildcards:\n" + ((WildCardAdapter) item).getModel().serialize());
    } else if ("write".equals(words[0]) || "save".equals(words[0])) {
      // Both write and save go to the single "write" validator; the command word is passed so it
      // can tell them apart.
      boolean allowed = ((ObjectValidatorIfc) m_oClasses.get("write")).validate(new Object[]{words[0]});
      System.out.println(words[0] + (allowed ? " goes ahead" : " refused"));
    } else {
      System.out.println(HELP);
    }
  }

  /** The codeplug from the device into every field it has a value for, then the read validator. */
  private void read() {
    int count = 0;
    // Every field of every screen is asked for separately, so one missing value skips only that
    // field.
    for (XWindow window : XWindow.WINDOWS.values()) {
      for (XField field : window.getFields()) {
        try {
          // Reads pass true as the second argument of setValue, where user edits in set() pass
          // false.
          field.setValue(SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(),
              new String[]{key(field)})[0], true);
          count++;
        } catch (IOException e) {
          // the device has no such value: the field keeps its own
        }
      }
    }
    // The read validator runs only after every field has its device value.
    System.out.println("read " + count + " values");
    ((ObjectValidatorIfc) m_oClasses.get("read")).validate(new Object[]{"read"});
  }

  /** A user's edit: validator, value, computation, then the field's dependencies as a write action. */
  private void set(XWindow window, XField field, String value) {
    Object grvClass = m_oClasses.get(field);
    // Only fields with a validator can refuse. The edit is refused unless element 0 of the
    // validator's result is Boolean.TRUE, so a null or FALSE result also refuses.
    if (grvClass instanceof FieldValidatorIfc
        && !Boolean.TRUE.equals(((FieldValidatorIfc) grvClass).validate(window, field, value)[0])) {
      System.out.println(key(field) + " refused");
      return;
    }
    // The value is set before the computation runs, so compute() sees the user's value.
    field.setValue(value, false);
    if (grvClass instanceof ComputationIfc) {
      Object[] result = ((ComputationIfc) grvClass).compute(new Vector<String>(List.of(field.get_field_name())), window);
      // Unless element 2 of the result equals -2, element 1 replaces the value just set.
      if (!Integer.valueOf(-2).equals(result[2])) {
        field.setValue((String) result[1], false);
      }
    }
    // The field is committed before its dependencies run.
    field.commit();
    field.runFieldDependencies(false);
    System.out.println(field.get_field_id() + " = " + field.get_current_value());
  }

  private static void show(String screen) {
    XWindow window = CSSUtilities.getWindow(screen);
    for (XField field : window.getFields()) {
      // Continuation lines of a value spanning several lines are indented under it.
      System.out.println("  " + key(field) + " = " + field.get_current_value().replace("\n", "\n    "));
    }
    for (Map.Entry<String, Boolean> tab : window.getTabs().entrySet()) {
      System.out.println("  tab " + tab.getKey() + (tab.getValue() ? " enabled" : " disabled"));
    }
  }

  /** NAME, or NAME.ROW in a table: the name the device and the commands use. */
  private static String key(XField field) {
    // Row 2 of cmSubSiteLink gives "cmSubSiteLink.2"; a plain field gives just its name.
    return field.get_field_name() + (null == field.get_row_id() ? "" : "." + field.get_row_id());
  }

  /**
   * "cmDigitalInputDelay.1" matches row 1. A key without a row matches the first field of that
   * name on the screen. A non-numeric row throws NumberFormatException, and parts after a second
   * dot are ignored.
   */
  public static XField field(String screen, String key) {
    String[] nameRow = key.split("\\.");
    for (XField field : CSSUtilities.getFieldInTable(screen, nameRow[0])) {
      if (1 == nameRow.length || Integer.valueOf(nameRow[1]).equals(field.get_row_id())) {
        return field;
      }
    }
    throw new IllegalArgumentException("no field " + key + " on " + screen);
  }
}
