/*
 * Runs one receiver callback per accepted socket on a thread that the constructor starts, so the
 * accept loop never waits for the callback.
 */
package jc.lib.io.net.autoserver;

import jc.lib.io.net.sockets.JcSocket;

public class Connection implements Runnable {

	final JcSocket mSock;
	final AutoServer.IConnectionReceiver mConnRec;

	Connection(JcSocket pSock, AutoServer.IConnectionReceiver pConnRec) {
		this.mSock=pSock;
		this.mConnRec=pConnRec;
		Thread t = new Thread(this);
		t.setName("AutoServer-Connection");
		t.start();
	}


	@Override
	public void run() {
		mConnRec.iConnectionReceiver_newConnection(mSock);
	}

}
