/*
 * Checks a remote RMI registry for a newer build of the application file, and on request downloads
 * it over a plain socket, checks its size and MD5 hash, and installs it. checkForNewUpdate must
 * run first, since it stores the service stub in mSvc and the remote Application in mRemoteApp,
 * which runUpdate needs. Installation either deletes and renames in place, or fetches a separate
 * renamer jar, launches it in a new JVM and exits this one. Each step is printed to stdout and
 * pushed to the listener through setStatus, while a frame shows download progress.
 */
package jc.lib.io.net.autoupdater.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import javax.swing.JOptionPane;

import jc.lib.io.net.autoupdater.server.Application;
import jc.lib.io.net.autoupdater.shared.IAutoUpdaterFullProtocol;
import jc.lib.io.textencoded.hash.JcHasher;

public class AutoUpdater2 {
	
/**
 * Size of each socket read in download: 200 * 1024 = 204800 bytes.
 */
static final int BUFFER_SIZE = 200 * 1024;
public static final int MAX_CONN_TO_MS = 2000;
	
// =================== PRIVATES ===================
	
	private final String mAppName;
	private final int mCurrentVersion;
	/**
	 * Resolved against the working directory, and the temporary file just appends ".tmp", so
	 * "App.jar" downloads to "App.jar.tmp".
	 */
	private final File mFile;
	private final File mTmpFile;
	
	/**
	 * setStatus calls this without a null check, so a null listener makes the first status update
	 * throw NullPointerException.
	 */
	private final IAutoUpdaterListener mListener;
	
	/**
	 * Filled in by checkForNewUpdate and reused by runUpdate and downloadRenamer for the port and
	 * renamer lookups.
	 */
	private IAutoUpdaterFullProtocol mSvc;
	private AutoUpdaterFrame mForm;
	
	/**
	 * Stays null until checkForNewUpdate has looked the application up; runUpdate uses this to
	 * refuse to run early.
	 */
	private Application mRemoteApp = null;
	
	
// =================== PUBLICS ====================
	
	public interface IAutoUpdaterListener {
		/**
		 * Called synchronously on the thread running the check or update, before the matching
		 * console line is printed.
		 */
		void statusUpdate(EAutoUpdaterStatus pStatus);
	}
	
	public enum EAutoUpdaterStatus {
		$INVALID$,
		NOT_REACHABLE,
		UP_TO_DATE,
		UPDATE_AVAILABLE,
		NO_UPDATE_AVAILABLE,
		UPDATING,
		CONTACTING_UPDATE_SERVER,
		SEARCHING_APPLICATION,
		ILLEGAL_FILE_REQUESTED,
		AWAITING_USER_DECISION,
		USER_DECLINED_UPDATE,
		RETRIEVING_DOWNLOAD_PORT,
		PROBLEM_WHILE_RETRIEVING,
		VERIFYING_DOWNLOAD,
		DOWNLOADED_FILE_VALID,
		SEARCHING_INSTALLATION_SERVICE,
		RESTARTING,
		FILE_SIZES_DO_NOT_MATCH,
		MD5_DOES_NOT_MATCH,
		ERROR,
		UPDATE_SERVICE_NOT_FOUND,
		UPDATE_DISABLED,
		UPDATE_COMPLETE,
	}
	
	/**
	 * Only stores its arguments; no network or file access happens until checkForNewUpdate is
	 * called.
	 */
	public AutoUpdater2(String pAppName, int pCurrentVersion, IAutoUpdaterListener pListener) {
		mAppName    = pAppName;
		mCurrentVersion = pCurrentVersion;
		mListener = pListener;
		mFile     = new File(pAppName);
		mTmpFile   = new File(pAppName+".tmp");
	}

