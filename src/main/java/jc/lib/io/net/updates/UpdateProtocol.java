package jc.lib.io.net.updates;

/** Requests a client sends to the {@link UpdateServer}, each as the int ordinal. */
public class UpdateProtocol {
	public enum ERequests {
		DOWNLOAD, VERSION, CLOSE
	}
}
