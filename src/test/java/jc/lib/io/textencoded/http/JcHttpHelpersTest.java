/*
 * Runs the HTTP helpers against an in-process server bound to a free loopback port. Of its three
 * routes, /text demands an exact Authorization header, /upload records the body and content type
 * it receives, and /plain always answers. Handlers store what they saw in sSeen, which a test
 * reads after its request returns. Further tests cover the proxy dialog that follows a refused
 * connection, raw socket queries, zDL downloads, URL helpers and mains run in child JVMs.
 */
package jc.lib.io.textencoded.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jc.lib.io.net.JcNetTestChild;
import jc.lib.io.net.auth.JcInternetCredentialConfigPanel;
import jc.lib.io.net.download.zDL;
import jc.lib.io.net.url.JcURL;
import jc.lib.io.net.url.JcUUrl;
import jc.test.JcUSwingTest;

/** HTTP helpers against a JDK HttpServer on loopback. */
@Timeout(30)
class JcHttpHelpersTest {

	/**
	 * Exact Authorization value that /text and /upload compare against.
	 */
	private static final String			AUTH		= "Basic dXNlcjpwdw==";	// user:pw
	/**
	 * Non-ASCII text, so a result is only correct if the charset from Content-Type is honoured.
	 */
	private static final String			TEXT		= "Gr\u00fc\u00dfe";
	static HttpServer					sServer;
	static String						sBase;
	/**
	 * Written by server handler threads and read by test threads, hence a concurrent map. Its keys
	 * are agent, upload and uploadType.
	 */
	static final Map<String, String>	sSeen		= new ConcurrentHashMap<>();

