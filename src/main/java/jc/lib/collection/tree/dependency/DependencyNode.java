package jc.lib.collection.tree.dependency;

import java.util.HashSet;

class DependencyNode<T> {

    private final HashSet<DependencyNode<T>> mParents  = new HashSet<>();
    private final HashSet<DependencyNode<T>> mChildren = new HashSet<>();
    public final  T                       mItem;

    public DependencyNode(final T pItem) {
        mItem = pItem;
    }

    /**
     * Adds the given node as dependency to this one.
     *
     * @param pDependsOnNode the node the current node depends on. If it already is a dependency, it has no effect!
     * @return boolean wether the node was not already added before
     */
    public boolean addDependency(final DependencyNode<T> pDependsOnNode) {
        // register this node as parent of the dependency
        pDependsOnNode.mParents.add(this);

        return mChildren.add(pDependsOnNode);
    }

    public boolean removeDependency(final DependencyNode<T> pT, final boolean pRemoveFromParents) {
        final boolean removed = mChildren.remove(pT);
        if (mChildren.size() < 1 && pRemoveFromParents) for (final DependencyNode<T> parent : mParents) { // Once free, release this node from all its parents
            if (parent == this) continue;
            parent.removeDependency(this, false);
        }

        return removed;
    }

    public boolean removeDependency(final DependencyNode<T> pT) {
        return removeDependency(pT, true);
    }

    public boolean isSatisfied() {
        if (mChildren.size() < 1) return true;
        return false;
    }

    @Override
    public String toString() {
        String s = this.mItem+": ";

        if (mChildren.size() < 1)
            s += " [ FREE ]";
        else for (final DependencyNode<T> c : mChildren) 
            s += "\n\t\t"+c.mItem;
        return s;
    }
}