	/**
	 * @return the result of the check: whether an update is available, the application is up to date or the update server could not be used
	 */
    public EAutoUpdaterStatus checkForNewUpdate() {
    	// Only RemoteException and NotBoundException are mapped to NOT_REACHABLE; any other
    	// exception from the registry or the casts propagates to the caller.
    	try {
    		setStatus(EAutoUpdaterStatus.UPDATING);
    		System.out.println("Updating " + mAppName);
       
    		final String tmpHost = "updates.example";
    		final int    tmpPort = 4008;
        
    		setStatus(EAutoUpdaterStatus.CONTACTING_UPDATE_SERVER);
    		System.out.print("\tContacting update service at " + tmpHost + " on port " + tmpPort + "... ");
    		final Registry registry = LocateRegistry.getRegistry(tmpHost, tmpPort, new SockFact());
    		final Object tmp;
        
    		try {
    			tmp = registry.lookup("Auto Update Server");
    			mSvc = (IAutoUpdaterFullProtocol) tmp;
    		} catch (NullPointerException e) {
    			System.out.println("Update service not found!");
    			return EAutoUpdaterStatus.UPDATE_SERVICE_NOT_FOUND;
    		}
    		System.out.println("OK");
        
   			setStatus(EAutoUpdaterStatus.SEARCHING_APPLICATION);
   			System.out.print("\tSearching application... ");
   			mRemoteApp = mSvc.getApplication(mAppName);
			if (mRemoteApp == null) { // file name not available (Shouldn't be a problem unless someone send a legitimate request for a file not listed in the update)
				setStatus(EAutoUpdaterStatus.ILLEGAL_FILE_REQUESTED);
   				System.out.println("Illegal file requested.");
				// The listener sees ILLEGAL_FILE_REQUESTED, but the caller gets
				// NO_UPDATE_AVAILABLE, and mRemoteApp stays null, so runUpdate would then throw.
				return EAutoUpdaterStatus.NO_UPDATE_AVAILABLE; // illegal access = no update available
			} else if (mRemoteApp.mVersion > mCurrentVersion) {
				// Perfect thing!
				// We can update application.
				System.out.println("OK");
   				// Strict comparison: with current 5 and remote 5 the else branch returns
   				// UP_TO_DATE. UPDATE_AVAILABLE is returned but never sent to the listener.
   				return EAutoUpdaterStatus.UPDATE_AVAILABLE;
			} else { // application has up to date version
				setStatus(EAutoUpdaterStatus.UP_TO_DATE);
   				System.out.println("Version up to date! (current: " + mCurrentVersion + ", on update server: " + mRemoteApp.mVersion + ")");
   				return EAutoUpdaterStatus.UP_TO_DATE;
			}
        
    	} catch (RemoteException e) {
    		// Raised when the registry cannot be reached or a remote call fails.
    		return EAutoUpdaterStatus.NOT_REACHABLE;
    	} catch (NotBoundException e) {
    		return EAutoUpdaterStatus.NOT_REACHABLE;
    	}
    }
    
