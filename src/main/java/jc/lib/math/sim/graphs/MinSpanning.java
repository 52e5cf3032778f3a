/*
 * Entry point that builds a demo map, opens an OutWindow on it and runs a minimum spanning tree
 * algorithm over it.
 */
package jc.lib.math.sim.graphs;

import jc.lib.math.sim.graphs.algs.greedy.minspantree.Kruskal;
import jc.lib.math.sim.graphs.algs.greedy.minspantree.MinSpanTreeAlg;
import jc.lib.math.sim.graphs.algs.greedy.minspantree.Prim;
import jc.lib.math.sim.graphs.data.Map;

public class MinSpanning {

	public static void main(String[] args) {
		runWikiTest();
	}

	private static void runWikiTest() {

		// Only the last assignment in each pair takes effect, so the location-built map and Prim
		// are used.
		Map map = null;
		map = MapBuilder.createWikiDemo();
		map = MapBuilder.createFallout4Map();

		final OutWindow w = new OutWindow(map);
		MinSpanTreeAlg a = null;
		a = new Kruskal(map, w);
		a = new Prim(map, w);
		a.run();

	}

}
