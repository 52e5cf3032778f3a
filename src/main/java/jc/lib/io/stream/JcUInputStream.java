package jc.lib.io.stream;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedList;

import jc.lib.io.JcDataPacket;
import jc.lib.io.encoding.JcCharset;
import jc.lib.io.textencoded.utf.JcUUtf;
import jc.lib.lang.JcUArray;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.math.conversion.byteorder.impl.JcBigEndianImpl;

public final class JcUInputStream {

	private JcUInputStream() {
	}

	public static final int END_OF_STREAM = -1;

	public static void main(final String[] args) {
		final String fileName = "D:\\log.log.txt";
		System.out.println("JcInputStreamS.main(" + fileName + ")");
	}

	public enum ReadByteStragtegy {
		DOWNSIZE, EXCEPTION
	}

	private static JcBigEndianImpl sBigEndianDecoder = new JcBigEndianImpl();

	public static byte[] readBytes(final InputStream pIS, final int pBytes, final ReadByteStragtegy pStrategy) throws IOException {
		final byte[] buf = new byte[pBytes];
		final int bytes = readBytesIntoBuffer(pIS, buf, 0, pBytes);
		if (bytes == pBytes)
			return buf;

		// Bytes already read are consumed from the stream either way. EXCEPTION discards them, and
		// DOWNSIZE returns them in an array trimmed to the count actually read.
		switch (pStrategy) {
			case EXCEPTION:
				throw new EOFException();
			case DOWNSIZE: {
				final byte[] ret = new byte[bytes];
				System.arraycopy(buf, 0, ret, 0, bytes);
				return ret;
			}
			default:
				throw new JcXNotImplementedCaseException(pStrategy);
		}
	}

	public static String readString(final InputStream pIS, final int pBytes, final JcCharset pCharset) throws IOException {
		final byte[] bytes = readBytes(pIS, pBytes, ReadByteStragtegy.EXCEPTION);
		if (bytes == null)
			return null;
		return new String(bytes, pCharset.to());
	}

	public static String readString(final InputStream pIS, final int pBytes) throws IOException {
		return readString(pIS, pBytes, JcCharset.DEFAULT);
	}

	public static int getNextBufferSize(final InputStream pIS) throws IOException {
		// available() is only an estimate, and 0 does not mean the stream has ended.
		final int available = pIS.available(); // bytes available to read
		if (available > 0)
			return available;
		// else
		//TODO check if there is a better way to get the size
		// maybe read() 1 byte and then query available()?
		// or maybe combine ByteArrayOutputStream and transfer?

		return 20 * 1024;
	}

	public static byte[] getNextBuffer(final InputStream pIS) throws IOException {
		final int size = getNextBufferSize(pIS);
		final byte[] ret = new byte[size];
		return ret;
	}

	public static byte[] readAllBytes(final InputStream pIS) throws IOException {
		return readAllBytes(pIS, -1);
	}

	public static byte[] readAllBytes(final InputStream pIS, final int pMaxBytes) throws IOException {
		final LinkedList<JcDataPacket> packets = new LinkedList<>();
		int totalBytesRead = 0;
		for (;;) {
			final byte[] buffer = new byte[10 * 1024]; // 10KB
			// -1 means no limit. With pMaxBytes = 25000 the chunks read are 10240, 10240 and then
			// 4520, after which maxRestBytes reaches 0 and the loop stops.
			final int maxRestBytes = pMaxBytes == -1 ? Integer.MAX_VALUE : pMaxBytes - totalBytesRead;
			if (maxRestBytes <= 0)
				break;
			final int maxToRead = Math.min(maxRestBytes, buffer.length);
			final int bytesRead = readBytesIntoBuffer(pIS, buffer, 0, maxToRead);
			// maxToRead is always at least 1 here, so a result below 1 can only mean the stream
			// has ended.
			if (bytesRead < 1)
				break;
			packets.add(new JcDataPacket(buffer, bytesRead));
			totalBytesRead += bytesRead;
		}

		// Joins the chunks in reading order into one array of exactly the total size.
		final byte[] ret = new byte[totalBytesRead];
		int totalBytesPacked = 0;
		for (final JcDataPacket pack : packets) {
			System.arraycopy(pack.mBytes, 0, ret, totalBytesPacked, pack.mLength);
			totalBytesPacked += pack.mLength;
		}

		if (totalBytesRead != totalBytesPacked)
			throw new IllegalStateException("Coding error!");
		return ret;
	}

	public static byte[] readAllBytesFinal(final InputStream pIS, final int pReadExactlyBytes) throws IOException {
		{
			// A request of 0 returns without touching the stream, and -1 reads everything up to
			// the end.
			if (pReadExactlyBytes == 0)
				return new byte[0];
			else if (pReadExactlyBytes == -1)
				return readAllBytes(pIS);
		}
		final byte[] buffer = new byte[pReadExactlyBytes];
		final int bytesRead = readBytesIntoBuffer(pIS, buffer, 0, pReadExactlyBytes);

		if (bytesRead == pReadExactlyBytes)
			return buffer;
		else if (bytesRead < 0)
			return null;
		else if (bytesRead == 0)
			return new byte[0];

		// A stream that ends early yields an array trimmed to the bytes actually read.
		final byte[] ret = new byte[bytesRead];
		System.arraycopy(buffer, 0, ret, 0, bytesRead);
		return ret;
	}

	public static String readAllString(final InputStream pIS, final Charset pCharset) throws IOException {
		final byte[] buf = readAllBytes(pIS);
		if (buf == null)
			return null;
		return new String(buf, pCharset);
	}

