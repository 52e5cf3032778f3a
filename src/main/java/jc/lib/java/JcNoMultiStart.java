/*
 * Keeps a single running instance per application name by using a local TCP port as a lock. The
 * constructor probes the port, throws AlreadyRunningException if a server answers with the same
 * name plus RUNNING, otherwise binds the port and starts a thread that answers each probe. stop
 * closes the server socket, which ends the accept loop.
 */
package jc.lib.java;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;

import jc.lib.io.net.sockets.JcSocket;
import jc.lib.io.stream.JcUStream;
import jc.lib.lang.thread.JcThreadIf;

/*
 * Supports:
 * -program name
 */
public class JcNoMultiStart implements JcThreadIf{
	
	/**
	 * Appended to the app name in the reply, so "Foo" answers "FooRUNNING".
	 */
	public static final String RUNNING = "RUNNING"; 
	
	public static class AlreadyRunningException extends IllegalAccessException{
		private static final long serialVersionUID = -6378299855314687515L; }
	
	private final int mLockPort;
	private final String mAppName;
	private final ServerSocket mSS;
	private boolean mMayRun;
	
	public JcNoMultiStart(int pLockPort, String pAppName) throws IOException, AlreadyRunningException, URISyntaxException {
		this.mLockPort = pLockPort;
		this.mAppName = pAppName;
		
		checkAlreadyRunning();
		
		try {
			// Reached also when something else holds the port but replied with a different string,
			// since the probe then did not throw.
			this.mSS = new ServerSocket(mLockPort);
		} catch (IOException e) {
			throw new IOException("Another program is blocking the port " + pLockPort);
		}
		
		runInNewThread();
	}
		
	@Override
	public void run() {
		try {
			mMayRun = true;
			while(mMayRun) {
				try(JcSocket s = new JcSocket(mSS.accept())){
					s.readString();
					s.writeString(mAppName + RUNNING);
				} catch (IOException e) {
					// A failure on one client connection is ignored and the loop keeps serving;
					// only a closed server socket, as after stop, is rethrown to leave the loop.
					if (mSS.isClosed()) throw e;
				}
			}
		} catch (IOException e) {
			// socket closed or failed: stop serving
		} finally {
			JcUStream.close(mSS);
		}		
	}

	@Override
	public Thread runInNewThread() {
		Thread t = new Thread(this);
		t.setName("JcNoMultiStart");
		t.start();
		
		return t;
	}

	@Override
	public void stop() {
		mMayRun = false;
		JcUStream.close(mSS);
	}

	@Override
	public void terminate() {
		stop();		
	}
	
	private void checkAlreadyRunning() throws AlreadyRunningException, URISyntaxException {
		// A refused connection or a timeout means no instance is listening, so construction goes
		// on to bind the port; other IO errors are printed and also let it proceed.
		try(JcSocket s = new JcSocket("127.0.0.1", mLockPort, 500)  ){
			s.writeString(mAppName);
			String ans = s.readString();
			if(ans.equals(mAppName + RUNNING))
				throw new AlreadyRunningException();
				
		}  catch (SocketTimeoutException e) {
			System.err.println("Nothing");
		} catch (ConnectException e) {
			System.err.println("Nothing2");
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	
}
