/*
 * Blocks copying of subclasses: clone is final and always throws, and the private serialization
 * hooks make writing or reading any subclass fail with IOException.
 */
package jc.lib.java;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JcSecureObject implements Serializable {
	@Override
	public final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	private final void writeObject(ObjectOutputStream out) throws IOException {
	    throw new IOException("Object cannot be serialized");
	}

	private final void readObject(ObjectInputStream in) throws IOException {
	    throw new IOException("Class cannot be deserialized");
	}
}
