/*
 * Builds HttpURLConnections for two jobs: multipart uploads and downloads that fall back through
 * proxies. For an upload, uploadStream writes a one-part multipart/form-data body into the
 * connection and hands it back, and uploadFile wraps a file and reads the response so the request
 * completes. For a download, getConnection first tries a direct connection through getConnection_,
 * then system proxies, then a saved proxy, then a manually chosen one. getConnection_ opens the
 * connection and, when asked, the response stream. getConnection__ sets auth, user agent and cache
 * settings, and it must run before anything is sent.
 */
package jc.lib.io.textencoded.http;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import jc.lib.io.net.auth.JcInternetCredentials;
import jc.lib.io.net.sockets.proxy.JcProxy;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.stream.JcUStream;

public class JcUHttpUrlConnection {

	private final static String charset = "UTF-8";
	private static final String CRLF = "\r\n"; // Line separator required by multipart/form-data.

	private JcUHttpUrlConnection() {
	}

	/**
	 * Uses a multipart connection to upload arbitrary input data to an url to which you passed credentials.
	 * @return the connection; the request is fired once the response is accessed
	 */
	public static HttpURLConnection uploadStream(final InputStream pSourceStream, final String pUploadScriptUrl, final JcHttpBasicAuth pHttpBasicAuth, final String pFileName) throws MalformedURLException, IOException {
		// The hex text of the current milliseconds serves as the part separator, so a value of 255
		// gives the boundary "ff".
		final String  boundary  = Long.toHexString(System.currentTimeMillis()); // Time based boundary value.
		final URL     url          = new URL(pUploadScriptUrl);
		final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
		// Authentication is optional, and null sends the request without it.
		if (pHttpBasicAuth!=null) {
			pHttpBasicAuth.applyTo(connection);
		}
		connection.setUseCaches(false);
		// Enabling output lets getOutputStream be called, and HttpURLConnection then sends the
		// request as a POST.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		// The writer and the raw stream share one output, and autoflush acts only on println, so
		// the explicit flush calls keep header text and binary bytes in order.
		try (OutputStream output = connection.getOutputStream();
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, charset), true);) {
			// Send binary file.
			writer.append("--" + boundary).append(CRLF);
			// The file name is placed inside the quotes exactly as given.
			writer.append("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"" + pFileName + "\"").append(CRLF);
			// For an unknown extension guessContentTypeFromName returns null, which string
			// concatenation writes as the literal text null.
			writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(pFileName)).append(CRLF);
			writer.append("Content-Transfer-Encoding: binary").append(CRLF);
			// The blank line ends the part headers, and the flush pushes them out before the raw
			// bytes.
			writer.append(CRLF).flush();
			// The file bytes go straight to the output stream, so the writer's UTF-8 encoding
			// never touches them.
			JcUStream.transfer(pSourceStream, output);
			output.flush(); // Important before continuing with writer!
			writer.append(CRLF).flush(); // CRLF is important! It indicates end of boundary.

			// End of multipart/form-data.
			writer.append("--" + boundary + "--").append(CRLF).flush();
		}

		// The body is written, but the caller must still read the response for the exchange to
		// finish.
		return connection;
	}

	/**
	 * See {@link #uploadStream(InputStream, String, JcHttpBasicAuth, String)}
	 */
	public static void uploadFile(final File pFile, final String pUploadScriptUrl, final JcHttpBasicAuth pHttpBasicAuth) throws MalformedURLException, IOException {
		// The file stays open until the response stream has been opened and closed.
		try (FileInputStream fis = new FileInputStream(pFile)) {
			uploadStream(fis, pUploadScriptUrl, pHttpBasicAuth, pFile.getName()).getInputStream().close(); // reading the response fires the request
		}
	}

	/**
	 * Each attempt opens the response stream only if pOpenInputStream is true. When it is false, a
	 * failure such as a bad proxy usually goes unnoticed here, and the fallback chain does not
	 * run.
	 */
	public static HttpURLConnection getConnection(final URI pFileUri, final JcHttpBasicAuth oHttpBasicAuth, final boolean pOpenInputStream) throws MalformedURLException, IOException {
		final URL file = pFileUri.toURL();
		try {
			return getConnection_(file, oHttpBasicAuth, pOpenInputStream, null);
		} catch (final Exception e) {
			// Any exception from the direct attempt lands here, not just proxy errors.
			System.out.println("JcHttpTransfer.downloadFile() hit problem with proxy, selecting...");
			final List<Proxy> proxies = JcProxy.getProxyies(pFileUri);
			// Each proxy that fails is skipped quietly, and the next one is tried.
			for (final Proxy proxy : proxies) {
				try {
					System.out.println("\tTrying sys proxy: " + proxy);
					return getConnection_(file, oHttpBasicAuth, pOpenInputStream, proxy);
				} catch (final Exception e1) {
				}
			}
			try {
				// Any exception from loading the saved settings or building the proxy falls
				// through to manual selection.
				final JcInternetCredentials c = JcInternetCredentials.load_noEx(JcUHttpUrlConnection.class,"proxy-config");
				final Proxy proxy = c.createProxy();
				System.out.println("\tTrying auto-saved manual proxy: " + proxy);
				return getConnection_(file, oHttpBasicAuth, pOpenInputStream, proxy);
			} catch (final Exception e2) {}
			try {
				// Manual selection is the last resort before giving up.
				final Proxy proxy = JcProxy.selectManualProxy(JcUHttpUrlConnection.class);
				System.out.println("\tTrying manual proxy: " + proxy);
				return getConnection_(file, oHttpBasicAuth, pOpenInputStream, proxy);
			} catch (final Exception e3) {}
			// Only the first, direct failure is kept as the cause, and later failures are dropped.
			throw new IOException("Could not proxy to '"+pFileUri+"'!", e);
		}
	}

	/**
	 *
	 * @param oHttpBasicAuth optional authentication information
	 * @param pOpenInputStream if 'true' the input stream is opened before returning, which fires the request and registers the proxy as working
	 * @param pProxy optional proxy
	 * @return the configured HttpURLConnection
	 */
	private static HttpURLConnection getConnection_(final URL pUrl, final JcHttpBasicAuth oHttpBasicAuth, final boolean pOpenInputStream, final Proxy pProxy) throws IOException {
		// A null proxy uses plain openConnection, which follows the default proxy selection.
		final HttpURLConnection httpConn = (HttpURLConnection) (pProxy == null ? pUrl.openConnection() : pUrl.openConnection(pProxy));
		getConnection__(httpConn, oHttpBasicAuth);
		// Opening the input stream sends the request, so this is the only point where a connection
		// failure can surface and trigger the caller's fallback.
		if (pOpenInputStream) {
			httpConn.getInputStream();
			// Registration happens only after the response stream opened, and pProxy is null for a
			// direct connection.
			JcProxy.registerWorkingProxy(pUrl, pProxy);
		}
		return httpConn;
	}

	/**
	 * Request properties must be set before the connection is made, so this runs right after
	 * openConnection and before any stream is opened.
	 */
	private static HttpURLConnection getConnection__(final HttpURLConnection pHttpURLConnection, final JcHttpBasicAuth oHttpBasicAuth) {
		if (oHttpBasicAuth != null)
			oHttpBasicAuth.applyTo(pHttpURLConnection);
		JcEHttpUserAgentType.getDefaultUserAgent().applyRequestProperties(pHttpURLConnection);


		pHttpURLConnection.setUseCaches(false);
		// Leaving output disabled keeps the request a GET.
		pHttpURLConnection.setDoOutput(false);
		return pHttpURLConnection;
	}

	/**
	 * Only the upload test runs, and testDownload stays unused.
	 */
	public static void main(final String[] args) throws MalformedURLException, IOException {
		testUpload(JcHttpBasicAuth.CBSOFT);
		System.out.println("OK!");
	}

	@SuppressWarnings("unused")
	private static void testDownload(final JcHttpBasicAuth pBa) throws MalformedURLException, IOException, URISyntaxException {
		System.out.println("JcHttpTransfer.testDownload()");
		final URI uri = new URI("repository/bier.txt");
		// Passing true makes the request go out during setup, so the proxy fallback applies.
		final HttpURLConnection conn = getConnection(uri,pBa,true);
		final String s = JcUUrlConnection.downloadDataAsString(conn);
		System.out.println(s);
	}

	/**
	 * Builds a body of 30,001 lines in memory, uploads it, then prints the error stream followed
	 * by the response.
	 */
	private static void testUpload(final JcHttpBasicAuth pBa) throws MalformedURLException, IOException {
		System.out.println("JcHttpTransfer.testUpload()");
		// The timestamp makes the first line differ on each run.
		String message = "Hey man, wo ist mein Auto fuck!? " + System.currentTimeMillis();
		message += "<br />"+CRLF;
		for (int i = 0; i < 30_000; i++) {
			message += "Hey man, wo ist mein Auto fuck!? " + i + "<br />"+CRLF;
		}
		final InputStream is = new ByteArrayInputStream(message.getBytes("UTF-8"));
		System.out.println("Uploading...");
		final HttpURLConnection conn = JcUHttpUrlConnection.uploadStream(is, "sys_upload.php?pFileName={pName}", pBa, "lol/ficken.txt");
		System.out.println("Upload done.");

		// getErrorStream does not send the request, and it returns null when there is no error
		// response to read.
		final InputStream errStream = conn.getErrorStream();
		final String error = errStream==null?null:JcUInputStream.readAllString(errStream);
		System.out.println("\n\nERROR: " + error);

		// getInputStream throws an IOException if the server answers with an error status.
		final InputStream inStream = conn.getInputStream();
		final String response = inStream==null?null:JcUInputStream.readAllString(conn.getInputStream());
		System.out.println("\n\nRESPONSE: " + response);

		System.out.println("JcHttpTransfer.testUpload() Done");
	}

}
