/*
 * Serializes objects, writing in place of each IJcSerializableByAlternative the Serializable it
 * provides, while other objects go through the default replacement.
 */
package jc.lib.io.serialization;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class JcObjectOutputStream extends ObjectOutputStream {
	public JcObjectOutputStream(OutputStream pOut) throws IOException {
		super(pOut);
		// Required, or the stream never calls replaceObject.
		enableReplaceObject(true);
	}

	@Override
	protected Object replaceObject(Object pObj) throws IOException {
		if (pObj instanceof IJcSerializableByAlternative) {
			final Serializable dummy = ((IJcSerializableByAlternative) pObj).provideReplacementObjectForSerialization();
			return dummy;
		}
		return super.replaceObject(pObj);
	}

}
