/*
 * Finds the shortest open path that visits every given point once, using an exhaustive depth-first
 * search with pruning. run resets the search state and calls runStep. runStep extends one shared
 * work list point by point, marks each chosen point in mTaken, and takes the choice back out after
 * recursing. A partial path is dropped once its length reaches the best complete path found so
 * far. Progress is reported through EVENT_PORGRESS, and stop makes every pending step return at
 * once.
 */
package jc.lib.math.sim.graphs.algs.greedy.travelingsalesman;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import jc.lib.lang.thread.event.JcEvent;
import jc.lib.math.sim.graphs.algs.greedy.travelingsalesman.logic.MyPoint;
import jc.lib.math.sim.graphs.algs.greedy.travelingsalesman.logic.Result;

public class JcTravelingSalesman<T extends Point> {

	public final JcEvent<JcTravelingSalesman<T>> EVENT_PORGRESS	= new JcEvent<>();
	private final ArrayList<T>							mPoints			= new ArrayList<>();
	/**
	 * Parallel to mPoints; true marks a point that is already in the current partial path, and
	 * mTakenCounter counts the true entries.
	 */
	private final boolean[]								mTaken;
	private int											mTakenCounter;
	private Result<T>									mBestResult;
	private boolean										mStopRequested;
	private int											mDone;

	public JcTravelingSalesman(final Collection<T> pPoints) {
		for (final T t : pPoints)
			mPoints.add(t);
		this.mTaken = new boolean[mPoints.size()];
	}

	public int getTotalSteps() {
		return mPoints.size();
	}

	public int getDoneSteps() {
		return mDone;
	}

	public Result<T> run() {
		mTakenCounter = 0;
		// Starts with no points and a distance of MAX_VALUE, so the first complete path always
		// replaces it; with no points at all the result is an empty list with distance 0.0.
		mBestResult = new Result<T>(null, Double.MAX_VALUE);
		mDone = 0;
		final ArrayList<T> workQueue = new ArrayList<>();
		EVENT_PORGRESS.trigger(this);
		runStep(workQueue, 0.0, 0);
		return mBestResult;
	}

	private void runStep(final ArrayList<T> pWorkQueue, final double pDistanceSoFar, final int pDepth) {
		if (mStopRequested)
			return;
		if (pDistanceSoFar >= mBestResult.Distance)
			return;
		// All points are placed. Result copies the list, which is required because the work list
		// keeps changing after this.
		if (mTakenCounter == mPoints.size()) {
			// done.
			if (pDistanceSoFar < mBestResult.Distance)
				mBestResult = new Result<T>(pWorkQueue, pDistanceSoFar);
			return;
		}
		for (int i = 0; i < mPoints.size(); i++) {
			if (mTaken[i])
				continue;
			// The first point has no predecessor and adds 0.0, so paths are open and may start at
			// any point.
			final T lastPoint = pWorkQueue.size() > 0 ? pWorkQueue.get(pWorkQueue.size() - 1) : null;
			final T thisPoint = mPoints.get(i);
			final double dist = lastPoint == null ? 0.0 : thisPoint.distance(lastPoint);
			final double distSoFar = pDistanceSoFar + dist;
			if (dist < mBestResult.Distance) {
				mTakenCounter++;
				mTaken[i] = true;
				pWorkQueue.add(thisPoint);
				runStep(pWorkQueue, distSoFar, pDepth + 1);
				// Undoes the three changes so the next loop index sees the same state as before
				// this choice.
				mTakenCounter--;
				mTaken[i] = false;
				pWorkQueue.remove(pWorkQueue.size() - 1);
			}
			// Only choices of the first point count as progress, so mDone runs from 1 up to the
			// point count.
			if (pDepth == 0) {
				mDone = i + 1;
				EVENT_PORGRESS.trigger(this);
			}
		}
	}

	public void stop() {
		mStopRequested = true;
	}

	/**
	 * The four points lie on one line. The path A, B, C, D is found first with 3·√2 ≈ 4.24; the
	 * reverse D, C, B, A ties but does not replace it, because only a strictly shorter path does.
	 */
	public static void main(final String[] args) {
		final ArrayList<MyPoint> points = new ArrayList<>();
		points.add(new MyPoint("A", 1, 1));
		points.add(new MyPoint("D", 4, 4));
		points.add(new MyPoint("C", 3, 3));
		points.add(new MyPoint("B", 2, 2));
		final JcTravelingSalesman<MyPoint> ts = new JcTravelingSalesman<>(points);
		ts.EVENT_PORGRESS.addListener((e) -> {
			System.out.println(e.getDoneSteps() + " / " + e.getTotalSteps());
		});
		final Result<MyPoint> res = ts.run();
		System.out.println("List: " + res);
		for (final MyPoint p : res.Points)
			System.out.println(p);
		System.out.println("Done.");
	}
}
