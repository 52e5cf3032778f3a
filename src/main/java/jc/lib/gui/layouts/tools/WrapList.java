package jc.lib.gui.layouts.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * The wraps of one table line, with a working set from which the smallest ones are taken one by one.
 */
public abstract class WrapList {
	private final ArrayList<Wrap>	mWraps	= new ArrayList<>();
	private final ArrayList<Wrap>	mTmp	= new ArrayList<>();

	/**
	 * Takes the wraps at pFirstIndex, pFirstIndex + pStep, ... (pCount of them) out of pWraps.
	 */
	protected WrapList(final List<Wrap> pWraps, final int pFirstIndex, final int pStep, final int pCount) {
		for (int i = 0; i < pCount; i++) {
			mWraps.add(pWraps.get(pFirstIndex + i * pStep));
		}
	}

	/** Refills the working set with all wraps of this line. */
	public void resetTmp() {
		mTmp.clear();
		mTmp.addAll(mWraps);
	}

	/** Number of wraps still in the working set. */
	public int tmpSize() {
		return mTmp.size();
	}

	/** Removes and returns the wrap of the working set with the smallest pSize. */
	protected Wrap takeSmallest(final ToIntFunction<Wrap> pSize) {
		Wrap ret = mTmp.get(0);
		for (final Wrap w : mTmp) {
			if (pSize.applyAsInt(w) < pSize.applyAsInt(ret)) ret = w;
		}
		mTmp.remove(ret);
		return ret;
	}

}
