package jc.lib.thread;

/*
 * Very basic lock to see if something has been processed in this run cycle.
 */
public class JcCyclicLock<T> {
	private final T mT;
	private int mLockedCounter = 0;

	public JcCyclicLock(T pT){
		mT = pT;
	}
	public T getItem(){
		return mT;
	}

	public boolean isLocked() {
		if (mLockedCounter != 0) return true;
		return false;
	}

	public int getLockedCounter(){
		return mLockedCounter;
	}

	/**
	 * Counts nested acquires; isLocked stays true until every acquire has had a matching release.
	 */
	public void acquireLock() {
		mLockedCounter++;
	}

	public void releaseLock() {
		mLockedCounter--;
	}
}
//EOF
