/*
 * Keeps a process-wide stack of status messages: each instance pushes itself onto a shared deque
 * when built, close pops the head, and getCurrentMessage reads the newest. The base entry added at
 * class loading keeps the stack non-empty while each close matches its own open.
 */
package jc.lib.java;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.activity.InvalidActivityException;

public class JcAppState implements Closeable {
	private static ConcurrentLinkedDeque<JcAppState> sStates = new ConcurrentLinkedDeque<>();
	static {
		sStates.add(new JcAppState("[ system base state ]"));
	}
	public static String getCurrentMessage() throws RuntimeException {
		// states are pushed onto the head, so the head holds the most recent one
		JcAppState tItem = sStates.peekFirst();
		if (tItem==null) {
			throw new RuntimeException("Stack may never be empty!");
		}
		return tItem.mMessage;
	}
	
	private final String mMessage;
	
	public JcAppState(String pMessage) {
		mMessage = pMessage;
		sStates.push(this);
	}
	
	@Override
	public void close() throws IOException {
		// Pops before comparing, so a mismatched close has already removed another state's entry
		// when it throws.
		JcAppState test = sStates.pop();
		if (this!=test)
			throw new InvalidActivityException();
	}

}
