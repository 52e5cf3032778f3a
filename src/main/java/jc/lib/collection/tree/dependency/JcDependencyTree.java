package jc.lib.collection.tree.dependency;

import com.sun.istack.internal.NotNull;

import java.util.HashMap;
import java.util.Map;

public class JcDependencyTree<T> {

    /** Only for debug messages... If you don't need debugging, don't set this to true. */
    public static boolean DISPLAY_DEBUG_MESSAGES = false;

    private final HashMap<T, DependencyNode<T>> mMap = new HashMap<>();

    /**
     * Add a new dependency: The pDependOn object must be resolved before the pDependent object may be resolved.
     *
     * @param pDependent the object which needs the pDependOn entry to be resolved before
     * @param pDependOn  the object which must be resolved before the pDependent object may be resolved
     */
    public void addDependency(final T pDependent, final T pDependOn) {
        if (DISPLAY_DEBUG_MESSAGES) System.out.println("JcDependencyTree.addDependency("+pDependent+" -> "+pDependOn+")");
        final DependencyNode<T> objectNode = getValidNode(pDependent);
        final DependencyNode<T> dependsOnNode = getValidNode(pDependOn);
        objectNode.addDependency(dependsOnNode);
    }

    /**
     * 
     * @return any resolvable item or null if there is no such item present
     */
    public T getIndependentItem() {
        for (final DependencyNode<T> node : mMap.values()) {
            if (node.isSatisfied())
                return node.mItem;
        }
        return null;
    }
    @NotNull
    public T getIndependentItem_throwEx() {
        final T ret = getIndependentItem();
        if (ret == null && !isEmpty()) throw new IllegalStateException("This dependency tree has a cyclic dependency that cannot be resolved!");
        return ret;
    }

    /**
     * @return any dependent item present or null if there is no such item present
     */
    public T getDependentItem() {
        for (final DependencyNode<T> node : mMap.values()) {
            if (node.isSatisfied() == false)
                return node.mItem;
        }
        return null;
    }

    /**
     * Removes the given item from the tree. If the item has no dependencies left, it is also released from all items
     * depending on it.
     * 
     * @param pItem the item to remove from the tree
     * @return the removed node or null, if the item is not in the tree
     */
    public DependencyNode<T> removeIndependentItem(final T pItem) {
        final DependencyNode<T> node = mMap.get(pItem);
        if (node == null) return null;

        node.removeDependency(node);
        return mMap.remove(pItem);
    }

    /**
     * @return wether no more items are in this tree
     */
    public boolean isEmpty() {
        if (mMap.size() < 1) return true;
        return false;
    }

    public void printSatisfaction() {
        if (DISPLAY_DEBUG_MESSAGES) System.out.println("JcDependencyTree.printSatisfaction() *** START ***");
        for (final Map.Entry<T, DependencyNode<T>> entry : mMap.entrySet())
            System.out.println("\t"+entry.getValue());
        if (DISPLAY_DEBUG_MESSAGES) System.out.println("JcDependencyTree.printSatisfaction() *** END ***");
    }

    private DependencyNode<T> getValidNode(final T pObject) {
        DependencyNode<T> ret = mMap.get(pObject);
        if (ret == null) {
            ret = new DependencyNode<>(pObject);
            mMap.put(pObject, ret);
        }
        return ret;
    }
}
