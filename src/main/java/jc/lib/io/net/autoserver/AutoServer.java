/*
 * Listens on a TCP port and gives each accepted client, wrapped in a JcSocket, to a new Connection
 * that calls the receiver on its own thread.
 */
package jc.lib.io.net.autoserver;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import jc.lib.io.net.sockets.JcSocket;
import jc.lib.thread.JcThreads;

public class AutoServer {
	final ServerSocket mSock;
	final IConnectionReceiver mConnRec;
	
	private boolean mMayRun;
	
	public AutoServer(int pPort, IConnectionReceiver pConnRec) throws IOException {
		this.mSock = new ServerSocket(pPort);
		this.mConnRec = pConnRec;
		JcThreads.start(this, new Runnable() {
			@Override public void run() {
				AutoServer.this.running();
			}
		});
	}
	
	protected void running() {
		this.mMayRun=true;
		while (this.mMayRun) {
			try {
				// Blocks until a client connects. When stop() closes the socket, accept throws,
				// the exception is swallowed, and the loop ends because mMayRun is now false.
				Socket s = this.mSock.accept();
				JcSocket js = new JcSocket(s);
				new Connection(js, mConnRec);
			} catch (IOException e) {}
		}
	}
	
	public void stop() {
		this.mMayRun=false;
		try {
			this.mSock.close();
		} catch (IOException e) {}
	}	
	
	public interface IConnectionReceiver {
		public void iConnectionReceiver_newConnection(JcSocket pCon);
	}	
}
