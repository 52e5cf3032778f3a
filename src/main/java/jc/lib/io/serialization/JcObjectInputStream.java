/*
 * Deserializes objects and swaps each decoded IJcSerializableReplacement for the object returned
 * by its getRealObjectFromSerialization, so callers receive that object instead.
 */
package jc.lib.io.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class JcObjectInputStream extends ObjectInputStream {
	public JcObjectInputStream(InputStream pIn) throws IOException {
		super(pIn);
		// Without this call the stream never invokes resolveObject.
		enableResolveObject(true);
	}

	@Override
	protected Object resolveObject(Object pObj) throws IOException {
		if (pObj instanceof IJcSerializableReplacement) {
			final Object dummy = ((IJcSerializableReplacement) pObj).getRealObjectFromSerialization();
			return dummy;
		}
		return super.resolveObject(pObj);
	}

}
