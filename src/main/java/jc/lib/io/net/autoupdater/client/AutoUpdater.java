package jc.lib.io.net.autoupdater.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import javax.management.ServiceNotFoundException;
import javax.swing.JOptionPane;

import jc.lib.io.net.autoupdater.server.Application;
import jc.lib.io.net.autoupdater.shared.IAutoUpdaterFullProtocol;
import jc.lib.io.textencoded.hash.JcHasher;

/**
 * Checks the RMI update service for a newer build of the file named pAppName, downloads it to
 * "<name>.tmp", verifies size and MD5, then starts a separate renamer jar and exits the JVM.
 */
public class AutoUpdater {
final static int BUFFER_SIZE = 200 * 1024; // Because 200 kb = 200 * 1024 b
	public static final int MAX_CONN_TO_MS = 2000;
	private final String mAppName;
	private final int mCurrentVersion;
	private final File mFile;
	private final File mTmpFile;

	private IAutoUpdaterFullProtocol mSvc;
	private AutoUpdaterFrame mForm;
	
	
	
	
	
	public AutoUpdater(String pAppName, int pCurrentVersion) {
		mAppName    = pAppName;
		mCurrentVersion = pCurrentVersion;
		// Both paths are relative to the working directory, and the temp file is always the target
		// name plus ".tmp".
		mFile     = new File(pAppName);
		mTmpFile   = new File(pAppName+".tmp");
	}

	/**
	 * @return true, if no newer version was available. false: if the check failed, the user declined or the update ended up in error
	 */
	public boolean checkForNewUpdate() {
		try {
			return doYourThing(mAppName, mCurrentVersion);
		} catch (ServiceNotFoundException e) {
   			System.out.println("\n\t"+e.getLocalizedMessage());
   			return false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every return except the restart path, where System.exit ends the JVM
			// before finally blocks run.
			if (mForm != null) mForm.dispose();
		}
		return false;
	}

	
	
	
	
	
	
	
	
	
	
	
	
    
    @SuppressWarnings("resource")
	private boolean doYourThing(String pAppName, int pCurrentVersion) throws NotBoundException, UnknownHostException, IOException, ServiceNotFoundException {
       	System.out.println("Updating " + pAppName);
        
        final String tmpHost = "updates.example";
        final int    tmpPort = 4008;
        
       	System.out.print("\tContacting update service at " + tmpHost + " on port " + tmpPort + "... ");
        final Registry registry = LocateRegistry.getRegistry(tmpHost, tmpPort, new SockFact());
        final Object tmp;
        Application  app;
        
        try {
        	// A missing binding throws NotBoundException, which reaches the generic catch in
        	// checkForNewUpdate and yields false.
        	tmp = registry.lookup("Auto Update Server");
            mSvc = (IAutoUpdaterFullProtocol) tmp;
        } catch (NullPointerException e) {
			throw new ServiceNotFoundException("Could not find the Update service");
        }
        System.out.println("OK");
        
   		System.out.print("\tSearching application... ");

        app = mSvc.getApplication(pAppName);
        if (app == null) { // file name not available (Shouldn't be a problem unless someone send a legimitimate request for a file not listed in the update)
   			System.out.println("Illegal file requested.");
        	return false;
        } else if (app.mVersion > pCurrentVersion) {
        	// Perfect thing!
        	// We can update aplication.
        	System.out.println("OK");
        } else { // application has up to date version
   			// Reached when the server version is equal to or lower than the current one. Only a
   			// strictly higher version leads to a download.
   			System.out.println("Version up to date! (current: "+pCurrentVersion+", on update server: "+app.mVersion+")");
        	return true;
        }
        
        
   		
   		System.out.print("\tAwaiting user decision... ");
   		// Ask user if he wants to update
        String message = "Es ist eine neuere Version verf\ufffdgar.\n" +
        				 "Alte Version: " + pCurrentVersion + "\n" +
        				 "Neue Version: " + app.mVersion + "\n\n" +
        				 "Auf neue Version aktualisieren?";
        int ans = JOptionPane.showConfirmDialog(null, message);
        // showConfirmDialog returns 0 only for Yes. No (1), Cancel (2) and closing the dialog (-1)
        // all count as declining.
        if (ans != 0) {
   			System.out.println("User declined upgrade.");
        	return false;
        } else {
        	System.out.println("OK");
        }

        // If user selected yes, we get the port to download from from service
   		System.out.print("\tRetrieving download port... ");
        Integer port = mSvc.getPortForDownload(pAppName);
        if (port == null) { // remote service not available
   			System.out.println("Problem while retrieving remote port!");
        	return false;
        } else { // remote service available
   			System.out.println("OK");
        }
        
        // Now, download the file
        // We create the AutoUpdaterFrame, which will show the download progress
        this.mForm = new AutoUpdaterFrame();
        long bytesTransferred;
        try {//Guarantees disposal of form if exception
        	// The temp file is overwritten on each run, not appended to.
        	bytesTransferred = download(app, mTmpFile, port);
        } finally {
        	mForm.dispose();
        }
        
        // Compare current file length to original file length
   		System.out.println("\tVerifying download... ");
   		System.out.print("\t\tSize check... ");
        // bytesTransferred counts everything read until the server closes the socket, so a short
        // or an overlong transfer both fail here and the temp file stays on disk.
        if (bytesTransferred != app.mFileSize) {
        	System.out.println("File sizes do not match!");
        	return false;
        } else {
   			System.out.println("OK");
        }
        
        
        
   		// Compare md5 values
        System.out.print("\t\tHash check... ");
        mForm.setTitle("Auto Updater - Hashing file...");
       
        mForm.showPrgress("Please wait...");
        String hash = JcHasher.getFileHash(mTmpFile, JcHasher.EhashMode.MD5, null);
        
        // This is a plain string comparison, so the hex case must match what the server stores in
        // mMd5Hash.
        if (!hash.equals(app.mMd5Hash)) {
        	System.out.println("MD5 hash values do not match!");
        	return false;
        } else {
        	System.out.println("OK");
        }
        mForm.dispose();
        
        // If both hash and size are equal, it's legitim to assume the file was downloaded correctly.
        // Now we have to replace the old file with the new file
   		System.out.println("\t\tDownloaded file is valid.");

   		/* Now, start a JVM with updater renamer tool,
   		 *  user has no input and  /dev/null has no output.
   		 *  So it is our duty to tell the user what's happening.
   		 */ 
   		
   		String renName = downloadRenamer();
   		
   		System.out.print("\tStarting installation service... ");
        // Execute PostRenamer in JVM
        String[] command = { "java", "-jar", renName, mFile.toString(), mTmpFile.toString() };
    	// The renamer gets the target path first and the downloaded temp path second. The child
    	// process is not waited for.
    	Runtime.getRuntime().exec(command);
    	System.out.println("OK");
    	System.out.println("\tRestarting now.");  
     	// The JVM ends here, so neither the code below nor the finally block in checkForNewUpdate
     	// runs.
     	System.exit(0);
     	
     	// Unreachable: System.exit() does not return
     	boolean succDel;
     	boolean success;
     	System.out.print("Deleting old file... ");
     	succDel = mFile.delete();
     	if (!succDel) {
        	System.out.println("File "+mFile+" could not be deleted!");
            return false;
     	}
     	System.out.println("OK");
     	System.out.println("Renaming file:\n\tFrom: "+mTmpFile.getAbsolutePath()+"\n\tTo: "+mFile.getAbsolutePath()+"... ");
     	success = mTmpFile.renameTo(mFile);
     	if (!success) {
        	System.out.println("File "+mTmpFile+" could not be renamed to "+mFile);
        	return false;
     	}
     	System.out.println("OK");
        JOptionPane.showMessageDialog(null, "Update beendet!\nDas Programm startet jetzt neu!");
        System.out.println("Update complete!");
     	Runtime.getRuntime().exec("java -jar " + mFile); 
     	System.exit(0);
     	return true;
	}

