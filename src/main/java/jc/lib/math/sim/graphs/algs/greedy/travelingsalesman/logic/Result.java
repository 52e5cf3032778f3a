/*
 * Holds a path and its total length. The constructor copies the points into a new list, so later
 * changes to the source list do not reach it, and a null list stays null.
 */
package jc.lib.math.sim.graphs.algs.greedy.travelingsalesman.logic;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

public class Result<T extends Point> {
	public final ArrayList<T>	Points;
	public final double			Distance;

	public Result(final Collection<T> pPoints, final double pDistance) {
		Points = pPoints == null ? null : new ArrayList<>(pPoints);
		Distance = pDistance;
	}

	@Override
	public String toString() {
		return "Result [Points=" + Points + ", Distance=" + Distance + "]";
	}
}
