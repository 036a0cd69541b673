// Stand-in for the host program: the common_br constants that GrvConstants extends; GRV uses none.
package css.metadata.common_br.validation;

public class BrConstants {
}
