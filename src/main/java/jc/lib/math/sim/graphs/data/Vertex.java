/*
 * A named vertex with integer coordinates that holds the neighbour edges and connection edges
 * touching it. Its add and remove methods are package-private and are called by Map, which keeps
 * its own edge lists in step with these sets.
 */
package jc.lib.math.sim.graphs.data;

import java.util.HashSet;

public class Vertex extends UniqueFastObject {
	private final HashSet<Edge>	mNeighbours	= new HashSet<Edge>();
	private final HashSet<Edge>	mConnections	= new HashSet<Edge>();
	private final String		mName;
	private final int			mX, mY;

	public Vertex(final String pName, final int pX, final int pY) {
		this.mName = pName;
		this.mX = pX;
		this.mY = pY;
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public String getName() {
		return this.mName;
	}

	/**
	 * Rejects an edge that does not touch this vertex, and returns false if an equal edge is
	 * already in the set.
	 */
	boolean addNeighbour(final Edge pEdge) {
		if (!pEdge.contains(this))
			throw new IllegalArgumentException("Adding neighbour: Edge '" + pEdge + "' does not contain '" + this + "'!");
		return this.mNeighbours.add(pEdge);
	}

	public HashSet<Edge> getNeighbours() {
		return this.mNeighbours;
	}

	boolean removeNeighbour(final Edge pEdge) {
		return this.mNeighbours.remove(pEdge);
	}

	boolean addConnection(final Edge pEdge) {
		if (!pEdge.contains(this))
			throw new IllegalArgumentException("Adding connection: Edge '" + pEdge + "' does not contain '" + this + "'!");
		return this.mConnections.add(pEdge);
	}

	public HashSet<Edge> getConnections() {
		return this.mConnections;
	}

	boolean removeConnection(final Edge pEdge) {
		return this.mConnections.remove(pEdge);
	}

	@Override
	public String toString() {
		return mName;
	}
}
