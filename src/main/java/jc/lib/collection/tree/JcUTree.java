/*
 * Turns a flat collection of items, each of which can report its parent, into a depth-first list
 * of entries that record each item's depth. It offers two strategies: one rescans the whole input
 * for the children of every matched item, and the other first loads all items into a JcDynamicTree
 * and then walks its nodes. Depth-0 entries are items whose parent equals the given root parent,
 * and each entry is followed by its descendants. Each strategy exists twice, once taking a
 * JcULambda parent lookup and once taking the nested JcTreeParentResolver interface.
 */
package jc.lib.collection.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import jc.lib.collection.tree.dynamic.JcDynamicNode;
import jc.lib.collection.tree.dynamic.JcDynamicTree;
import jc.lib.lang.JcULambda;
import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;

/** An utility class to transform an unsorted list into the linearized
 * representation of an unrepresented tree */
public class JcUTree {

    /**
     * Inputs of fewer than 30 items use the rescanning strategy and inputs of 30 or more use the
     * tree builder, so a list of 29 items and a list of 30 items take different code paths.
     */
    public static <T> ArrayList<JcTreeListItem<T>> toList(Collection<T> pList, final T pRootParent,  JcULambda.JcLambda_TrT<T> lambda) {
        if (pList.size() < 30) return toList_linear(pList, pRootParent, lambda);
        else                   return toList_tree(  pList, pRootParent, lambda);

    }

    public static <T> ArrayList<JcTreeListItem<T>> toList_linear(final Iterable<T> pList, final T pRootParent, JcULambda.JcLambda_TrT<T> lambda) {
        final ArrayList<JcTreeListItem<T>> ret = new ArrayList<>();
        for (final T item : pList)
            checkAddItem(item, pRootParent, pList, lambda, ret, 0);
        return ret;
    }

    /**
     * Adds the item only if its parent equals the expected parent. It then scans the whole list
     * again for items whose parent is this item, one level deeper. Children therefore keep the
     * input order, and the input is iterated once more for every item that is added.
     */
    private static <T> void checkAddItem(final T pObjectToCheck, final T pParentToCheckAgainst, final Iterable<T> pList, JcULambda.JcLambda_TrT<T> lambda, final ArrayList<JcTreeListItem<T>> pRet, final int pDepth) {
        final T parent = lambda.run(pObjectToCheck);
        // Objects.equals lets a null root parent match every item whose lookup returns null, which
        // is how the demo's top-level nodes are found.
        if (!Objects.equals(parent, pParentToCheckAgainst)) return;
        pRet.add(new JcTreeListItem<T>(pObjectToCheck, pDepth));

        for (final T item : pList)
            checkAddItem(item, pObjectToCheck, pList, lambda, pRet, pDepth+1);
    }

    public static <T> ArrayList<JcTreeListItem<T>> toList_tree(final Iterable<T> pList, final T pRootParent, JcULambda.JcLambda_TrT<T> lambda) {
        final ArrayList<JcTreeListItem<T>> ret = new ArrayList<>();

        final JcDynamicTree<T> tree = new JcDynamicTree<>();
        tree.setRootItem(pRootParent);

        for (final T item : pList) {
            final T parent = lambda.run(item);
            tree.addItem(item, parent);
        }
        // Prints the whole built tree to standard output on every call.
        System.out.println(tree);
        // Only the children of the root node are emitted, starting at depth 0, so the root parent
        // itself never appears in the result.
        for (final JcDynamicNode<T> n : tree.getRootNode().getChildren())
            addChildrenToList(ret, n, 0);
        return ret;
    }

    /**
     * Appends the node's item at the given depth before recursing into its children, which gives a
     * pre-order listing where each child sits one level deeper.
     */
    private static <T> void addChildrenToList(final ArrayList<JcTreeListItem<T>> pList, final JcDynamicNode<T> pNode, final int pDepth) {
        final JcTreeListItem<T> li = new JcTreeListItem<>(pNode.getItem(), pDepth);
        pList.add(li);
        for (final JcDynamicNode<T> n : pNode.getChildren()) {
            addChildrenToList(pList, n, pDepth+1);
        }
    }

