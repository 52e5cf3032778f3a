/*
 * Undirected edge between two vertices with a length that defaults to their Euclidean distance.
 * The constructor orders the endpoints by id, so Edge(a,b) and Edge(b,a) get the same mP1 and mP2.
 * equals and hashCode rely on that order, and equals compares the endpoints by identity.
 */
package jc.lib.math.sim.graphs.data;

public class Edge {
	private static double distance(final Vertex p1, final Vertex p2) {
		return Math.sqrt(Math.pow(p2.getX() - p1.getX(), 2.0) + Math.pow(p2.getY() - p1.getY(), 2.0));
	}

	/**
	 * Returns the shortest edge, the first one on ties, or null when pEdges is empty.
	 */
	public static Edge getMinConnection(Iterable<Edge> pEdges) {
		double minDist = Double.MAX_VALUE;
		Edge ret = null;
		for (final var e : pEdges)
			if (e.getLength() < minDist) {
				ret = e;
				minDist = e.getLength();
			}
		return ret;
	}

	private final Vertex mP1, mP2;
	private final double mLength;

	public Edge(final Vertex p1, final Vertex p2, final double pLength) {
		if (p1 == null)
			throw new IllegalArgumentException("Argument p1 must not be null!");
		if (p2 == null)
			throw new IllegalArgumentException("Argument p2 must not be null!");
		this.mP1 = p1.getId() < p2.getId() ? p1 : p2;
		this.mP2 = p1.getId() < p2.getId() ? p2 : p1;
		this.mLength = pLength;
	}

	public Edge(final Vertex p1, final Vertex p2) {
		this(p1, p2, distance(p1, p2));
	}

	public double getLength() {
		return mLength;
	}

	public Vertex getP1() {
		return mP1;
	}

	public Vertex getP2() {
		return mP2;
	}

	/**
	 * Returns mP1 for any vertex that is not identical to mP1, including a vertex that is not on
	 * this edge.
	 */
	public Vertex getOther(final Vertex pThis) {
		return pThis == mP1 ? mP2 : mP1;
	}

	public boolean contains(final Vertex pVertex) {
		if (mP1.equals(pVertex))
			return true;
		else if (mP2.equals(pVertex))
			return true;
		else
			return false;
	}

	@Override
	public boolean equals(final Object pObj) {
		if (!(pObj instanceof Edge))
			return false;
		final Edge e = (Edge) pObj;
		if (e.mP1 == mP1 && e.mP2 == mP2)
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		return mP1.hashCode() << 16 | mP2.hashCode();
	}

	@Override
	public String toString() {
		return mP1.getName() + "<->" + mP2.getName();
	}
}
