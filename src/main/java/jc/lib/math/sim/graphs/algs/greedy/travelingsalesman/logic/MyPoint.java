/*
 * A java.awt.Point that carries a name; toString returns that name, so printed paths show names
 * instead of coordinates.
 */
package jc.lib.math.sim.graphs.algs.greedy.travelingsalesman.logic;

import java.awt.Point;

public class MyPoint extends Point {

	private static final long	serialVersionUID	= -6321546805890095690L;
	private final String		mName;

	public MyPoint(final String pName, final int pX, final int pY) {
		super(pX, pY);
		mName = pName;
	}

	@Override
	public String toString() {
		return mName;
	}
}
