// Stand-in for the host program: wildcard data that can't be read into a model.
package css.metadata.common_br.wildcard.model;

public class CodePlugParseError extends Exception {
  public CodePlugParseError(String message) {
    super(message);
  }
}
