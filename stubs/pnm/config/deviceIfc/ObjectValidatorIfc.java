// Stand-in for the host program: called after a read, and before a write with args[0] "write", "save" or "save as".
package pnm.config.deviceIfc;

public interface ObjectValidatorIfc {
  boolean validate(Object[] args);
}
