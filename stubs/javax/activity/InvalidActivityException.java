// Stand-in for javax.activity.InvalidActivityException of Java 8 (removed with the java.corba module in Java 11; no Maven Central package holds it).
package javax.activity;

import java.rmi.RemoteException;

/** Thrown when an activity is ended in the wrong state or order. */
public class InvalidActivityException extends RemoteException {
	private static final long serialVersionUID = 1L;

	public InvalidActivityException() {
		super();
	}
}