	/**
	 * Reads the raw socket stream until end of stream into pToFile, truncating it, and returns the
	 * byte count. The caller has to detect a short count.
	 */
	long download(Application app, File pToFile, int pUpdatePort) throws IOException {
   		System.out.println("\tDownloading file "+app.mName+"... ");
   		mForm.setTitle("Auto Updater - Downloading...");

   		long bytesTransferred = 0;
		final long bytesTotal;
		Socket sock = null;
		try {
			// An mFileSize of 0 makes the percentage division below throw ArithmeticException once
			// the first bytes arrive.
			bytesTotal = app.mFileSize;
			InetSocketAddress adr = new InetSocketAddress("updates.example", pUpdatePort);
			sock = new Socket();
			sock.setSoLinger(true, 6000);
			sock.connect(adr);
			InputStream sis = null;
			try {
				sis = sock.getInputStream();
			
				// Start download in local temp file
				{
					FileOutputStream fos = new FileOutputStream(pToFile);
					try {
						byte[] buffer = new byte[BUFFER_SIZE];
						int bytesRead;
						while (true) {
							// read may fill only part of the buffer, so only bytesRead bytes are
							// written and counted.
							bytesRead = sis.read(buffer);
							if (bytesRead == -1) {
								System.out.println("\t\tTransferred " + bytesTransferred + " bytes");
								break;
							}
			
							fos.write(buffer, 0, bytesRead);
			
							bytesTransferred += bytesRead;
							// Multiplying in long before dividing keeps whole-percent precision:
							// 51200 of 204800 bytes gives 5120000 / 204800 = 25.
							int perc = (int)((bytesTransferred * 100) / bytesTotal);
							// Integer division truncates, so 1500 bytes shows as 1 KB.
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
			// The socket is closed last, after the file and the input stream.
			if (sock != null) sock.close();
		}
		System.out.println("\t\tDownload complete.");
        return bytesTransferred;
	}

	/**
	 * Fetches the renamer jar into the working directory only when no file of that name exists,
	 * and an existing file is used without a hash check. When it is absent, a null answer from
	 * getApplication or getPortForDownload ends in a NullPointerException.
	 */
	private String downloadRenamer() throws IOException {
		final String RENAMER_NAME = "AutoUpdater_Renamer.jar";
   		final String renamerName = RENAMER_NAME;
        final File renamer = new File(RENAMER_NAME);
        
        Application renApp = mSvc.getApplication(RENAMER_NAME);
        File file = renamer;
        if (!renamer.exists()) {
	        Integer renPort = mSvc.getPortForDownload(RENAMER_NAME);
	        long renBytes = download(renApp, file, renPort); // download overwrites an existing file.
	        String renHash = JcHasher.getFileHash(file, JcHasher.EhashMode.MD5, null);
	        if (renBytes != renApp.mFileSize || !renApp.mMd5Hash.equals(renHash)) {
	        	// Removing the unverified file keeps the next run from skipping the download just
	        	// because the name already exists.
	        	file.delete();
	        	throw new IOException("Renamer download could not be verified");
	        }
        }
		
	   	if (!renamer.exists()) {
	   		System.err.println("Hm!?");
	   	}
	   	return renamerName;
	}	
}
