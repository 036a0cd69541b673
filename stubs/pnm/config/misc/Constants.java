// Stand-in for the host program: its shared constants, none of which GRV uses.
package pnm.config.misc;

public interface Constants {
}
