/*
 * Ordered list of vertices with a cost that stays 0.0 until setCost is called. getVertices hands
 * out the live list, so changes made through it alter the route.
 */
package jc.lib.math.sim.graphs.algs.greedy.minspantree;

import java.util.ArrayList;

import jc.lib.math.sim.graphs.data.Vertex;

class Route {
	private final ArrayList<Vertex> mVertices = new ArrayList<>();
	private double                  mCost;

	void addVertex(final Vertex pV) {
		this.mVertices.add(pV);
	}

	public ArrayList<Vertex> getVertices() {
		return this.mVertices;
	}

	void setCost(final double pCost) {
		this.mCost = pCost;
	}

	public double getCost() {
		return this.mCost;
	}

}
