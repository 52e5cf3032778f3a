/*
 * Helpers for HTTP text and connections. Query strings are built from option pairs. Raw headers
 * are read from a JcByteBuffer: findHeaderEndPos locates the blank line ending the header, and
 * getHeaderLines reads the bytes up to it and splits them into lines. Paths are split from
 * parameters and joined with slashes, and times are formatted for headers. The download methods
 * open a connection through JcUHttpUrlConnection, optionally with basic auth, and return its
 * content as a String, bytes or stream.
 */
package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;

import jc.lib.io.bytes.buffer.JcByteBuffer;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.lang.JcUArray;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.string.JcUString;

public class JcUHttp {
	public static final String LINEBREAK = "<br />\n";

	public static String compileOptions(String... pOptions) {
		// Options ("a=1", "b=2") yield "?a=1&b=2"; no options yield "".
		String link = "";
		boolean isFirst = true;
		for (final String o : pOptions) {
			link += (isFirst ? "?" : "&") + o;
			isFirst = false;
		}
		return link;
	}

	/**
	 * CR LF CR LF, the blank line that ends an HTTP header block.
	 */
	public static final byte END_OF_HEADER[] = new byte[] { 13, 10, 13, 10 };
	public static final String NEW_LINE = "\r\n";

	/**
	 * Thrown by function {@link JcUHttp#findHeaderEndPos(JcByteBuffer, String)}.
	 */
	public static class HeaderEndPosNotFoundException extends IOException{
		private static final long serialVersionUID = -6290551001568505606L;
		public HeaderEndPosNotFoundException(final String pInfo) {
			super(pInfo);
		}
	}

	/**
	 * This function loops around {@link JcByteBuffer#getFrame(int)} until the End of the Header is reached.
	 * @return -1 if stream does not provide more data
	 * @throws HeaderEndPosNotFoundException if the end of the header is not found within 1000 loops
	 * @param pInfo - message of the exception
	 */
	public static int findHeaderEndPos(final JcByteBuffer pByteBuffer, final String pInfo) throws HeaderEndPosNotFoundException {
		int counter = 0;
		while (true) {
			// Bounds the retries so a frame that never contains the terminator fails with pInfo
			// instead of looping forever.
			if (++counter>1000) throw new HeaderEndPosNotFoundException(pInfo); // Debugging: if cycles > threshold, then maybe endless loop without returning any result...
			System.out.println("JcUHttp.findHeaderEndPos() looping inside with "+pByteBuffer);
			// A false result means the stream has no more data, reported as -1.
			final boolean available = pByteBuffer.waitForAvailableData(0);
			if (!available)
				return -1;
			pByteBuffer.ensureNotClosed();
			final byte[] frame = pByteBuffer.getFrame(0);
			// Searches only the current frame; on no match the loop waits again and rechecks.
			final int pos = JcUArray.findPositionInArray(END_OF_HEADER, frame);
			if (pos == -1)
				continue;
			return pos;
		}
	}

	public static String[] getHeaderLines(final JcByteBuffer pByteBuffer, final int pHeaderEndPos) {
		final byte[] bytes = new byte[pHeaderEndPos];
		try {
			// Reads through a fresh stream from the buffer; an IOException is swallowed, so any
			// unread tail of the array stays zero bytes.
			JcUInputStream.readBytesFully(pByteBuffer.createInputStream(), bytes, 0, pHeaderEndPos);
		} catch (@SuppressWarnings("unused") final IOException e) {}
		// Decodes with the platform default charset.
		final String headerString = new String(bytes);
		final String[] lines = JcUString.toLines(headerString);
		return lines;
	}

	public static String[] getHeaderLines(final JcByteBuffer pByteBuffer) throws HeaderEndPosNotFoundException {
		final int headerEndPos = findHeaderEndPos(pByteBuffer, "[call from getHeaderLines()]");
		// A negative position means the stream ended, so an empty array is returned instead of
		// reading.
		if (headerEndPos < 0) return new String[0];
		return getHeaderLines(pByteBuffer, headerEndPos);
	}

	public static String[] splitPathFromParams(String pRequest) {
		// Each '&' becomes '?' before the split, so "/p?a=1&b=2" gives ["/p", "a=1?b=2"]; with no
		// '?' the result has one element.
		final String file = pRequest.replace('&', '?');
		final String[] tmp = file.split("\\?", 2);
		return tmp;
	}

	public static String getHttpTime(final long pMillis) {
		final String text = JcUDate.createHttpFormat().format(new Long(pMillis));
		return text;
	}
	
	/**
	 * Joins path parts with one slash between them, so ("a", "b") gives "a/b" and ("a/", "b")
	 * gives "a/b". Later null or empty parts are skipped, and a single part is returned unchanged.
	 */
	public static String join(final String... pParams) {
		if (pParams == null)
			return null;
		if (pParams.length == 1)
			return pParams[0];
		final StringBuilder sb = new StringBuilder();
		sb.append(pParams[0]);
		for (int i = 1; i < pParams.length; i++) {
			final String param = pParams[i];
			if (param == null || param.length() < 1)
				continue;
			if (sb.charAt(sb.length()-1) != '/' && !param.startsWith("/"))
				sb.append('/');
			sb.append(param);
		}
		return sb.toString();
	}
	
	public static String downloadString(final URI pURI, final JcHttpBasicAuth oBasicAuth) throws IOException {
		// Passes true so the connection is opened with its input stream ready for
		// downloadDataAsString.
		final HttpURLConnection connection = getConnection(pURI, oBasicAuth, true);		
		final String ret = JcUUrlConnection.downloadDataAsString(connection);
		return ret;
	}
	public static byte[] downloadBytes(final URI pURI, final JcHttpBasicAuth oBasicAuth) throws IOException {
		final HttpURLConnection connection = getConnection(pURI, oBasicAuth, true);		
		final byte[] ret = JcUUrlConnection.downloadData(connection);
		return ret;
	}

	
	public static HttpURLConnection getConnection(final URI pURI, final JcHttpBasicAuth oBasicAuth, final boolean pOpenInputStream) throws MalformedURLException, IOException {
		return JcUHttpUrlConnection.getConnection(pURI, oBasicAuth, pOpenInputStream);
	}
	
	
	public static InputStream getDownloadStream(final URI pURI, final JcHttpBasicAuth oBasicAuth, final boolean pOpenInputStream) throws IOException {
		final HttpURLConnection conn = getConnection(pURI, oBasicAuth, pOpenInputStream);
		return conn.getInputStream();
	}
}
