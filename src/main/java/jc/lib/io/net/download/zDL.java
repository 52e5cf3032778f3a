/*
 * Fetches a URL over a raw TCP socket by writing an HTTP/1.0 GET request itself and reading the
 * reply. It can return the body as text or stream it to a file while reporting progress to
 * listeners. Both download methods first call prepDL, which connects using the configured
 * timeouts, sends the request and consumes the header. The body is then read from the same shared
 * `_in` stream. Timeouts must be set before a download call, because prepDL reads them at connect
 * time. The socket is created once in the constructor and closed after a download, so a second
 * download on the same instance would try to connect that closed socket.
 */
package jc.lib.io.net.download;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;

import jc.lib.io.JcReader;
import jc.lib.observer.JcObservableIf;
import jc.lib.observer.JcProgressListenerIf;

public class zDL implements JcObservableIf<JcProgressListenerIf<Object>> {


	private final URL				_url;
	private final Socket			_sock;
	private OutputStream			_out;
	private InputStream				_in;
	private final SocketAddress		_adr;

	/**
	 * Both timeouts are in milliseconds and go straight to Socket.connect and setSoTimeout, where
	 * 0 means wait without limit.
	 */
	private int _timeOut_Connect = 0;
	private int _timeOut_Receive = 0;

	public zDL(final String uri) throws MalformedURLException, IOException {
		this(new URL(uri));
	}

	public zDL(final URL url) {
		_url = url;
		final String host = _url.getHost();
		int port = _url.getPort();
		if (port == -1) {
			port = _url.getDefaultPort();
		}
		System.out.println("@H=" + host + " @P=" + port);
		// Constructing InetSocketAddress resolves the host name now, at construction, not at
		// download time.
		_adr = new InetSocketAddress(host, port);

		_sock = new Socket();

	}

	/**
	 * Returns the URL, the request sent and the header lines as one text block. downloadToFile
	 * stores this block and scans it for Content-Length.
	 */
	private String prepDL() throws IOException {

		_sock.connect(_adr, _timeOut_Connect);
		_sock.setSoTimeout(_timeOut_Receive);

		_out = _sock.getOutputStream();
		_in = _sock.getInputStream();

		final String getStr = sendGET();

		final StringBuilder header = new StringBuilder();
		final JcReader r = new JcReader(_in);
		while (true) {
			final String tmp = r.readLine();
			// An empty line ends the HTTP header; the status is checked only then, against
			// everything collected so far.
			if (tmp.length() < 1) {
				final String hdr = header.toString();
				// Any header containing "200 OK" passes, as in "HTTP/1.1 200 OK"; a 404 or a
				// redirect throws, with the server's header in the message.
				final boolean isValidHTTPReponseHeader = hdr.contains("200 OK");
				if (isValidHTTPReponseHeader) {
					break;
				}
				throw new FileNotFoundException("Remote file \n" + _url.getHost() + _url.getPath() + "\ncould not be downloaded from server!\n\nServer message:\n" + hdr);
			}
			header.append(tmp + "\n");
		}
		return _url + "\n\n" + getStr + header.toString();
	}

	/**
	 * Matches the case-sensitive prefix and needs exactly two parts after splitting on ':'.
	 * "Content-Length: 1234" gives 1234; an absent header gives 0.
	 */
	private static int getExpSizeFromHeader(final String pHeader) {
		final String[] sa = pHeader.split("\n");
		for (final String s : sa) {
			if (s.startsWith("Content-Length:")) {
				final String[] hs = s.split(":");
				if (hs.length == 2) {
					return Integer.parseInt(hs[1].trim());
				}
			}
		}
		return 0;
	}

	private String sendGET() throws IOException {
		// getFile includes the query string; the leading slash is forced so that an empty path
		// becomes "/".
		final String file = _url.getFile().startsWith("/") ? _url.getFile() : "/" + _url.getFile();
		// With HTTP/1.0 and "Connection: Close" the server ends the connection after the body,
		// which is how both read loops detect the end.
		final String get = "GET " + file + " HTTP/1.0\n" + "Host: " + _url.getHost() + "\n" + "Connection: Close\n" + "\n";
		_out.write(get.getBytes());
		return get;
	}

	private void close() {
		try {
			if (_in != null) {
				_in.close();
			}
			if (_out != null) {
				_out.close();
			}
			if (_sock != null) {
				_sock.close();
			}
		} catch (final IOException ex) {}
	}

	public void setTimeOut_Connect(final int pTimeMS) {
		_timeOut_Connect = pTimeMS;
	}

	public void setTimeOut_Receive(final int pTimeMS) {
		_timeOut_Receive = pTimeMS;
	}

	/**
	 * Returns the body re-joined line by line with "\n", so original line endings are normalised
	 * and a trailing "\n" is added; the socket is closed even on failure.
	 */
	public String download() throws IOException {
		try {
			prepDL();
			final InputStreamReader r = new InputStreamReader(_in);
			final BufferedReader br = new BufferedReader(r);
			final StringBuilder sb = new StringBuilder();
			while (true) {
				final String recv = br.readLine();
				if (recv == null) {
					break;
				}
				sb.append(recv + "\n");
			}
			return sb.toString();
		} finally {
			close();
		}
	}

	/**
	 * Besides the target file, writes the header block to a sibling file with ".header" appended,
	 * e.g. "a.zip.header".
	 */
	public void downloadToFile(final File file) throws IOException {
		try (FileOutputStream fo = new FileOutputStream(file)) {
			final String header = prepDL();

			final int expSize = getExpSizeFromHeader(header);

			try (FileOutputStream foTmp = new FileOutputStream(file + ".header");) {
				foTmp.write(header.toString().getBytes());
			}

			final int bufSize = 200000;
			final byte[] buf = new byte[bufSize];

			int totalDone = 0;
			while (true) {
				// Each read returns up to 200000 bytes. Listeners get the running byte total and
				// the expected size, which is 0 when no Content-Length was sent.
				final int recSize = _in.read(buf);
				if (recSize == -1) {
					break;
				}
				fo.write(buf, 0, recSize);
				totalDone += recSize;

				for (final JcProgressListenerIf<Object> l : getListeners()) {
					l.update(totalDone, expSize);
				}

			}
			close();
		}
	}

	@Override
	public String toString() {
		return _url.toString();
	}

	@Override
	protected void finalize() {
		close();
		try {
			super.finalize();
		} catch (final Throwable e) {}
	}

	/**
	 * The live list is returned, so callers register and remove listeners by changing it directly.
	 */
	private final ArrayList<JcProgressListenerIf<Object>> _observers = new ArrayList<>();
	@Override public ArrayList<JcProgressListenerIf<Object>> getListeners() {
		return this._observers;
	}
}