	@BeforeAll static void startServer() throws IOException {
		// Unless already set, preferences are stored under a fresh temp directory for this run.
		if (System.getProperty("java.util.prefs.userRoot") == null) System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		// Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
		sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		sServer.createContext("/text", x -> {
			sSeen.put("agent", String.valueOf(x.getRequestHeaders().getFirst("User-Agent")));
			// A wrong or absent header gets 401.
			if (!AUTH.equals(x.getRequestHeaders().getFirst("Authorization"))) answer(x, 401, "text/plain", "no");
			else answer(x, 200, "text/plain; charset=UTF-8", TEXT);
		});
		sServer.createContext("/upload", x -> {
			sSeen.put("upload", new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			sSeen.put("uploadType", x.getRequestHeaders().getFirst("Content-Type"));
			// The body is stored before the credential is checked, so even a refused upload leaves
			// it in sSeen.
			answer(x, AUTH.equals(x.getRequestHeaders().getFirst("Authorization")) ? 200 : 401, "text/plain", "stored");
		});
		sServer.createContext("/plain", x -> answer(x, 200, "text/plain", "hello body"));
		sServer.start();
		// Built from the port actually bound, which is only known after create.
		sBase = "http://127.0.0.1:" + sServer.getAddress().getPort();
	}

	/**
	 * Declares the exact length and asks for the connection to close, then closes the exchange so
	 * the client sees the end of the reply.
	 */
	private static void answer(final HttpExchange pX, final int pCode, final String pType, final String pBody) throws IOException {
		final byte[] b = pBody.getBytes(StandardCharsets.UTF_8);
		pX.getResponseHeaders().add("Content-Type", pType);
		pX.getResponseHeaders().add("Connection", "close");
		pX.sendResponseHeaders(pCode, b.length);
		pX.getResponseBody().write(b);
		pX.close();
	}

	@AfterAll static void stopServer() {
		sServer.stop(0);
	}

	@Test void downloadWithBasicAuth() throws Exception {
		assertEquals(TEXT, JcUHttp.downloadString(new URI(sBase + "/text"), new JcHttpBasicAuth("user", "pw")));
		// The User-Agent the server received equals the value of the default agent's first request
		// property.
		assertEquals(JcEHttpUserAgentType.getDefaultUserAgent().getRequestProperties()[0].getSecond(), sSeen.get("agent"));

		final URLConnection c = new URL(sBase + "/text").openConnection();
		JcUUrlConnection.applyBasicAuth(c, "user", "pw".toCharArray());
		assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), JcUUrlConnection.downloadData(c));
		// The charset comes from the Content-Type parameter; /plain sends none, so the result is
		// null.
		assertEquals("UTF-8", JcUUrlConnection.getEncoding(c));
		assertNull(JcUUrlConnection.getEncoding(new URL(sBase + "/plain").openConnection()));
	}

	@Test void multipartUploadWithBasicAuth() throws Exception {
		final HttpURLConnection c = JcUHttpUrlConnection.uploadStream(new ByteArrayInputStream("line one\nline two".getBytes()), sBase + "/upload", new JcHttpBasicAuth("user", "pw"), "notes.txt");
		assertEquals(200, c.getResponseCode());
		// The boundary is cut from the Content-Type header. The body must open with "--boundary"
		// and close with "--boundary--" right after the file content.
		final String boundary = sSeen.get("uploadType").replaceFirst(".*boundary=", "");
		final String body = sSeen.get("upload");
		assertTrue(body.startsWith("--" + boundary + "\r\n"), body);
		assertTrue(body.contains("filename=\"notes.txt\"") && body.contains("\r\n\r\nline one\nline two\r\n--" + boundary + "--"), body);
	}

	@Test void uploadFileSendsTheFile(@TempDir final File pDir) throws Exception {
		final File f = Files.write(new File(pDir, "data.txt").toPath(), "file body".getBytes()).toFile();
		JcUHttpUrlConnection.uploadFile(f, sBase + "/upload", new JcHttpBasicAuth("user", "pw"));
		assertTrue(sSeen.get("upload").contains("filename=\"data.txt\"") && sSeen.get("upload").contains("\r\n\r\nfile body\r\n"), sSeen.get("upload"));
		// Without credentials the server answers 401, and uploadFile throws IOException.
		assertThrows(IOException.class, () -> JcUHttpUrlConnection.uploadFile(f, sBase + "/upload", null), "401 surfaces");
	}

	/**
	 * A refused request falls back to the system proxies, then asks for a manual proxy: cancelling ends in an IOException,
	 * a proxy entered there (this HTTP server) carries the request and is used again without asking.
	 */
	@Test void refusedRequestAsksForProxy() throws Exception {
		// A free port has no listener, so the connection is refused and the fallback path starts.
		final URI target = new URI("http://127.0.0.1:" + JcNetTestChild.freePort() + "/text");
		final JcHttpBasicAuth auth = new JcHttpBasicAuth("user", "pw");
		final AtomicReference<Throwable> err = new AtomicReference<>();
		Thread t = JcUSwingTest.start(() -> JcUHttp.downloadString(target, auth), err);
		// First run: cancelling the dialog ends the call with an IOException whose message starts
		// with "Could not proxy".
		JcUSwingTest.click(JcUSwingTest.waitForComponent(JPasswordField.class), "Cancel");
		t.join(10_000);
		assertTrue(err.get() instanceof IOException && err.get().getMessage().startsWith("Could not proxy"), String.valueOf(err.get()));

		final AtomicReference<String> got = new AtomicReference<>();
		t = JcUSwingTest.start(() -> got.set(JcUHttp.downloadString(target, auth)), err);
		final JcInternetCredentialConfigPanel p = JcUSwingTest.waitForComponent(JcInternetCredentialConfigPanel.class);
		JcUSwingTest.onEdt(() -> {
			// Chooses an HTTP proxy and enters this server's host and port in the first two text
			// fields, so it receives the request meant for the refused port.
			JcUSwingTest.find(p, JComboBox.class, x -> true).setSelectedItem(Proxy.Type.HTTP);
			final List<JTextField> f = JcUSwingTest.findAll(p, JTextField.class);
			f.get(0).setText("127.0.0.1");
			f.get(1).setText("" + sServer.getAddress().getPort());
		});
		JcUSwingTest.click(p, "OK");
		t.join(10_000);
		assertEquals(TEXT, got.get());
		// The third call, on the test thread, gets the text without any dialog, which shows the
		// entered proxy is reused.
		assertEquals(TEXT, JcUHttp.downloadString(target, auth), "no dialog the second time");
	}

	@Test void rawQueryAndZdl(@TempDir final File pDir) throws Exception {
		final int port = sServer.getAddress().getPort();
		// Returns only the body, without the status line or headers.
		assertEquals("hello body", JcHttpQuery.queryHTTP_getBody("127.0.0.1", port, "/plain", 3000, null, null));

		final zDL dl = new zDL(sBase + "/plain");
		dl.setTimeOut_Connect(3000);
		dl.setTimeOut_Receive(3000);
		// download ends each line with \n, hence the trailing newline.
		assertEquals("hello body\n", dl.download());

		final File f = new File(pDir, "plain.txt");
		// downloadToFile writes the body, plus a .header file holding the status line.
		new zDL(sBase + "/plain").downloadToFile(f);
		assertEquals("hello body", new String(Files.readAllBytes(f.toPath())));
		assertTrue(new String(Files.readAllBytes(new File(pDir, "plain.txt.header").toPath())).contains("200 OK"));

		// No context matches /none, so the server answers 404, which surfaces as
		// FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> new zDL(sBase + "/none").download());
	}

	@Test void urls() throws Exception {
		// createUrl contacts the host: a reachable one yields the URL, and the closed port throws
		// ConnectException.
		assertEquals(new URL(sBase + "/text"), JcUUrl.createUrl(sBase + "/text", JcEHttpUserAgentType.MOZILLA_4));
		final int closed = JcNetTestChild.freePort();
		assertThrows(ConnectException.class, () -> JcUUrl.createUrl("http://127.0.0.1:" + closed + "/", JcEHttpUserAgentType.MOZILLA_4));
		// A relative path replaces the last segment and drops the query, while a leading slash
		// replaces the whole path.
		assertEquals("http://a.example/x/b/c.html", JcUUrl.mergeBaseWithUrl("http://a.example/x/y.html?q=1", "b/c.html"));
		assertEquals("http://a.example/b.html", JcUUrl.mergeBaseWithUrl("http://a.example/x/y.html", "/b.html"));
		assertEquals("joe", JcUUrl.getRelativePath("BLA/", "BLA/joe"));
		// With all seven flags true, the URL is rebuilt exactly as it was given.
		assertEquals("http://a.example/x/y.html", new JcURL("http://a.example/x/y.html").toString(true, true, true, true, true, true, true));
		assertEquals("http://a.example/x/stars/joe.png", JcUUrl.getRelativePath("http://a.example/x/y.html", "stars/joe.png"));
	}

	@Test void escaperAndUrlMains(@TempDir final File pDir) throws Exception {
		new File(pDir, "dat").mkdirs(); // JcHttpEscaper writes its code list to dat/
		// Each main runs in a child JVM whose working directory is pDir, which is why the
		// escaper's file appears under pDir/dat.
		try (JcNetTestChild c = new JcNetTestChild(pDir, JcHttpEscaper.class)) {
			final String out = c.waitForExit(15_000);
			assertTrue(out.contains("Hallo Liebe Welt!\nich <glaube> dass _ wir - alle . lustig ; sind!") && out.contains("All data written!"), out);
		}
		assertTrue(new File(pDir, "dat/JcEscaper.txt.txt").length() > 0);
		try (JcNetTestChild c = new JcNetTestChild(pDir, JcURL.class)) {
			final String out = c.waitForExit(15_000);
			assertTrue(out.contains("And became:\thttps://bla.google.de:8181/road/to/hell/satan.666?wtfManInnit") && out.contains("Port:\t\t8181"), out);
		}
	}
}
