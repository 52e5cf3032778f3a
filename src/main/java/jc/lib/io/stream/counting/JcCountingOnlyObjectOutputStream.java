/*
 * An ObjectOutputStream with no underlying sink: every write only adds to mBytesWritten, so
 * callers can measure how large data would be once serialized. Primitive writes go through
 * mDataOutput, which wraps this stream, so their bytes come back through the overridden write
 * methods and are counted there. Objects are measured by a nested real ObjectOutputStream whose
 * sink counts into the same field. One shared instance is available through the static getter, and
 * it can be reset between measurements.
 */
package jc.lib.io.stream.counting;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

public class JcCountingOnlyObjectOutputStream extends ObjectOutputStream {
	private static JcCountingOnlyObjectOutputStream _CountingObjectOutputStream;

	/**
	 * Creates the shared instance lazily on first call and returns that same object afterwards, so
	 * its count keeps accumulating across callers unless they reset it. The constructor declares
	 * IOException, which is why the catch is needed here.
	 */
	public static JcCountingOnlyObjectOutputStream getCountingObjectOutputStream() {
		try {
			if ( _CountingObjectOutputStream == null ) {
				_CountingObjectOutputStream = new JcCountingOnlyObjectOutputStream();
			}
			return _CountingObjectOutputStream;
		} catch (final IOException e) {
			e.printStackTrace();
			throw new IllegalStateException("Cannot happen!");
		}
	}

	private int mBytesWritten = 0;
	/**
	 * A DataOutputStream over this stream turns each primitive into its byte form and feeds it to
	 * write, so write does the counting. For example, writeLong adds 8 and writeUTF("ab") adds 2
	 * for the length plus 2 for the characters.
	 */
	private final DataOutputStream mDataOutput = new DataOutputStream(this);

	public JcCountingOnlyObjectOutputStream() throws IOException, SecurityException {
		// The protected no-arg ObjectOutputStream constructor attaches no stream and sends
		// writeObject calls to writeObjectOverride.
		super();
	}

	public int getBytesWritten() {
		return this.mBytesWritten;
	}

	public void resetBytesWritten() {
		this.setBytesWritten(0);
	}

	public void setBytesWritten(final int pBytesWritten) {
		this.mBytesWritten = pBytesWritten;
	}

	@Override
	public void write(final int pVal) {
		this.mBytesWritten++;
	}

	@Override
	public void write(final byte[] pB) {
		this.mBytesWritten += pB.length;
	}

	@Override
	public void write(final byte[] b, final int off, final int len) {
		this.mBytesWritten += len;
	}

	@Override
	public void writeUTF(final String pStr) {
		try {
			this.mDataOutput.writeUTF(pStr);
		} catch (final Exception e) {}
	}

	@Override
	public void writeBoolean(final boolean pVal) {
		try {
			this.mDataOutput.writeBoolean(pVal);
		} catch (final Exception e) {}
	}

	@Override
	public void writeByte(final int pVal) {
		try {
			this.mDataOutput.writeByte(pVal);
		} catch (final Exception e) {}
	}

	@Override
	public void writeBytes(final String pStr) {
		try {
			this.mDataOutput.writeBytes(pStr);
		} catch (final Exception e) {}
	}

	@Override
	public void writeChar(final int pVal) {
		try {
			this.mDataOutput.writeChar(pVal);
		} catch (final Exception e) {}
	}

	@Override
	public void writeChars(final String pStr) {
		try {
			this.mDataOutput.writeChars(pStr);
		} catch (final Exception e) {}
	}

	@Override
	protected void writeClassDescriptor(final ObjectStreamClass pDesc) {
		try {
			super.writeClassDescriptor(pDesc);
		} catch (final Exception e) {}
	}

	@Override
	public void writeDouble(final double pVal) {
		try {
			this.mDataOutput.writeDouble(pVal);
		} catch (final Exception e) {}
	}

	@Override
	public void writeFields() {
		try {
			super.writeFields();
		} catch (final Exception e) {}
	}

	@Override
	public void writeFloat(final float pVal) {
		try {
			this.mDataOutput.writeFloat(pVal);
		} catch (final Exception e) {}
	}

	@Override
	public void writeInt(final int pVal) {
		// Counts the four bytes of an int directly instead of going through mDataOutput.
		this.mBytesWritten += 4;
	}

	@Override
	public void writeLong(final long pVal) {
		try {
			this.mDataOutput.writeLong(pVal);
		} catch (final Exception e) {}
	}

	@Override
	protected void writeObjectOverride(final Object pObj) {
		try {
			// A fresh stream is built for each object, so no back-references are shared between
			// separate writeObject calls, and each object is measured in full. Any exception ends
			// the measurement, and the count keeps whatever had been added before the failure.
			final ObjectOutputStream oos = new ObjectOutputStream(new OutputStream() {
				@Override
				public void write(final int pVal) {
					JcCountingOnlyObjectOutputStream.this.mBytesWritten++;
				}

				@Override
				public void write(final byte[] b, final int off, final int len) {
					JcCountingOnlyObjectOutputStream.this.mBytesWritten += len;
				}
			}) {
				@Override
				protected void writeStreamHeader() {}
			};
			oos.writeObject(pObj);
			// The flush pushes bytes still buffered inside the nested stream to the counting sink.
			// Without it, part of the object would go uncounted.
			oos.flush();
		} catch (final Exception e) {}
	}

	@Override
	public void writeShort(final int pVal) {
		try {
			this.mDataOutput.writeShort(pVal);
		} catch (final Exception e) {}
	}

	@Override
	protected void writeStreamHeader() {
		try {
			super.writeStreamHeader();
		} catch (final Exception e) {}
	}

	@Override
	public void writeUnshared(final Object pObj) {
		try {
			// Measures the object exactly as writeObject does.
			this.writeObjectOverride(pObj);
		} catch (final Exception e) {}
	}

}
