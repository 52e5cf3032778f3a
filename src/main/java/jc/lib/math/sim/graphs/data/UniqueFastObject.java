/*
 * Gives each instance an id from a static counter at construction. equals and hashCode use only
 * that id, so two instances are equal exactly when their ids match.
 */
package jc.lib.math.sim.graphs.data;

public class UniqueFastObject {
	private static int sIdCounter = 0;
	public final int mId;

	{
		mId = sIdCounter++;
	}

	public int getId() {
		return mId;
	}

	@Override
	public boolean equals(final Object pObj) {
		if (!(pObj instanceof UniqueFastObject))
			return false;
		final UniqueFastObject ufo = (UniqueFastObject) pObj;
		if (ufo.mId == this.mId)
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		return mId;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "@" + mId;
	}
}
