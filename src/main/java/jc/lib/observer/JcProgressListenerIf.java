/*
 * Takes progress updates as a stage, a value, a maximum and an optional item. Every default
 * overload passes a null item to the four-argument update, and the bare value/max overloads use
 * PROGRESS_FREQUENT as the stage.
 */
package jc.lib.observer;

public interface JcProgressListenerIf<T> {

	/**
	 * Double.MIN_VALUE is the smallest positive double, not the most negative.
	 */
	public final static double UNKNOWN = Double.MIN_VALUE , KNOWN = Double.MAX_VALUE, INFINITE = Double.POSITIVE_INFINITY;

	public void update(JcProgessType pProgessType, long pProgressValue, long pMax, T pItem);
	
	public default void update(JcProgessType pProgessType, long pProgressValue, long pMax) {
		update (pProgessType, pProgressValue, pMax, null);
	}
	
	public default void update(JcProgessType pProgessType, int pProgressValue, int pMax) {
		update (pProgessType, pProgressValue, pMax, null);
	}
	
	public default void update(long pProgressValue, long pMax) {
		update(JcProgessType.PROGRESS_FREQUENT, pProgressValue, pMax, null);
	}
	
	public default void update(int pProgressValue, int pMax) {
		update(JcProgessType.PROGRESS_FREQUENT, pProgressValue, pMax, null);
	}
	
	public default void update_start() {
		// The lifecycle calls always send 0 of 100 with no item, so only the stage carries
		// meaning.
		update(JcProgessType.START, 0, 100, null);
	}
	
	public default void update_complete() {
		update(JcProgessType.FINISH, 0, 100, null);
	}

	public default void update_exception(Exception pProgressValue) {
		update(JcProgessType.EXCEPTION, 0, 100, null);
	}
	
	public default void update_abort() {
		update(JcProgessType.ABORT, 0, 100, null);
	}
	
	public default int getUpdateSteps() {
		return 50 * 1024;
	}
}
