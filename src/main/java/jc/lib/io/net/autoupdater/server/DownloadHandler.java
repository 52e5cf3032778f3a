/*
 * Serves one file to a single client over its own TCP port. The constructor binds a server socket,
 * opens the file and starts a thread that runs run(), which waits for one connection, streams the
 * whole file in 200 KB chunks, then closes the file, streams and both sockets. Callers use
 * getPort() to tell the client where to connect.
 */
package jc.lib.io.net.autoupdater.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import jc.lib.io.stream.JcUStream;

public class DownloadHandler implements Runnable {
	private static final int MAX_ACCEPT_TIMEOUT_MS = 6000;
	static final int BUFFER_SIZE = 1024 * 200;

	final ServerSocket mSs;
	final FileInputStream mFis;
	private Socket mSock;
	DownloadHandler(File pFileToTransmit) throws IOException {
		// Port 0 lets the system choose a free port, so the real number is only known after
		// binding.
		this.mSs = new ServerSocket(0);
		this.mFis = new FileInputStream(pFileToTransmit);
		System.out.println(new StringBuilder().append("Opened socket ").append(this.mSs.getLocalPort()).append(" for ").append(pFileToTransmit).append(" with ").append(pFileToTransmit.length() / 1024).append(" KB").toString());
		final Thread t = new Thread(this);
		t.setName(new StringBuilder().append("DownloadHandler for file ").append(pFileToTransmit).append(" on port ").append(this.mSs.getLocalPort()).toString());
		t.start();
	}
	public Integer getPort() { return Integer.valueOf(this.mSs.getLocalPort()); }

	@Override public void run() {
		OutputStream sos = null;
		try {
			// If nobody connects within 6000 ms, accept throws; the finally block still closes the
			// file and the server socket.
			this.mSs.setSoTimeout(MAX_ACCEPT_TIMEOUT_MS);
			this.mSock = this.mSs.accept();
			sos = this.mSock.getOutputStream();
			final byte[] buffer = new byte[BUFFER_SIZE];
			while (true) {
				final int bytesBuffered = this.mFis.read(buffer);
				// -1 marks the end of the file, and each write sends only the bytes actually read.
				if (bytesBuffered == -1) break;
				sos.write(buffer, 0, bytesBuffered);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			JcUStream.close(this.mFis, sos, this.mSock);
			try { this.mSs.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
}
