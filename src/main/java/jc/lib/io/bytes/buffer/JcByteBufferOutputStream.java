/*
 * Adapts a JcByteBuffer as an OutputStream: each write overload forwards bytes to the buffer's
 * ranged write, and close leaves the buffer untouched.
 */
package jc.lib.io.bytes.buffer;

import java.io.OutputStream;

public class JcByteBufferOutputStream extends OutputStream {

	private final JcByteBuffer mByteBuffer;

	JcByteBufferOutputStream(JcByteBuffer pParent) {
		this.mByteBuffer = pParent;
	}

	@Override
	public void close() {
		//Do NOT close the parent buffer
	}

	@Override
	public void write(int pByte) {
		// The cast keeps only the low eight bits of pByte.
		final byte[] b = new byte[] { (byte) pByte };
		mByteBuffer.write(b, 0, b.length);
	}

	@Override
	public void write(byte[] pBuffer) {
		mByteBuffer.write(pBuffer, 0, pBuffer.length);
	}

	@Override
	public void write(byte[] pBuffer, int pOffset, int pLength) {
		mByteBuffer.write(pBuffer, pOffset, pLength);
	}
}
