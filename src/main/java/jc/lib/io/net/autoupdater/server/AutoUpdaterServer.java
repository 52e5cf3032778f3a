/*
 * Serves update metadata over RMI: the constructor exports the server and binds it in a registry
 * it creates on the given port, and each query method loads the named application through getApp,
 * returning null when it cannot be loaded. File transfers use a separate socket whose port
 * getPortForDownload hands out per request. runMain starts the server on port 4008 unless the
 * first argument parses as an integer.
 */
package jc.lib.io.net.autoupdater.server;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

import jc.lib.io.net.autoupdater.shared.IAutoUpdaterFullProtocol;

/** Server for operations related to updating and installing software.
 * Download sockets handled independently from RMI control end */
public class AutoUpdaterServer implements IAutoUpdaterFullProtocol {

	static final String REPO = "repo/";
	static final String INFO_EXT = ".info";
	HashMap<String, Application> mAppMap = new HashMap<>();

	protected AutoUpdaterServer(int pMountPort) throws RemoteException {
		// Port 0 lets RMI pick any free port for the remote calls; only the registry uses
		// pMountPort.
		IAutoUpdaterFullProtocol svcStub = (IAutoUpdaterFullProtocol) UnicastRemoteObject.exportObject(this, 0);

		// Throws a RemoteException if the port is already taken, which runMain prints.
		LocateRegistry.createRegistry(pMountPort);
		Registry registry = LocateRegistry.getRegistry(pMountPort);
		registry.rebind("Auto Update Server", svcStub);
	}

	@Override public Integer getNewestVersion(String pAppName) {
		final Application app = getApp(pAppName);
		if (app == null) return null;
		return app.mVersion;
	}
	@Override public Long getFileSize(String pAppName) {
		final Application app = getApp(pAppName);
		if (app == null) return null;
		return app.mFileSize;
	}
	@Override public String getMD5Hash(String pAppName) {
		final Application app = getApp(pAppName);
		if (app == null) return null;
		return app.mMd5Hash;
	}
	@Override public Integer getPortForDownload(String pAppName) {
		final Application app = getApp(pAppName);
		if (app == null) return null;
		try {
			final File localFile = new File(new StringBuilder().append(REPO).append(app.mName).toString());
			// Each call opens a new DownloadHandler for the data file and returns its port; an
			// IOException yields null.
			final DownloadHandler dh = new DownloadHandler(localFile);
			return dh.getPort();
		} catch (IOException e) { e.printStackTrace(); return null; }
	}
	@Override public Application getApplication(String pAppName) {
		final Application app = getApp(pAppName);
		System.out.println(new StringBuilder().append("Request for <").append(pAppName).append("> reulted in ").append(app).toString());
		return app;
	}
	@Override public void cleanHashes() {
		this.mAppMap.clear();
	}

	/**
	 * Builds a fresh Application from disk on every call and stores it in mAppMap, so repository
	 * changes show on the next query. Each load failure is logged and becomes null;
	 * NumberFormatException has to be caught before its superclass IllegalArgumentException, and a
	 * null name surfaces as NullPointerException.
	 */
	private Application getApp(String pAppName) {
		Application ret = this.mAppMap.get(pAppName);
		try {
			ret = new Application(pAppName);
			this.mAppMap.put(pAppName, ret);
			return ret;
		} catch (IOException e) {
			System.err.println(e.getLocalizedMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void main(final String[] args) {
		runMain(args);
	}

	public static void runMain(String[] args) {
		int port = 4008;
		try {
			port = Integer.parseInt(args[0]);
		} catch (final NumberFormatException | ArrayIndexOutOfBoundsException e) {}
		try {
			System.out.print(new StringBuilder().append("Starting Auto Update Server on port ").append(port).append("... ").toString());
			new AutoUpdaterServer(port);
			System.out.println("Started!");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
