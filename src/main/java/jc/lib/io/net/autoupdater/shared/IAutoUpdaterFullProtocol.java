package jc.lib.io.net.autoupdater.shared;

import java.rmi.Remote;
import java.rmi.RemoteException;

import jc.lib.io.net.autoupdater.server.Application;

/** Remote interface of the AutoUpdaterServer; each call answers null for an unknown or illegal application name. */
public interface IAutoUpdaterFullProtocol extends Remote {
	Integer getNewestVersion(String pAppName) throws RemoteException;
	Long getFileSize(String pAppName) throws RemoteException;
	String getMD5Hash(String pAppName) throws RemoteException;
	/** Opens a one-time download socket for the application and returns its port. */
	Integer getPortForDownload(String pAppName) throws RemoteException;
	Application getApplication(String pAppName) throws RemoteException;
	void cleanHashes() throws RemoteException;
}
