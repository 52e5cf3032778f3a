/*
 * A list of vertices with helpers that test how many endpoints of an edge it already holds and
 * that add an edge's endpoints without duplicates.
 */
package jc.lib.math.sim.graphs.data;

import java.util.ArrayList;

public class VertexList extends ArrayList<Vertex> {
	private static final long serialVersionUID = -4065289957934078025L;

	/**
	 * Counts 0, 1 or 2 of the edge's endpoints present in the list; matching uses Vertex equality,
	 * which compares ids.
	 */
	private int containsCount(final Edge pEdge) {
		int counter = 0;
		if (contains(pEdge.getP1()))
			counter++;
		if (contains(pEdge.getP2()))
			counter++;
		return counter;
	}

	public boolean containsOnlyOne(final Edge pEdge) {
		if (containsCount(pEdge) == 1)
			return true;
		else
			return false;
	}

	public boolean containsBoth(final Edge pEdge) {
		if (containsCount(pEdge) == 2)
			return true;
		else
			return false;
	}

	public void addVertices(final Edge pE) {
		if (!this.contains(pE.getP1())) this.add(pE.getP1());
		if (!this.contains(pE.getP2())) this.add(pE.getP2());
	}
}
