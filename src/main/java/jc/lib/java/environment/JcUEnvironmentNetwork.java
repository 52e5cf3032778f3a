/*
 * Returns the local host's address through InetAddress.getLocalHost, passing on its
 * UnknownHostException.
 */
package jc.lib.java.environment;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class JcUEnvironmentNetwork {

	public static InetAddress getLocalAddress() throws UnknownHostException {
		return InetAddress.getLocalHost();
	}
}
