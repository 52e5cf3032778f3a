/*
 * Watches registered files for changed modification times on a background polling thread and fires
 * UPDATE with each changed file. addFile and removeFile edit the registry under a lock on the mode
 * map, and the polling thread holds that same lock for a whole pass, so edits wait until the pass
 * ends. An interval below 1 ends the thread, which then fires EXIT.
 */
package jc.lib.io.files;

import java.io.File;
import java.util.HashMap;

import jc.lib.lang.thread.event.JcEvent;
import jc.lib.thread.JcThreads;

public class JcFileUpdateChecker {

	public enum UpdateCheckMode{
		
		INSTANT,
		/** wait until file hasn't changed in a certain sleepTime */
		WAIT_UNTIL_FILECHANGE_COMPLETE
	}
	
	// CFG	
	public final JcEvent<File>				UPDATE 						= new JcEvent<>();
	public final JcEvent<JcFileUpdateChecker> 				EXIT 						= new JcEvent<>();
	
	/**
	 * Last timestamp already handled per file; a file missing here is unseen, so its first check
	 * only records the time and fires nothing.
	 */
	private final HashMap<File, Long>			mFileLastModTimes		= new HashMap<>(); //lastModTime
	private final HashMap<File, UpdateCheckMode>	mFileUpdateModes 		= new HashMap<>();
	private int mUpdateCheckMs 	= 6000;

	public int 	getUpdateCheckMs							() 												{ return mUpdateCheckMs; 						}
	public void	setUpdateCheckMs							(int pUpdateCheckMs) 							{ mUpdateCheckMs = pUpdateCheckMs; 	}

	public JcFileUpdateChecker() {
		new Thread(() -> runCheckCycle(), "JcFileUpdateChecker check Thread").start();
	}

	public void addFile(File pFile, UpdateCheckMode pUpdateCheckMode) {
		synchronized (mFileUpdateModes) {
			mFileUpdateModes.put(pFile, pUpdateCheckMode);
		}
	}
	
	public void removeFile(File pFile) {
		synchronized (mFileUpdateModes) {
			mFileUpdateModes.remove(pFile);
			mFileLastModTimes.remove(pFile);
		}
	}

	private void runCheckCycle() {
		try {
			while(true) {
				if (mUpdateCheckMs < 1) {
					System.err.println("JcFileUpdateChecker.runCheckCycle() config updateCheckMs is < 1; exiting...");
					return;
				}
				JcThreads.sleep(mUpdateCheckMs);
				System.out.println("JcFileUpdateChecker.runCheckCycle() checking for file updates");
				synchronized (mFileUpdateModes) {
					for (final File f : mFileUpdateModes.keySet()) {
						if (f == null) continue;
						checkFile(f);
					}
				}
			}
		} finally {
			System.out.println("JcFileUpdateChecker.runCheckCycle() exited.");
			EXIT.trigger(this);
		}
	}

	private void checkFile(File pFile) {
		// File.lastModified gives 0 for a missing file, which is compared like any other time, so
		// deleting a watched file counts as a change.
		final long ts = pFile.lastModified();
		final Long savedTimestamp = mFileLastModTimes.get(pFile);
		if (savedTimestamp == null) {
			mFileLastModTimes.put(pFile, ts);
			return;
		} if (ts == savedTimestamp.longValue()) return;
		
		long newModMs = pFile.lastModified();
		long newSize = pFile.length();
		long oldModMs;
		long oldSize;
		// Re-samples every 3 s until time and length both match the previous sample, e.g. a file
		// growing from 10 to 20 bytes keeps looping; the registry lock stays held meanwhile.
		if (mFileUpdateModes.get(pFile) == UpdateCheckMode.WAIT_UNTIL_FILECHANGE_COMPLETE) do {
			oldModMs = newModMs;
			oldSize = newSize;
			JcThreads.sleep(3000);
			System.out.println("JcFileUpdateChecker.runCheckCycle() checking for file update '" + pFile + "'...");
			newModMs = pFile.lastModified();
			newSize = pFile.length();
		} while (oldModMs != newModMs || oldSize != newSize);
		System.out.println("JcFileUpdateChecker.runCheckCycle() signaling update now: '" + pFile + "'"); 
		UPDATE.trigger(pFile);
		// The settled time, not ts, becomes the new baseline.
		mFileLastModTimes.put(pFile, newModMs);
	}
}
