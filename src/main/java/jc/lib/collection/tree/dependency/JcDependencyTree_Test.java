/*
 * Resolves the chain where A needs B, B needs C and C needs D. It repeatedly takes an item with no
 * unresolved dependencies, removes it and pauses half a second, until the tree is empty or only
 * blocked items remain.
 */
package jc.lib.collection.tree.dependency;

import jc.lib.lang.thread.JcUThread;

public class JcDependencyTree_Test {

    private JcDependencyTree_Test() { }

    public static void main(final String[] args) {
        final String a = "A";
        final String b = "B";
        final String c = "C";
        final String d = "D";

        final JcDependencyTree<String> t = new JcDependencyTree<>();
        t.addDependency(a, b);
        t.addDependency(b, c);
        t.addDependency(c, d);

        while (true) {
            System.out.println();
            t.printSatisfaction();

            final String item = t.getIndependentItem();
            System.out.println("Got independent item "+item);

            if (item == null) {
                if (!t.isEmpty())
                    throw new IllegalStateException("Cyclic dependency!");
                System.out.println("ALL OK!");
                break;
            }

            System.out.println("Resolving item "+item+"...");
            // Removing D empties C's dependency set, then B's, then A's, so the items resolve in
            // the order D, C, B, A.
            t.removeIndependentItem(item);
            System.out.println("Item "+item+" resolved.");

            JcUThread.sleep(500);
        }
    }
}
