package jc.lib.java;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class JcSecureObject {
	@Override
	public final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	private static final void writeObject(ObjectOutputStream out) throws IOException {
	    throw new IOException("Object cannot be serialized");
	}

	private static final void readObject(ObjectInputStream in) throws IOException {
	    throw new IOException("Class cannot be deserialized");
	}
}
