/*
 * Runs one framed request-response exchange over a JcSocket, where each frame is three enums:
 * response type, transaction state and task code. The client calls runClient, which writes a
 * REQUEST frame plus subclass data, then reads and checks the RESPONSE frame before the subclass
 * parses the reply. The server calls runServer, whose subclass handler writes the reply; a
 * JcNetComInternalException from it is answered with a FAIL frame carrying the exception text.
 */
package jc.lib.io.net.comm.basic;

import java.io.IOException;

import jc.lib.io.net.comm.basic.tools.JcNetComInternalException;
import jc.lib.io.net.comm.basic.tools.JcNetComResponseType;
import jc.lib.io.net.comm.basic.tools.JcNetComTransactionState;
import jc.lib.io.net.sockets.JcSocket;

public abstract class JcNetComTransactionABC <TaskCode extends Enum<TaskCode>, U> {

	protected final JcSocket	mSocket;
	protected final TaskCode	mTaskCode;

	/**
	 * Reads a frame in the order writeFrame writes it; the task code is read even on FAIL so the
	 * stream sits at the error string, which is then read and thrown. Returns the task code,
	 * letting a caller learn it before choosing a transaction.
	 */
	public static final <T extends Enum<T>> T readFrame(JcSocket mSocket, JcNetComTransactionState pState, final Class<T> pEnumClass) throws JcNetComInternalException, IOException {
		// 1) Read & check response code
		final JcNetComResponseType	type	= mSocket.readEnum(JcNetComResponseType.class);
		// 2) Read & check Action type code
		final JcNetComTransactionState	state	= mSocket.readEnum(JcNetComTransactionState.class);
		if (state!= pState) throw new JcNetComInternalException(new StringBuilder()
				.append("Wrong Action Type Code: Expected ")
				.append(pState)
				.append(", got ")
				.append(state)
				.append(" instead!!")
				.toString());
		// 3) Read T
		final T op = mSocket.readEnum(pEnumClass);
		// 4) handle ERROR & Exit
		if (type == JcNetComResponseType.FAIL) {
			final String errorMessage = mSocket.readString();
			throw new JcNetComInternalException(new StringBuilder().append("Server error: ").append(errorMessage).toString());
		}
		return op;
	}
	protected JcNetComTransactionABC(final JcSocket pSocket, final TaskCode pTaskCode) {
		System.out.println("JcNetComTransactionABC.JcNetComTransactionABC()");
		this.mSocket	= pSocket;
		this.mTaskCode	= pTaskCode;
	}

	/** Client request-response */
	public U runClient() throws IOException {
		sendRequest();
		receiveResponse();
		// The cast returns this as U, so a subclass binding U to itself gets its own type back,
		// holding the received data.
		return (U) this;
	}
	/** Server request handling */
	public U runServer() throws IOException {
		handleRequest();
		return (U) this;
	}
	public void sendRequest() throws IOException {
		System.out.println("JcNetComTransactionABC.sendRequest()");
		writeFrame(JcNetComResponseType.SUCCESS, JcNetComTransactionState.REQUEST);
		sendAdditionalRequestData(this.mSocket);
		this.mSocket.flush();
	}
	/**
	 * Reads no frame itself, so the REQUEST frame must already have been consumed, for example by
	 * readFrame; the handler must write the RESPONSE frame, for example with writeSuccessResponse,
	 * before its reply data.
	 */
	public void handleRequest() throws IOException {
		System.out.println("JcNetComTransactionABC.handleRequest()");
		try {
			handleAdditionalRequestData(this.mSocket);
			this.mSocket.flush();
		} catch (final JcNetComInternalException e) {
			// Caught and re-sent
			System.err.println("Caught and re-sent error:----------------------");
			e.printStackTrace();
			System.err.println("-----------------------------------------------");
			System.err.println();
			writeFailResponse(e);
		}
	}
	public void receiveResponse() throws IOException {
		System.out.println("JcNetComTransactionABC.receiveResponse()");
		readAndCheckFrame(JcNetComTransactionState.RESPONSE);
		receiveAdditionalResponseData(this.mSocket); // Override this in subclass to receive additional response data
	}


	private void writeFrame(JcNetComResponseType pResponseType, JcNetComTransactionState pState) throws IOException {
		this.mSocket.writeEnum(pResponseType);
		this.mSocket.writeEnum(pState);
		this.mSocket.writeEnum(this.mTaskCode);
	}
	protected void    writeSuccessResponse() throws IOException { writeFrame(JcNetComResponseType.SUCCESS, JcNetComTransactionState.RESPONSE); }
	private void    readAndCheckFrame(JcNetComTransactionState pState) throws IOException, JcNetComInternalException {
		final TaskCode tc = readFrame(this.mSocket, pState, this.mTaskCode.getDeclaringClass());
		// readFrame already checked the state; this rejects a reply for another task of the same
		// enum.
		if (tc != this.mTaskCode) throw new JcNetComInternalException(new StringBuilder().append("Wrong Task Code: Expected: ").append(this.mTaskCode).toString());
	}
	private void    writeFailResponse(JcNetComInternalException pException) throws IOException {
		writeFrame(JcNetComResponseType.FAIL, JcNetComTransactionState.RESPONSE);
		this.mSocket.writeString(pException.toString());
		this.mSocket.flush();
	}
	protected abstract void sendAdditionalRequestData(JcSocket pSocket) throws IOException;
	protected abstract void handleAdditionalRequestData(JcSocket pSocket) throws IOException;
	protected abstract void receiveAdditionalResponseData(JcSocket pSocket) throws IOException;
}
