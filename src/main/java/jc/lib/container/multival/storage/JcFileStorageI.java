/*
 * Declares reading and writing of JcVariable values by index, together with calls that open
 * streams for reading or for writing and one that closes them.
 */
package jc.lib.container.multival.storage;

import java.io.FileNotFoundException;
import java.io.IOException;

import jc.lib.lang.variable.JcVariable;

public interface JcFileStorageI {
	JcVariable readVariant (int pVarianteIndex) throws IOException;

	void writeVariant (int pVarianteIndex, JcVariable pVar) throws IOException;

	void openStreamsForReading () throws FileNotFoundException;

	void openStreamsForWriting () throws FileNotFoundException;

	void closeStreams ();

}
