/*
 * Output stream that discards every byte written and does nothing on close.
 */
package jc.lib.io.stream;

import java.io.IOException;
import java.io.OutputStream;

public class JcNullOutputStream extends OutputStream {

	@Override
	public void write(int pB) throws IOException {}

	@Override
	public void close() throws IOException {}

}
