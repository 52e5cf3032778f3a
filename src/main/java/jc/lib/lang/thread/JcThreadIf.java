/*
 * Runnable that can start itself on a new thread and be stopped.
 */
package jc.lib.lang.thread;

public interface JcThreadIf extends Runnable {

    @Override
    void run();

    Thread runInNewThread();

    void stop();

    void terminate();

}