	public static String readAllString(final InputStream pIS, final JcCharset pCharset) throws IOException {
		return readAllString(pIS, pCharset.to());
	}

	public static String readAllString(final InputStream pIS) throws IOException {
		return readAllString(pIS, JcCharset.DEFAULT);
	}

	/** Reads from the current input stream into a given byte array until the requested amount of bytes have been read.
	 * @param pInputStream the input stream to read from
	 * @param pBuffer the destination buffer array
	 * @param pOffset the first byte of the returned array that is going to be filled with data from this stream
	 * @param pLength the number of bytes that are going to be read from this stream
	 * @throws EOFException an EOF has been reached while reading from this stream
	 * @throws IOException an error occurs while reading from this stream
	 */
	public static void readBytesFully(final InputStream pInputStream, final byte pBuffer[], final int pOffset, final int pLength) throws IOException {
		if (pLength < 0)
			throw new IndexOutOfBoundsException();

		int count;
		// Loops because a single read() may return fewer bytes than requested. On end of stream it
		// throws, leaving the bytes already read in pBuffer.
		for (int n = 0; n < pLength;) {
			count = pInputStream.read(pBuffer, pOffset + n, pLength - n);
			if (count < 0)
				throw new EOFException();
			n += count;
		}
	}

	/** Reads from the current input stream into a given byte array until the requested amount of bytes have been read.
	 * @param pInputStream the input stream to read from
	 * @param pBuffer the destination buffer array
	 * @throws EOFException an EOF has been reached while reading from this stream
	 * @throws IOException an error occurs while reading from this stream
	 */
	public static void readBytesFully(final InputStream pInputStream, final byte pBuffer[]) throws IOException {
		readBytesFully(pInputStream, pBuffer, 0, pBuffer.length);
	}

	/** Reads the requested amount of bytes from the current input stream into a new byte array.
	 * @param pInputStream the input stream to read from
	 * @param pBytes the number of bytes to read
	 * @throws EOFException an EOF has been reached while reading from this stream
	 * @throws IOException an error occurs while reading from this stream
	 */
	public static byte[] readBytesFully(final InputStream pInputStream, final int pBytes) throws IOException {
		final byte[] ret = new byte[pBytes];
		readBytesFully(pInputStream, ret);
		return ret;
	}

	public static byte readByte(final InputStream pIS) throws IOException {
		final int ch = pIS.read();
		if (ch < 0)
			throw new EOFException();
		// Values 128..255 become negative, so 200 turns into -56.
		return (byte) ch;
	}

	/**
	 * Returns a short so the full range 0..255 fits without a sign change.
	 */
	public static short readUnsignedByte(final InputStream pIS) throws IOException {
		final int ch = pIS.read();
		if (ch < 0)
			throw new EOFException();
		return (short) ch;
	}

	/**
	 * Reads until pLength bytes have been read or the end of the stream is reached.
	 * @return the number of bytes read
	 */
	public static int readBytesIntoBuffer(final InputStream pIS, final byte[] pBuffer, final int pOffset, final int pLength) throws IOException {
		JcUArray.ensureValidAccess(pBuffer, pOffset, pLength);
		int done = 0;
		// Unlike readBytesFully, end of stream is not an error here. The partial count is
		// returned, and it is never negative.
		for (; done < pLength;) {
			int count = pIS.read(pBuffer, pOffset + done, pLength - done);
			if (count < 0)
				break;
			done += count;
		}
		return done;
	}

	public static int skipBytes(final InputStream pIS, final int n) throws IOException {
		int done = 0;
		for (; done < n;) {
			final int leftToSkip = n - done;
			// Stops early when skip() makes no progress, for example at end of stream. The caller
			// must compare the result against n.
			final long skipped = pIS.skip(leftToSkip);
			if (skipped <= 0)
				break;
			done += skipped;
		}
		return done;
	}

	@Deprecated
	public static String readLine(final InputStream pIS) throws IOException {
		return JcUUtf.readLine(pIS);
	}

	/**
	 * @see JcUUtf#readUTF(DataInput)
	 */
	public static String readUTF(final DataInput pIS) throws IOException {
		return JcUUtf.readUTF(pIS);
	}

	/** Reads a string that is prefixed by its length as big-endian short and encoded in Windows-1252.
	 * @param pIS Input stream. Has to be attached at the beginning of the length prefix.
	 * @return the read string. If the length was negative, <code>null</code> is returned instead.
	 * @throws IOException an error occurs while reading from this stream
	 */
	public static String readWString(final InputStream pIS) throws IOException {
		// The length prefix is a signed big-endian short, so at most 32767 bytes follow. For
		// example, the prefix bytes 0x01 0x02 give 258. Fewer than two bytes left throws
		// EOFException.
		final short len = sBigEndianDecoder.toShort(readBytes(pIS, 2, ReadByteStragtegy.EXCEPTION));
		if (len < 0)
			return null;
		if (len == 0)
			return "";

		//get characters
		final byte[] buf = new byte[len];
		JcUInputStream.readBytesFully(pIS, buf);

		return new String(buf, JcCharset.WINDOWS_1252.to());
	}

	public static String[] readWStrings(final InputStream pIS, final int pCount) throws IOException {
		final String[] ret = new String[pCount];

		for (int i = 0; i < pCount; i++) {
			// Each string consumes its own length prefix, so the strings must appear back to back
			// in the stream.
			ret[i] = readWString(pIS);
		}

		return ret;
	}

}