    @SuppressWarnings("resource")
	public EAutoUpdaterStatus runUpdate(boolean pRestartAfterUpdate) throws UnknownHostException, IOException {
        // IllegalStateException is unchecked, so the throws clause does not show it.
        if (mRemoteApp == null) {
        	throw new IllegalStateException("Run checkForUpdates() first!");
        }
        
   		setStatus(EAutoUpdaterStatus.AWAITING_USER_DECISION);
   		System.out.print("\tAwaiting user decision... ");
   		// Ask user if he wants to update
        String message = "Es ist eine neuere Version verf\ufffdgar.\n" +
        				 "Alte Version: " + mCurrentVersion + "\n" +
        				 "Neue Version: " + mRemoteApp.mVersion + "\n\n" +
        				 "Auf neue Version aktualisieren?";
        int ans = JOptionPane.showConfirmDialog(null, message);
        // showConfirmDialog returns 0 only for Yes; No, Cancel and closing the dialog all count as
        // declining.
        if (ans != 0) {
           	setStatus(EAutoUpdaterStatus.USER_DECLINED_UPDATE);
   			System.out.println("User declined upgrade.");
        	return EAutoUpdaterStatus.USER_DECLINED_UPDATE;
        } else {
        	System.out.println("OK");
        }

        // If user selected yes, we get the port to download from from service
        setStatus(EAutoUpdaterStatus.RETRIEVING_DOWNLOAD_PORT);
   		System.out.print("\tRetrieving download port... ");
        // The server picks the socket port per application name; null means it offered none.
        Integer port = mSvc.getPortForDownload(mAppName);
        if (port == null) { // remote service not available
        	setStatus(EAutoUpdaterStatus.PROBLEM_WHILE_RETRIEVING);
   			System.out.println("Problem while retrieving remote port!");
        	return EAutoUpdaterStatus.PROBLEM_WHILE_RETRIEVING;
        } else { // remote service available
   			System.out.println("OK");
        }
        
        // Now, download the file
        // We create the AutoUpdaterFrame, which will show the download progress
        this.mForm = new AutoUpdaterFrame();
        long bytesTransferred;
        // The frame is disposed even if download throws, so no progress window is left open on
        // failure.
        try {//Guarantees disposal of form if exception
        	bytesTransferred = download(mRemoteApp, mTmpFile, port);
        } finally {
        	mForm.dispose();
        }
        
        // Compare current file length to original file length
		setStatus(EAutoUpdaterStatus.VERIFYING_DOWNLOAD);
   		System.out.println("\tVerifying download... ");
   		System.out.print("\t\tSize check... ");
        // Compares bytes actually received, not a file length, so a stream that closes early, for
        // example after 150000 of 200000 bytes, fails here.
        if (bytesTransferred != mRemoteApp.mFileSize) {
			setStatus(EAutoUpdaterStatus.FILE_SIZES_DO_NOT_MATCH);
        	System.out.println("File sizes do not match!");
        	return EAutoUpdaterStatus.FILE_SIZES_DO_NOT_MATCH;
        } else {
   			System.out.println("OK");
        }

        // Compare md5 values
        System.out.print("\t\tHash check... ");
        mForm.setTitle("Auto Updater - Hashing file...");
       
        mForm.showPrgress("Please wait...");
        String hash = JcHasher.getFileHash(mTmpFile, JcHasher.EhashMode.MD5, null);
        // String equality is case-sensitive, so the hash text from JcHasher must use the same
        // letter case as the server's stored value.
        if (!hash.equals(mRemoteApp.mMd5Hash)) {
			setStatus(EAutoUpdaterStatus.MD5_DOES_NOT_MATCH);
        	System.out.println("MD5 hash values do not match!");
        	return EAutoUpdaterStatus.MD5_DOES_NOT_MATCH;
        } else {
        	System.out.println("OK");
        }
        mForm.dispose();
        
        // If both hash and size are equal, it's legitim to assume the file was downloaded correctly.
        // Now we have to replace the old file with the new file
		setStatus(EAutoUpdaterStatus.DOWNLOADED_FILE_VALID);
   		System.out.println("\t\tDownloaded file is valid.");
        
   		
        if (!pRestartAfterUpdate) {
        	// Short-circuit order matters: an existing target is deleted first, and if that fails
        	// the rename is not attempted. A missing target skips the delete. On failure the .tmp
        	// file is left in place.
        	if ((mFile.exists() && !mFile.delete()) || !mTmpFile.renameTo(mFile)) {
        		System.out.println("File "+mTmpFile+" could not be installed as "+mFile);
        		return EAutoUpdaterStatus.ERROR;
        	}
        	return EAutoUpdaterStatus.UPDATE_COMPLETE;
        }

   		/* Now, start a JVM with updater renamer tool,
   		 *  user has no input and  /dev/null has no output.
   		 *  So it is our duty to tell the user what's happening.
   		 */ 
   		
   		String renName = downloadRenamer();
   		
   		setStatus(EAutoUpdaterStatus.SEARCHING_INSTALLATION_SERVICE);
   		System.out.print("\tStarting installation service... ");
        // Execute PostRenamer in JVM
        String[] command = { "java", "-jar", renName, mFile.toString(), mTmpFile.toString() };
    	// The renamer gets the target path first and the temporary path second. exec does not wait
    	// for it, so the exit below happens while it may still be starting.
    	Runtime.getRuntime().exec(command);
    	System.out.println("OK");
    	setStatus(EAutoUpdaterStatus.RESTARTING);
    	System.out.println("\tRestarting now.");  
     	System.exit(0);

     	// Unreachable: System.exit() does not return
     	boolean succDel;
     	boolean success;
     	System.out.print("Deleting old file... ");
     	succDel = mFile.delete();
     	if (!succDel) {
        	System.out.println("File "+mFile+" could not be deleted!");
           	return EAutoUpdaterStatus.ERROR;
     	}
     	System.out.println("OK");
     	System.out.println("Renaming file:\n\tFrom: "+mTmpFile.getAbsolutePath()+"\n\tTo: "+mFile.getAbsolutePath()+"... ");
     	success = mTmpFile.renameTo(mFile);
     	if (!success) {
        	System.out.println("File "+mTmpFile+" could not be renamed to "+mFile);
        	return EAutoUpdaterStatus.ERROR;
     	}
     	System.out.println("OK");
        JOptionPane.showMessageDialog(null, "Update beendet!\nDas Programm startet jetzt neu!");
        System.out.println("Update complete!");
     	Runtime.getRuntime().exec("java -jar " + mFile);
     	System.exit(0);
       	return EAutoUpdaterStatus.ERROR;
	}

