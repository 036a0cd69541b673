// Stand-in for the host program: its shared constants, none of which GRV uses.
package css.core.util;

public interface CssConstants {
}
