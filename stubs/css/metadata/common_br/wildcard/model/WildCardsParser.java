// Stand-in for the host program: reads wildcard data, or a WinRSS wildcards codeplug file, into a model.
package css.metadata.common_br.wildcard.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WildCardsParser {
  private String m_oInput = "";

  public void setWildCardInput(byte[] bytes) {
    m_oInput = new String(bytes, StandardCharsets.UTF_8);
  }

  public void setWildCardInputFromFile(File file) throws IOException {
    setWildCardInput(Files.readAllBytes(file.toPath()));
  }

  /** Adds a table for each line of the input; blank lines are passed over. */
  public void parseModel(WildCardModel model) throws CodePlugParseError {
    for (String line : m_oInput.split("\n")) {
      if (!line.trim().isEmpty()) {
        WildCardTable table = WildCardTable.parse(line);
        if (!model.supports(table)) {
          throw new CodePlugParseError("the model doesn't support wildcard table \"" + line + "\"");
        }
        model.getTables().add(table);
      }
    }
  }
}
