/*
 * Checked IOException subtype that carries only a message, so any handler for IOException also
 * catches it.
 */
package jc.lib.io.net.comm.basic.tools;

import java.io.IOException;

public final class JcNetComInternalException extends IOException	{

	private static final long serialVersionUID = -7567825144515696534L;

	public JcNetComInternalException(String pMessage) {
		super(pMessage);
	}

}
