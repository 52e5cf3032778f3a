/*
 * Example transaction that checks both sides use the same VERSION number. It adds no data of its
 * own to the request. The handling hook writes a success response and then the int. The receiving
 * hook reads that int and throws if it differs from the local constant.
 */
package jc.lib.io.net.comm.basic.examples;

import java.io.IOException;

import jc.lib.io.net.comm.basic.JcNetComTransactionABC;
import jc.lib.io.net.sockets.JcSocket;

public class VersionCheckTransaction extends JcNetComTransactionABC <TransactionTypeExample, VersionCheckTransaction> {

	public static final int VERSION = 234;

	/**
	 * Fixes the transaction type to CHECK_VERSION, so callers only supply the socket.
	 */
	protected VersionCheckTransaction(JcSocket pSocket) {
		super(pSocket, TransactionTypeExample.CHECK_VERSION);
	}

	@Override
	protected void sendAdditionalRequestData(JcSocket pSocket) {
		// nothing
	}

	@Override
	protected void handleAdditionalRequestData(JcSocket pSocket) throws IOException {
		// The success marker is written before the int, and the int is the only extra value this
		// transaction puts on the socket.
		writeSuccessResponse();
		pSocket.writeInt(VERSION);
	}

	@Override
	protected void receiveAdditionalResponseData(JcSocket pSocket ) throws IOException {
		// Reads exactly the one int the handler writes; for example, a remote 233 against a local
		// 234 throws IllegalStateException.
		final int version = pSocket.readInt();
		if (version != VERSION) 
			throw new IllegalStateException ("Wrong Version: local:"+VERSION+", remote:"+version);
	}

}
