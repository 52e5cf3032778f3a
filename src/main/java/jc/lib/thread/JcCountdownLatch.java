package jc.lib.thread;

public class JcCountdownLatch {
	private final Object mSynchObject = new Object();
	private volatile int mCounter; //gets manipulated << inside sync block

	public JcCountdownLatch(int pNumberOfCountdowns){
		synchronized (mSynchObject){
			mCounter = pNumberOfCountdowns;
		}
	}

	public void awaitZero() throws InterruptedException{
		synchronized (mSynchObject){
			while (mCounter > 0){
				mSynchObject.wait();
			}
		}
	}
	
	/***
	 * subtract 1 from the countdown. Release all waiting at 0.
	 */
	public void countDown() {
		modifyCount(-1);
	}
	
	/***	
	 * add 1 to the countdown. 
	 */
	public void countUp() {
		modifyCount(+1);
	}
	
	/***
	 * add {pDelta} to the countdown. Release all waiting at 0.
	 * @param pDelta
	 */
	public void modifyCount(int pDelta) {
		synchronized (mSynchObject){
			setCount(mCounter + pDelta);
		}
	}

	public void setCount(int pNewCount) {
		synchronized (mSynchObject){
			mCounter = pNewCount;
			if(mCounter <= 0) {
				mSynchObject.notifyAll();
			}
		}
	}
}
