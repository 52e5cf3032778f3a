/*
 * Graph of vertices with two edge lists: neighbours, which are candidate edges, and connections, a
 * chosen subset of them. Every add or remove on either list is mirrored into both endpoint
 * vertices' sets, so the Map and Vertex views stay in step. Vertex's own add and remove methods
 * are package-private and are called from here. canReach walks neighbour edges, while
 * containsCycle walks connections.
 */
package jc.lib.math.sim.graphs.data;

import java.util.ArrayList;
import java.util.HashSet;

public class Map {
	private final ArrayList<Vertex>	mVertices	= new ArrayList<>();
	private final ArrayList<Edge>	mNeighbours	= new ArrayList<>();
	private final ArrayList<Edge>	mConnections			= new ArrayList<>();

	public void addVertex(final Vertex pVertex) {
		this.mVertices.add(pVertex);
	}

	public void addNeighbour(final Edge pEdge) {
		// The duplicate check uses Edge.equals, so the same two endpoints in either order are
		// rejected.
		if (mNeighbours.contains(pEdge)) throw new IllegalArgumentException("Edge already present: " + pEdge);
		this.mNeighbours.add(pEdge);
		pEdge.getP1().addNeighbour(pEdge);
		pEdge.getP2().addNeighbour(pEdge);
	}

	public void removeNeighbour(final Edge pE) {
		if (!mNeighbours.remove(pE))
			return;
		pE.getP1().removeNeighbour(pE);
		pE.getP2().removeNeighbour(pE);
	}

	/**
	 * Both vertices must be in the map and already be neighbours. The stored neighbour edge is
	 * added rather than the new Edge, so both lists and the vertices share one object and its
	 * length. A connection that already exists only prints a message.
	 */
	public void addConnection(final Vertex p1, final Vertex p2) {
		if (!mVertices.contains(p1))
			throw new IllegalArgumentException("Map does not contain '" + p1 + "!");
		if (!mVertices.contains(p2))
			throw new IllegalArgumentException("Map does not contain '" + p2 + "!");
		final Edge e = new Edge(p1, p2);
		final int e2Index = mNeighbours.indexOf(e);
		if (e2Index < 0)
			throw new IllegalArgumentException("Vertices '"+p1+"' and '"+p2+"' do not have an edge and thus cannot be connected!");
		final int connIndex = mConnections.indexOf(e);
		if (connIndex >= 0) {
			System.out.println("Connection "+e+" already present!");
			return;
		}
		final Edge e2 = mNeighbours.get(e2Index);
		mConnections.add(e2);
		e2.getP1().addConnection(e2);
		e2.getP2().addConnection(e2);
	}

	public void addConnection(final Edge pC) {
		addConnection(pC.getP1(), pC.getP2());
	}

	public void removeConnection(final Edge pE) {
		if (!mConnections.remove(pE))
			return;
		pE.getP1().removeConnection(pE);
		pE.getP2().removeConnection(pE);
	}

	public ArrayList<Vertex> getVertices() {
		return this.mVertices;
	}

	public ArrayList<Edge> getEdges() {
		return this.mNeighbours;
	}

	public ArrayList<Edge> getConnections() {
		return this.mConnections;
	}

	/**
	 * Adds one edge for each unordered pair of distinct vertices, so n vertices give n·(n−1)/2
	 * edges; for example, 4 vertices give 6. The reversed pair is skipped because it equals the
	 * edge already added.
	 */
	public void createEdgesByLocations() {
		if (this.mNeighbours.size() > 0) throw new IllegalStateException("Edges have been initialized already!");
		for (final Vertex v1 : this.mVertices)
			for (final Vertex v2 : this.mVertices) {
				final Edge e = new Edge(v1, v2);
				if (v1 == v2)
					continue;
				else if (this.mNeighbours.contains(e))
					continue;
				addNeighbour(e);
			}
	}

	/**
	 * Connects every neighbour edge. A second call only prints an "already present" message for
	 * each edge.
	 */
	public void createConnectionsByNeighbours() {
		for (final Edge n : this.mNeighbours)
			addConnection(n);
	}

	public boolean canReach(final Vertex pFrom, final Vertex pTo) {
		final HashSet<Vertex> checked = new HashSet<Vertex>();
		return canReach_(pFrom, pTo, checked);
	}

	/**
	 * Depth-first search; pChecked stops any vertex from being expanded twice, so the search ends
	 * even on cyclic graphs.
	 */
	private boolean canReach_(final Vertex pFrom, final Vertex pTo, final HashSet<Vertex> pChecked) {
		if (pFrom == pTo)
			return true;
		if (pChecked.contains(pFrom))
			return false;
		pChecked.add(pFrom);
		for (final Edge e : pFrom.getNeighbours()) {
			final Vertex other = e.getOther(pFrom);
			if (canReach_(other, pTo, pChecked))
				return true;
		}
		return false;
	}

	public boolean containsCycle() {
		for (final Vertex v : mVertices) {
			final HashSet<Vertex> visited = new HashSet<Vertex>();
			final HashSet<Edge> traversed = new HashSet<Edge>();
			if (containsCycle_(visited, traversed, v))
				return true;
		}
		return false;
	}

	/**
	 * Depth-first search over connections. pTraversed keeps the edge just used from being walked
	 * back and counted as a cycle, and reaching any visited vertex through a new edge reports a
	 * cycle.
	 */
	private static boolean containsCycle_(final HashSet<Vertex> pVisited, final HashSet<Edge> pTraversed, final Vertex pOrigin) {
		if (pVisited.contains(pOrigin))
			return true;
		pVisited.add(pOrigin);
		for (final Edge e : pOrigin.getConnections()) {
			if (pTraversed.contains(e))
				continue;
			pTraversed.add(e);
			final Vertex other = e.getOther(pOrigin);
			if (pVisited.contains(other))
				return true;
			if (containsCycle_(pVisited, pTraversed, other))
				return true;
		}
		return false;
	}
}
