package jc.lib.math.sim.graphs.algs.greedy.minspantree;

import java.util.ArrayList;
import java.util.HashSet;

import jc.lib.math.sim.graphs.OutWindow;
import jc.lib.math.sim.graphs.data.Edge;
import jc.lib.math.sim.graphs.data.Map;
import jc.lib.math.sim.graphs.data.Vertex;

/** Route search over the map's vertices; the neighbour traversal is still empty. */
public class Christruction extends MinSpanTreeAlg {

	public Christruction(Map pMap, OutWindow pWindow) {
		super(pMap, pWindow);
	}

	@Override
	protected void run_() {
		final ArrayList<Vertex> verticesLeft = this.mMap.getVertices();
		final HashSet<Vertex> checkedVertices = new HashSet<>();
		final ArrayList<Route> routes = new ArrayList<>();
		Vertex current = verticesLeft.get(0);

		final double pCost = 0;
		check(checkedVertices, routes, current, pCost, verticesLeft);

	}

	/** marks the vertex as checked, removes it from the vertices left and unmarks it again */
	private void check(final HashSet<Vertex> pCheckedVertices, final ArrayList<Route> pRoutes, // 
			final Vertex pCurrent, final double pCost, final ArrayList<Vertex> pVerticesLeft) {
		if (!pCheckedVertices.contains(pCurrent)) {
			pCheckedVertices.add(pCurrent);
			pVerticesLeft.remove(pCurrent);
			boolean built = false;

			if (pVerticesLeft.isEmpty()) {
				built = true;
			}
			for (final Edge edge : pCurrent.getNeighbours()) {

			}

			pCheckedVertices.remove(pCurrent);
		}
	}

}
