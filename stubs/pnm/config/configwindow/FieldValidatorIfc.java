// Stand-in for the host program: called before a field's edit; [0] TRUE lets the edit go ahead.
package pnm.config.configwindow;

public interface FieldValidatorIfc {
  Object[] validate(Object context, Object field, String newValue);
}
