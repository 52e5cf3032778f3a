package jc.lib.lang.thread;

public enum JcThreadState {

	/** Thread is not yet created */
	READY,

	/** Thread is running */
	RUNNING,

	/** Single-Shot thread finished or Auto-Loop was stopped and thread has ended */
	FINISHED,

	/** Exception occured and thread has ended */
	ENDED_AFTER_EXCEPTION

}
