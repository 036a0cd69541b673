// Stand-in for the host program: called after a field's edit; the host keeps [1] unless [2] is -2.
package pnm.config.configwindow;

import java.util.Vector;

public interface ComputationIfc {
  Object[] compute(Vector<String> fieldNames, Object window);
}
