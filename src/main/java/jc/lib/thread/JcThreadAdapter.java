/*
 * Listener whose running and ended callbacks do nothing and whose exception callback only prints
 * the stack trace.
 */
package jc.lib.thread;

public class JcThreadAdapter
		implements JcThreadListenerIf {


	@Override
	public void iJcThread_running(JcThreads pSource){ /* NOOP */};
	@Override
	public void iJcThread_ended(JcThreads pSource) { /* NOOP */	}
	@Override
	public void iJcThread_exception(JcThreads pSource, Exception pException) { pException.printStackTrace();	}

}
