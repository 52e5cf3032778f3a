package jc.lib.io.stream;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import jc.lib.io.encoding.JcCharset;
import jc.lib.io.stream.basic.JcInputStreamS;
import jc.lib.io.stream.counting.JcCountingOnlyObjectOutputStream;
import jc.lib.java.JcBuffer;
import jc.lib.lang.JcULambda;
import jc.lib.observer.JcProgessType;
import jc.lib.observer.JcProgressListenerIf;

public final class JcUStream {

	private JcUStream() {
	}

	public final static Long STARTED = Long.MAX_VALUE;
	public final static Long COMPLETED = Long.MAX_VALUE;

	public final static long transfer(final InputStream pFrom, final OutputStream pTo, final JcULambda.JcLambda_T<Long> pListener) throws IOException {
		final byte[] buf = new byte[200 * 1024];
		long done = 0;
		if (pListener != null)
			pListener.run(STARTED);
		for (;;) {
			final int bytes = pFrom.read(buf);
			if (bytes == -1)
				break;
			pTo.write(buf, 0, bytes);
			done += bytes;
			if (pListener != null)
				pListener.run(done);
		}
		if (pListener != null)
			pListener.run(COMPLETED);
		return done;
	}

	public final static void transferInNewThread(final InputStream pFrom, final OutputStream pTo, final JcULambda.JcLambda_T<Long> pListener) {
		new Thread(() -> {
			try {
				transfer(pFrom, pTo, pListener);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	public static void close(final AutoCloseable... pCloseables) {
		if (pCloseables == null)
			return;
		for (final AutoCloseable c : pCloseables) {
			try {
				if (c != null)
					c.close();
			} catch (final Exception ignored) {}
		}
	}

	public static String readAllToString(final InputStream pInputStream) throws IOException {
		return JcInputStreamS.readAllString(pInputStream, JcCharset.DEFAULT.to());
	}

	public static byte[] readAllToByteArray(final InputStream pInputStream) throws IOException {
		return JcInputStreamS.readAllBytes(pInputStream);
	}

	public static JcStreamTransfer transfer(final InputStream pIn, final OutputStream pOut, final int pNotifyBytes, final boolean pStartInOwnThread, final boolean pAutoClose, final boolean pFlushOften) {
		final JcStreamTransfer ret = new JcStreamTransfer(pIn, pOut, pNotifyBytes, pStartInOwnThread, pAutoClose, pFlushOften);
		return ret;
	}

	public static Object loadObjectFromFile(final String pFileName) throws IOException, ClassNotFoundException {
		try (final FileInputStream fis = new FileInputStream(pFileName)) {
			try (final ObjectInputStream ois = new ObjectInputStream(fis);) {
				return ois.readObject();
			}
		}
	}

	public static void saveObjectToFile(final String pFileName, final Object pObject) throws IOException {
		try (final FileOutputStream fos = new FileOutputStream(pFileName)) {
			try (final ObjectOutputStream oos = new ObjectOutputStream(fos);) {
				oos.writeObject(pObject);
			}
		}
	}

	/** Creates a stream transfer object responsible for transferring data from an input stream to an output stream.
	 * @param pIn the input stream the data will be read from
	 * @param pOut the output stream the data will be written to
	 * @param pNotifyBytes number of transferred bytes between notifications
	 * @param pStartInOwnThread decide if the transfer is started in a new background thread
	 * @param pAutoClose decide if the input stream and the output stream of the stream transfer will be closed, when the transfer is completed.
	 * @param pFlushOften decide if the output stream will be flushed often during the transfer
	 * @return the created stream transfer
	 */
	public static JcStreamTransfer createTransfer(final InputStream pIn, final OutputStream pOut, final int pNotifyBytes, final boolean pStartInOwnThread, final boolean pAutoClose, final boolean pFlushOften) {
		final JcStreamTransfer ret = new JcStreamTransfer(pIn, pOut, pNotifyBytes, pStartInOwnThread, pAutoClose, pFlushOften);
		return ret;
	}

	/** Moves data from an input Stream to an output Stream. Leaves both streams open when finished.
	 * @param pIn Input Stream, the data will be moved from.
	 * @param pOut Output Stream, the data will be moved to
	 * @return number of bytes moved
	 */
	public static long runTransfer(final InputStream pIn, final OutputStream pOut) {
		return JcUStream.runTransfer(pIn, pOut, 0, false, false);
	}

	public static long runTransfer(final InputStream pIn, final OutputStream pOut, final int pNotifyBytes, final boolean pAutoClose, final boolean pFlushOften) {
		final JcStreamTransfer transfer = createTransfer(pIn, pOut, pNotifyBytes, false, pAutoClose, pFlushOften);
		return transfer.runTransfer();
	}

	/** Copy data from the current input stream in this object to the output stream until the requested amount of bytes have been read.
	 * @param pInputStream
	 * @param pOutputStream
	 * @param pBytes
	 * @param pListener can be used to communicate information to the caller if desired. (may be null)
	 * @return the number of transferred bytes
	 */
	public static long transferFixedBytes(final InputStream pInputStream, final OutputStream pOutputStream, final long pBytes,
			JcProgressListenerIf<Object> pListener) throws IOException {
		long done = 0;
		final byte[] buf = JcBuffer.create(20 * 1024);
		long nextUpdate = pListener == null ? Long.MAX_VALUE : pListener.getUpdateSteps();
		if(pListener != null) {
			pListener.update(JcProgessType.START, 0, pBytes);
		}
		M02: while (done < pBytes) {
			final long left = pBytes - done;
			final int maxReadSize = (int) Math.min(buf.length, left);
			final int bytes = pInputStream.read(buf, 0, maxReadSize);
			if (bytes == -1) // EOF
				break M02;
			pOutputStream.write(buf, 0, bytes);
			done += bytes;
			if(done > nextUpdate) {
				if(pListener != null) pListener.update(done, pBytes);
				if(pListener !=null)	nextUpdate += pListener.getUpdateSteps();
			}
		}
		if(pListener != null) {
			pListener.update(JcProgessType.FINISH, 0, pBytes);
		}
		return done;
	}

	/** See {@link #transferFixedBytes(java.io.InputStream, java.io.OutputStream, long, JcProgressListenerIf)}
	 */
	public static long transferFixedBytes(final InputStream pInputStream, final OutputStream pOutputStream, final long pBytes)
			throws IOException {
		return transferFixedBytes(pInputStream, pOutputStream, pBytes, null);
	}

	/** To get the number of bytes that will be written when a string is written to an ObjectOutputStream via the writeUTF method of the DataOutput interface
	 * implemented by the ObjectOutputStream class, without having to create a new stream and string.
	 * @param pTheString the string that would be written
	 * @return the number of bytes this string would occupy in ObjectOutputStream
	 */
	public static int getSizeOfStringOnStream(final String pTheString) {
		final JcCountingOnlyObjectOutputStream counting = JcCountingOnlyObjectOutputStream.getCountingObjectOutputStream();
		counting.resetBytesWritten();
		counting.writeUTF(pTheString);
		return counting.getBytesWritten();
	}

	public static void close(final Closeable... pCloseables) {
		for (final Closeable c : pCloseables) {
			try {
				if (c != null)
					c.close();
			} catch (final IOException ignored) {
			}
		}
	}

	public static long transfer(final InputStream pIn, final OutputStream pOut) throws IOException {
		long counter = 0L;
		final byte[] buf = new byte[20 * 1024];

		M03: for (;;) {
			final int bytes = pIn.read(buf);
			if (bytes < 0)
				break M03;
			pOut.write(buf, 0, bytes);
			counter += bytes;
		}
		return counter;
	}

}
