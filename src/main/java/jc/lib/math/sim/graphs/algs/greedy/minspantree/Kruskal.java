/*
 * Builds connections on the map greedily. It copies the map's edges, repeatedly takes the one
 * Edge.getMinConnection picks from them, and keeps it only if the map then has no cycle. Each pass
 * drops the edge from the pool, repaints the window and pauses 100 ms, so the run is shown step by
 * step.
 */
package jc.lib.math.sim.graphs.algs.greedy.minspantree;

import java.util.ArrayList;

import jc.lib.lang.thread.JcUThread;
import jc.lib.math.sim.graphs.OutWindow;
import jc.lib.math.sim.graphs.data.Edge;
import jc.lib.math.sim.graphs.data.Map;
import jc.lib.math.sim.graphs.data.VertexList;

/**
 * repeatedly takes the shortest edge left, each time checking whether inserting it will cause a "circle"
 * (a place reachable multiple times); if so, the connection is removed again
 */
public class Kruskal extends MinSpanTreeAlg {

	private final VertexList      mSelectedVertices = new VertexList();
	private final ArrayList<Edge> mLeftEdges        = new ArrayList<>();

	public Kruskal(final Map pMap, final OutWindow pWindow) {
		super(pMap, pWindow);
	}

	@Override
	public void run_() {
		// Refilling from the map lets each run start from the full edge set.
		this.mLeftEdges.clear();
		this.mLeftEdges.addAll(this.mMap.getEdges());
		while (!this.mLeftEdges.isEmpty()) {
			System.out.println("\nNext Cycle:");
			System.out.println("Edges Left: " + this.mLeftEdges);
			System.out.println("Connections: " + this.mMap.getConnections());

			final Edge e = Edge.getMinConnection(this.mLeftEdges);
			System.out.println("Selected " + e);

			this.mMap.addConnection(e);
			// The edge is added first so containsCycle can test the map with it in place; on a
			// cycle it is taken out again.
			if (this.mMap.containsCycle()) {
				System.out.println("Insertion would cause circle!");
				this.mMap.removeConnection(e);
			} else {
				System.out.println("Insertion OK");
				this.mMap.addConnection(e);
			}

			this.mSelectedVertices.addVertices(e);

			this.mLeftEdges.remove(e);
			this.mWindow.repaint();
			JcUThread.sleep(100);
		}
		this.mWindow.setTitle("Done!");
	}

}