    public static void main(final String[] args) {
        class Node {
            public final Node   mParent;
            public final String mName;
            public Node(final Node pParent, final String pName) {
                mParent = pParent;
                mName = pName;
            }

            @Override
            public String toString() {
                return mName + (mParent==null ? "" : (" ("+mParent.mName+")" ));
            }
        }
        // Parents come from each node's mParent field, so the three nodes built with null become
        // the roots when null is passed as the root parent.
        JcULambda.JcLambda_TrT<Node> resolver = n -> n.mParent;

        final Node a1  = new Node(null, "a1");
        final Node a2  = new Node(null, "a2");
        final Node a2_1 = new Node(a2, "a2_1");
        final Node a2_2 = new Node(a2, "a2_2");
        final Node a3  = new Node(null, "a3");
        final Node a3_1 = new Node(a3, "a3_1");
        final Node a3_2 = new Node(a3, "a3_2");
        final Node a3_2_1 = new Node(a3_2, "a3_2_1");
        final Node a3_2_2 = new Node(a3_2, "a3_2_2");
        final Node a3_2_3 = new Node(a3_2, "a3_2_3");

        final ArrayList<Node> array = new ArrayList<>(Arrays.asList(a1, a2, a2_1, a2_2, a3, a3_1, a3_2, a3_2_1, a3_2_2, a3_2_3));

        System.out.println("TEST 1");
        // The linear strategy lists a1, a2, a2_1, a2_2, a3, a3_1, a3_2 and then a3_2_1 to a3_2_3,
        // with depths 0 to 2 shown as indentation.
        final ArrayList<JcTreeListItem<Node>> done = JcUTree.toList_linear(array, null, resolver);
        for (final JcTreeListItem<Node> n : done)
            System.out.println(JcUString.createString("\t", n.mDepth)+n.mItem);

        System.out.println("\n\n\nTEST 2");
        // Ten items is below the 30 threshold, so the tree strategy is called directly here to run
        // it on the same input.
        final ArrayList<JcTreeListItem<Node>> done2 = JcUTree.toList_tree(array, null, resolver);
        for (final JcTreeListItem<Node> n : done2)
            System.out.println(JcUString.createString("\t", n.mDepth)+n.mItem);
    }

    public static <T> ArrayList<JcTreeListItem<T>> toList(final Collection<T> pList, final T pRootNode, final JcTreeParentResolver<T> pReplacer) {
        if (pList.size() < 30) return toList_linear(pList, pRootNode, pReplacer);
        else                   return toList_tree(  pList, pRootNode, pReplacer);
    }

    public static <T> ArrayList<JcTreeListItem<T>> toList_linear(final Iterable<T> pList, final T pRootNode, final JcTreeParentResolver<T> pReplacer) {
        final ArrayList<JcTreeListItem<T>> ret = new ArrayList<>();
        for (final T item : pList)
            checkAddItem(item, pRootNode, pList, pReplacer, ret, 0);
        return ret;
    }

    private static <T> void checkAddItem(final T pObjectToCheck, final T pParentToCheckAgainst, final Iterable<T> pList, final JcTreeParentResolver<T> pReplacer, final ArrayList<JcTreeListItem<T>> pRet, final int pDepth) {
        final T parent = pReplacer.getParent(pObjectToCheck);
        // Compares parents with JcUObject.equals rather than Objects.equals.
        if (!JcUObject.equals(parent, pParentToCheckAgainst)) return;
        pRet.add(new JcTreeListItem<T>(pObjectToCheck, pDepth));

        for (final T item : pList)
            checkAddItem(item, pObjectToCheck, pList, pReplacer, pRet, pDepth+1);
    }

    public static <T> ArrayList<JcTreeListItem<T>> toList_tree(final Iterable<T> pList, final T pRootNode, final JcTreeParentResolver<T> pReplacer) {
        final ArrayList<JcTreeListItem<T>> ret = new ArrayList<>();

        final JcDynamicTree<T> tree = new JcDynamicTree<>();
        tree.setRootItem(pRootNode);

        for (final T item : pList) {
            final T parent = pReplacer.getParent(item);
            tree.addItem(item, parent);
        }
        System.out.println(tree);
        for (final JcDynamicNode<T> n : tree.getRootNode().getChildren())
            addChildrenToList(ret, n, 0);
        return ret;
    }

    public interface JcTreeParentResolver<T> {
        /** Each item in this tree builder needs to have a parent tree node item. It does not need to be part of the incoming enumerable.
         * @param pItem the item from the tree
         * @return the item's parent node. If it equals the given root parent, this item is considered an entry point of this tree
         */
        T getParent(T pItem);
    }
}