	/**
	 * Opens a new socket to the fixed host on the given port, then copies everything until the
	 * server closes the stream. pToFile is truncated or created first. The returned count lets
	 * callers check the length against app.mFileSize.
	 */
	long download(Application app, File pToFile, int pUpdatePort) throws IOException {
   		System.out.println("\tDownloading file "+app.mName+"... ");
   		mForm.setTitle("Auto Updater - Downloading...");

   		long bytesTransferred = 0;
		Socket sock = null;
		try {
			InetSocketAddress adr = new InetSocketAddress("updates.example", pUpdatePort);
			sock = new Socket();
			// SO_LINGER time is in seconds, so close may block up to 6000 seconds while unsent
			// data is flushed.
			sock.setSoLinger(true, 6000);
			sock.connect(adr);
			InputStream sis = null;
			try {
				sis = sock.getInputStream();
			
				// Start download in local temp file
				{
					FileOutputStream fos = new FileOutputStream(pToFile);
					try {
						final long bytesTotal = app.mFileSize;
						byte[] buffer = new byte[BUFFER_SIZE];
						int bytesRead;
						while (true) {
							// read blocks until some data arrives and returns -1 only once the
							// server has closed its side, which is the only loop exit.
							bytesRead = sis.read(buffer);
							if (bytesRead == -1) {
								System.out.println("\t\tTransferred " + bytesTransferred + " bytes");
								break;
							}
			
							fos.write(buffer, 0, bytesRead);
			
							bytesTransferred += bytesRead;
							// For 102400 of 204800 bytes this shows "100 of 200 KB (50%)". A
							// declared size of zero makes this long division throw
							// ArithmeticException.
							int perc = (int)((bytesTransferred * 100) / bytesTotal);
							mForm.showPrgress((bytesTransferred / 1024) + " of " + (bytesTotal / 1024) + " KB (" + perc + "%)");
						} 
					} finally {
						fos.close();
					}
				} // Datei wird IMMER geschlossen
		
				// Download completed.
			} finally {
				if (sis!=null) sis.close();
			}
		} finally {
			if (sock != null) sock.close();
		}
		System.out.println("\t\tDownload complete.");
        return bytesTransferred;
	}

	/**
	 * Returns the fixed jar name, which the restart command runs from the working directory. The
	 * jar is downloaded and verified only when no file of that name exists, and a bad download is
	 * deleted before the IOException is thrown.
	 */
	private String downloadRenamer() throws IOException {
		final String RENAMER_NAME = "AutoUpdater_Renamer.jar";
   		final String renamerName = RENAMER_NAME;
        final File renamer = new File(RENAMER_NAME);
        
        Application renApp = mSvc.getApplication(RENAMER_NAME);
        // The download is written under the name the server reports, while the existence checks
        // use RENAMER_NAME.
        File file = new File(renApp.mName);
        if (!renamer.exists()) {
	        Integer renPort = mSvc.getPortForDownload(RENAMER_NAME);
	        long renBytes = download(renApp, file, renPort); // download overwrites an existing file.
	        if (renBytes != renApp.mFileSize || !JcHasher.getFileHash(file, JcHasher.EhashMode.MD5, null).equals(renApp.mMd5Hash)) {
	        	file.delete();
	        	throw new IOException("Renamer download could not be verified");
	        }
        }
		
	   	// Reached only when the name reported by the server differs from RENAMER_NAME, since the
	   	// file was then saved elsewhere; only a warning is printed and the name is still returned.
	   	if (!renamer.exists()) {
	   		System.err.println("Hm!?");
	   	}
	   	return renamerName;
	}	

	/**
	 * Every status change goes through here, so all listener notifications share the single
	 * non-null listener given to the constructor.
	 */
	private void setStatus(EAutoUpdaterStatus pStatus) {
		mListener.statusUpdate(pStatus);
	}
}
