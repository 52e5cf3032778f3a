package jc.lib.io.files.ram;

import java.io.FileNotFoundException;
import java.util.HashMap;

public class JcRamFileSystem {

	public static FileNotFoundException createFileNotFoundException(String pFilename) {
		return new FileNotFoundException("File " + pFilename + " could not be found! If the file is present in the .xls* file, then a reduced init contructor for the RAM file may not have loaded that file.");
	}

	
	private final HashMap<String, JcRamFile> mMap = new HashMap<>();
	
	public void addZipFile(JcRamFile pFile) {
		mMap.put(pFile.mName, pFile);
	}
	
	
	public void removeZipFile(JcRamFile pFile) {
		mMap.remove(pFile.mName, pFile);
	}

	
	/** Retrieve a JcRamFile for the given pFilename or the first one of none was found.
	 *
	 * @param pFilename The filename the JcRamFile must hold
	 * @return The first JcRamFile with the exact pFileName or the first JcRamFile
	 */
	
	@ Deprecated
	public JcRamFile getFileOrFirst(String pFilename) {
		final JcRamFile file = mMap.get(pFilename);
		if ( file == null ) {
			for (final JcRamFile f : mMap.values()) {
				return f;
			}
		}
		return file;
	}
	
	
	public JcRamFile getFile(String pFilename) {
		final JcRamFile file = mMap.get(pFilename);
		return file;
	}
	
	
	public JcRamFile getFile_throwEx(String pFilename) throws FileNotFoundException {
		final JcRamFile file = getFile(pFilename);
		if ( file != null ) {
			return file;
		}
		throw createFileNotFoundException(pFilename);
	}
	
	
	public HashMap<String, JcRamFile> getFileMap() {
		return mMap;
	}
	
	
	public boolean existsFile(String pFilename) {
		if ( mMap.get(pFilename) != null ) {
			return true;
		}
		return false;
	}
	
}
