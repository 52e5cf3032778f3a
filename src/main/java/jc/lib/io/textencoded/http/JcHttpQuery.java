/*
 * Sends a raw request over a plain TCP socket, optionally streams extra data after it, then reads
 * the whole response and returns only what follows the first blank line, the body.
 * queryHTTP_getBody wraps a request target into a GET line and delegates to query_getBody.
 */
package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.stream.JcUStream;
import jc.lib.lang.JcULambda;
import jc.lib.lang.string.JcUString;

public class JcHttpQuery {

	/**
	 * For a target of "/a?b=1" the result is "GET /a?b=1 HTTP/1.0" plus the blank line; only this
	 * template's "?" is replaced, not any in the target.
	 */
	public static final String	DEFAULT_QUERY	= "GET ? HTTP/1.0\r\n\r\n";

	/**
	 * @param pListener - Listener which receives the number of bytes that are written to the server
	 * @param pOptionalDataSource - optional stream data that is appended the request.
	 */
	public static String queryHTTP_getBody(final String pHost, final int pPort, String pRequest, final int pTimeoutMs, final JcULambda.JcLambda_T<Long> pListener, final InputStream pOptionalDataSource) throws IOException {
		final String req = DEFAULT_QUERY.replace("?", pRequest);
		return query_getBody(pHost, pPort, req, pTimeoutMs, pListener, pOptionalDataSource);
	}

	@SuppressWarnings("resource")
	public static String query_getBody(final String pHost, final int pPort, final String pRequest, final int pTimeoutMs, final JcULambda.JcLambda_T<Long> pListener, final InputStream pOptionalDataSource) throws IOException {
		final InetSocketAddress address = new InetSocketAddress(pHost, pPort);
		try (Socket s = new Socket();) {
			// The one timeout value serves for lingering on close, for each read and for
			// connecting.
			s.setSoLinger(true, pTimeoutMs);
			s.setSoTimeout(pTimeoutMs);
			s.connect(address, pTimeoutMs);
			try (OutputStream sos = s.getOutputStream();) {
				sos.write(pRequest.getBytes());

				if (pOptionalDataSource != null)
					JcUStream.transfer(pOptionalDataSource, sos, pListener);
				sos.flush();
				final InputStream ist = s.getInputStream();
				String response = JcUInputStream.readAllString(ist);
				// Cuts at the first CRLF CRLF, which drops the status line and headers.
				response = JcUString.right_first(response, "\r\n\r\n"); //Entferne Header-Status/Weiterleitung um nur den Body zu erhalten
				return response;
			}
		}
	}
}
