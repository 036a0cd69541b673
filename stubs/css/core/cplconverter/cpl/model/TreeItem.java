// Stand-in for the host program: an item of the codeplug converter's tree.
package css.core.cplconverter.cpl.model;

public interface TreeItem {
  /** This item, made from the converter's base item. */
  TreeItem translate(TreeItem baseTreeItem);
}
