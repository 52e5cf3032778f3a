/*
 * Base for spanning-tree algorithms: it holds the map and output window for subclasses and wraps
 * their run_ in start and end log lines, so callers invoke run rather than run_.
 */
package jc.lib.math.sim.graphs.algs.greedy.minspantree;

import jc.lib.math.sim.graphs.OutWindow;
import jc.lib.math.sim.graphs.data.Map;

public abstract class MinSpanTreeAlg {

	protected final Map       mMap;
	protected final OutWindow mWindow;

	protected MinSpanTreeAlg(final Map pMap, final OutWindow pWindow) {
		this.mMap = pMap;
		this.mWindow = pWindow;
	}

	public final void run() {
		System.out.println(getClass().getSimpleName() + " starting...");
		run_();
		System.out.println(getClass().getSimpleName() + " ended.");
	}

	protected abstract void run_();

}
