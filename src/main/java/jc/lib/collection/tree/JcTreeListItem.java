package jc.lib.collection.tree;

/**
 * A datastructure class to hold metainformation about the position of an item in a generated list representation of a
 * tree
 *
 * @param <T> Item type
 */
public class JcTreeListItem<T> {
    public final T   mItem;
    public final int mDepth;

    public JcTreeListItem(final T pItem, final int pDepth) {
        mItem = pItem;
        mDepth = pDepth;
    }
}
