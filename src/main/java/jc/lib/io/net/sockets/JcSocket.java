package jc.lib.io.net.sockets;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Socket with typed reads and writes. Every write is flushed at once, so a request is on its way without an extra {@link #flush()}.
 * Strings go as int length plus UTF-8 bytes, enums as their ordinal.
 */
public class JcSocket implements AutoCloseable {

	private final Socket			mSocket;
	private final DataInputStream	mIn;
	private final DataOutputStream	mOut;

	/** Wraps a connected socket, e.g. one returned by {@link java.net.ServerSocket#accept()}. */
	public JcSocket(final Socket pSocket) throws IOException {
		mSocket = pSocket;
		mIn = new DataInputStream(new BufferedInputStream(pSocket.getInputStream()));
		mOut = new DataOutputStream(new BufferedOutputStream(pSocket.getOutputStream()));
	}

	/** Connects to pHost:pPort; pTimeoutMs bounds the connect and every read. */
	public JcSocket(final String pHost, final int pPort, final int pTimeoutMs) throws IOException {
		this(connect(pHost, pPort, pTimeoutMs));
	}

	private static Socket connect(final String pHost, final int pPort, final int pTimeoutMs) throws IOException {
		final Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(pHost, pPort), pTimeoutMs);
			s.setSoTimeout(pTimeoutMs);
			return s;
		} catch (final IOException e) {
			s.close();
			throw e;
		}
	}

	public void setTimeOut_read(final int pMs) throws IOException {
		mSocket.setSoTimeout(pMs);
	}

	public void setTimeOut_linger(final int pMs) throws IOException {
		mSocket.setSoLinger(true, pMs / 1000);
	}

	public int readInt() throws IOException {
		return mIn.readInt();
	}
	public void writeInt(final int pValue) throws IOException {
		mOut.writeInt(pValue);
		flush();
	}

	public long readLong() throws IOException {
		return mIn.readLong();
	}
	public void writeLong(final long pValue) throws IOException {
		mOut.writeLong(pValue);
		flush();
	}

	public String readString() throws IOException {
		final byte[] bytes = new byte[mIn.readInt()];
		mIn.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
	public void writeString(final String pValue) throws IOException {
		final byte[] bytes = pValue.getBytes(StandardCharsets.UTF_8);
		mOut.writeInt(bytes.length);
		mOut.write(bytes);
		flush();
	}

	public <T extends Enum<T>> T readEnum(final Class<T> pEnumClass) throws IOException {
		final int ordinal = mIn.readInt();
		final T[] values = pEnumClass.getEnumConstants();
		if (ordinal < 0 || ordinal >= values.length) throw new IOException("Illegal ordinal " + ordinal + " for " + pEnumClass.getName());
		return values[ordinal];
	}
	public void writeEnum(final Enum<?> pValue) throws IOException {
		writeInt(pValue.ordinal());
	}

	/** Reads up to pLength bytes; returns -1 at the end of the stream. */
	public int read(final byte[] pBuffer, final int pOffset, final int pLength) throws IOException {
		return mIn.read(pBuffer, pOffset, pLength);
	}
	public void write(final byte[] pBuffer, final int pOffset, final int pLength) throws IOException {
		mOut.write(pBuffer, pOffset, pLength);
		flush();
	}

	public void flush() throws IOException {
		mOut.flush();
	}

	@Override public void close() throws IOException {
		try {
			if (!mSocket.isClosed()) flush();
		} finally {
			mSocket.close();
		}
	}
}
