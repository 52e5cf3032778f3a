/*
 * Listener contract with one callback each for running, ended and exception, each receiving the
 * JcThreads source.
 */
package jc.lib.thread;

public interface JcThreadListenerIf {
	public void iJcThread_running(final JcThreads pSource);
	public void iJcThread_ended(final JcThreads pSource);
	public void iJcThread_exception(final JcThreads pSource, final Exception pException);
}
