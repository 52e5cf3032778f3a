package jc.lib.io.net.sockets;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

public class JcUSocket {

	private JcUSocket() {}

	/** @return true if the address is one of this machine's own (loopback or an address of a local interface) */
	public static boolean isSocketLocal(final InetSocketAddress pAddress) {
		final InetAddress a = pAddress.getAddress();
		if (a == null) return false;
		if (a.isLoopbackAddress() || a.isAnyLocalAddress()) return true;
		try {
			return NetworkInterface.getByInetAddress(a) != null;
		} catch (final SocketException e) {
			return false;
		}
	}
}
