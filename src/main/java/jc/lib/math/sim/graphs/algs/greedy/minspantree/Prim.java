package jc.lib.math.sim.graphs.algs.greedy.minspantree;

import java.util.ArrayList;

import jc.lib.lang.thread.JcUThread;
import jc.lib.math.sim.graphs.OutWindow;
import jc.lib.math.sim.graphs.data.Edge;
import jc.lib.math.sim.graphs.data.Map;
import jc.lib.math.sim.graphs.data.Vertex;

/**
 * Divides the vertices into selected and left ones and repeatedly adds the shortest edge
 * between a selected and a not yet selected vertex, until no such edge is left.
 */
public class Prim extends MinSpanTreeAlg {

	private final ArrayList<Vertex> mSelectedVertices = new ArrayList<>();
	private final ArrayList<Vertex> mLeftVertices     = new ArrayList<>();
	private final ArrayList<Edge>   mLeftEdges        = new ArrayList<>();

	public Prim(final Map pMap, final OutWindow pWindow) {
		super(pMap, pWindow);
		this.mLeftVertices.addAll(this.mMap.getVertices());
		this.mLeftEdges.addAll(this.mMap.getEdges());
	}

	@Override
	public void run_() {

		//get random vertex as starting point, then fixed to the first one:
		Vertex l = this.mMap.getVertices().get((int) (Math.random() * this.mMap.getVertices().size()));
		l = this.mMap.getVertices().get(0);
		this.mSelectedVertices.add(l);
		this.mLeftVertices.remove(l);

		while (!this.mLeftVertices.isEmpty()) {

			final Edge c = getMinConnection();
			if (c == null) {
				break; // no edge leads to a vertex left
			}

			this.mMap.addConnection(c);
			this.mLeftEdges.remove(c);

			this.mSelectedVertices.add(c.getP1());
			this.mLeftVertices.remove(c.getP1());
			this.mSelectedVertices.add(c.getP2());
			this.mLeftVertices.remove(c.getP2());

			this.mLeftEdges.remove(c);

			//remove edges involving two selected cities 
			final ArrayList<Edge> toRemove = new ArrayList<>();

			for (final Edge e : this.mLeftEdges) {
				if (this.mSelectedVertices.contains(e.getP1()) && this.mSelectedVertices.contains(e.getP2())) {
					toRemove.add(e);
				}
			}
			this.mLeftEdges.removeAll(toRemove);

			this.mWindow.repaint();
			JcUThread.sleep(200);

		}

		this.mWindow.setTitle("Prim done!");
	}

	/** selects the shortest edge from a selected vertex to a vertex not yet selected */
	private Edge getMinConnection() {
		double minDist = Double.MAX_VALUE;
		Edge ret = null;

		for (final Vertex v : this.mSelectedVertices) {
			for (final Edge n : v.getNeighbours()) {
				final Vertex other = n.getOther(v);
				if (this.mSelectedVertices.contains(other)) {
					this.mLeftVertices.remove(other);
					continue;
				}

				if (n.getLength() > minDist) {
					continue;
				}

				minDist = n.getLength();
				ret = n;

			}
		}

		return ret;
	}

}
