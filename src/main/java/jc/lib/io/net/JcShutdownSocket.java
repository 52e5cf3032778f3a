/*
 * Offers a loopback-only handshake that lets one process ask another to shut down. signalShutdown
 * sends SHUTDOWN_REQUEST and expects SHUTDOWN_SIGNALED back. A JcShutdownSocket instance runs a
 * background accept loop that answers that request and fires EVENT_SHUTDOWN_REQUESTED.
 * tryCreateServerSocket ties both together: if its listen port is taken, it asks the holder to
 * quit and retries once. The loop thread and stop/close share mRunningThread, and clearing it is
 * what ends the loop.
 */
package jc.lib.io.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;

import jc.lib.io.net.sockets.JcUSocket;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.thread.JcThreads;

public class JcShutdownSocket implements AutoCloseable {
	public static final String SHUTDOWN_REQUEST = " - = SHUTDOWN REQUEST = - ";
	public static final String SHUTDOWN_SIGNALED = " - = SHUTDOWN SIGNALED = - ";

	public static boolean signalShutdown ( final int pPort ) {
		System.out.println ( "JcShutdownSocket.signalShutdown() connecting to port " + pPort );
		try ( Socket s = new Socket ( InetAddress.getLoopbackAddress ( ), pPort ); ) {
			try ( InputStream is = s.getInputStream ( ); ) {
				try ( OutputStream os = s.getOutputStream ( ); ) {
					System.out.println ( "JcShutdownSocket.signalShutdown() connected." );
					// The 3000 ms timeout bounds the wait for the reply. A timeout is caught below
					// and yields false.
					s.setSoTimeout ( 3000 );
					os.write ( SHUTDOWN_REQUEST.getBytes ( ) );
					os.flush ( );
					final byte[] buf = new byte[1024];
					// Only one read is made, so a reply split over several packets compares
					// unequal and yields false.
					final int bytes = is.read ( buf );
					if ( bytes < 1 ) return false;
					final String check = new String ( buf, 0, bytes );
					return SHUTDOWN_SIGNALED.equals ( check );
				}
			}
		} catch ( final Throwable e ) {
			e.printStackTrace ( );
		}
		return false;
	}

	public static ServerSocket tryCreateServerSocket ( final int pShutdownPort, final int pListenPort ) throws IOException {
		try {
			System.out.println ( "JcShutdownSocket.tryCreateServerSocket() trying to create socket" );
			return new ServerSocket ( pListenPort );
		} catch ( final BindException e ) {
			System.out.println ( "JcShutdownSocket.tryCreateServerSocket() failed, sending shutdown request" );
			final boolean ok = signalShutdown ( pShutdownPort );
			System.out.println ( "JcShutdownSocket.tryCreateServerSocket() shutdown:" + ok );
			if ( !ok ) throw e;
			System.out.println ( "JcShutdownSocket.tryCreateServerSocket() sleeping" );
			JcThreads.sleep ( 1000 );
			return new ServerSocket ( pListenPort );
		}
	}

	public final JcEvent<JcShutdownSocket> EVENT_SHUTDOWN_REQUESTED = new JcEvent<> ( );

	private final ServerSocket mSS;
	private volatile Thread mRunningThread;

	public JcShutdownSocket ( final int pPort ) throws IOException {
		// The server socket binds to loopback only, and a backlog of 0 selects the default queue
		// length.
		mSS = new ServerSocket ( pPort, 0, InetAddress.getLoopbackAddress ( ) );
		System.err.println ( "created shutdown socket on " + pPort );
	}

	public JcShutdownSocket ( ) throws IOException {
		// Port 0 lets the system pick a free port, which getLocalPort then reports.
		this ( 0 );
	}

	public void start ( ) {
		// Stopping first means at most one loop thread is registered at a time.
		stop ( );
		mRunningThread = new Thread ( ( ) -> runMainLoop ( ) );
		mRunningThread.start ( );
	}

	public void stop ( ) {
		if ( mRunningThread == null ) return;
		// An interrupt does not unblock accept. The old loop ends only after its pending accept
		// returns or fails and it sees that mRunningThread has changed.
		mRunningThread.interrupt ( );
		mRunningThread = null;
	}

	public int getLocalPort ( ) {
		return mSS.getLocalPort ( );
	}

	@Override
	public void close ( ) {
		stop ( );
		try {
			mSS.close ( );
		} catch ( final IOException e ) {}
	}

	private void runMainLoop ( ) {
		Thread localThread = Thread.currentThread ( );
		// Comparing against the current thread lets a replaced or stopped loop exit even though it
		// never receives the interrupt.
		while ( localThread == mRunningThread ) {
			System.err.println ( "Waiting for connection..." );
			try ( Socket s = mSS.accept ( ); ) {
				try ( InputStream is = s.getInputStream ( ); ) {
					try ( OutputStream os = s.getOutputStream ( ); ) {
						System.err.println ( "Connection incoming" );
						s.setSoTimeout ( 1000 );
						SocketAddress adr = s.getRemoteSocketAddress ( );
						InetSocketAddress isadr = ( InetSocketAddress ) adr;
						boolean isLocal = JcUSocket.isSocketLocal ( isadr );
						if ( !isLocal ) {
							System.err.println ( "\tnot local" );
							// Continuing leaves the try blocks, so the connection is closed
							// without a reply.
							continue;
						}
						System.err.println ( "\treading content" );
						int SIZE = SHUTDOWN_REQUEST.getBytes ( ).length;
						byte[] buf = new byte[SIZE];
						int bytes = is.read ( buf );
						// A request has to arrive in a single read of exactly its byte length. For
						// example, a 10-byte first packet is rejected.
						if ( bytes < SIZE ) {
							System.err.println ( "\tnot enough bytes" );
							continue;
						}
						String check = new String ( buf, 0, bytes );
						if ( SHUTDOWN_REQUEST.equals ( check ) ) {
							os.write ( SHUTDOWN_SIGNALED.getBytes ( ) );
							os.flush ( );
							System.err.println ( "\tsent " + SHUTDOWN_SIGNALED );
							// Listeners run on the loop thread, so a slow listener delays the next
							// accept.
							EVENT_SHUTDOWN_REQUESTED.trigger ( this );
							System.err.println ( "\tshutdown triggered" );
						}
					}
				}
			} catch ( Throwable e ) {
				e.printStackTrace ( );
			}
		}
	}

	/**
	 * Demonstrates a round trip: it listens on a free port, signals itself after two seconds, and
	 * its listener closes the socket.
	 */
	public static void main ( final String[] args ) throws IOException {
		JcShutdownSocket sds = new JcShutdownSocket ( );
		sds.EVENT_SHUTDOWN_REQUESTED.addListener ( p -> {
			System.out.println ( "Shutdown!" );
			JcThreads.sleep ( 1000 );
			sds.close ( );
			System.out.println ( "Shutdown complete." );
		} );
		int port = sds.getLocalPort ( );
		sds.start ( );
		System.out.println ( "Started." );
		JcThreads.sleep ( 2000 );
		System.out.println ( "Trying to shut down..." );
		signalShutdown ( port );
	}
}
