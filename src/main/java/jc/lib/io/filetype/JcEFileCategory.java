/*
 * Forms a category tree in which each constant lists its parents and keeps an ArrayList of the
 * file types added through update.
 */
package jc.lib.io.filetype;

import java.util.ArrayList;

public enum JcEFileCategory {
	  UNKNOWN
	, BINARY
	, EXECUTABLE
	, INACTIVE
		, MEDIA(INACTIVE)
			, IMAGE(MEDIA)
			, AUDIO(MEDIA)
			, VIDEO(MEDIA)
		, ARCHIVE(INACTIVE)
		, LOG_FILE(INACTIVE)
	, DOCUMENT
		, PLAINTEXT(DOCUMENT)
			, CONFIG_FILE(PLAINTEXT)
			, SOURCE_CODE(CONFIG_FILE)
			;

	private final ArrayList<JcEFileType>	mFileTypes = new ArrayList<>();
	private final JcEFileCategory[]			mParents;
	
	
	JcEFileCategory(JcEFileCategory... pParents) {
		mParents = pParents;
	}
	
	
	public boolean isOfCat(JcEFileCategory pTag) {
		if ( this == pTag ) {
			return true;
		}
		// The parent chain is followed recursively. SOURCE_CODE.isOfCat(DOCUMENT) passes through
		// CONFIG_FILE and PLAINTEXT to DOCUMENT and returns true, while IMAGE.isOfCat(DOCUMENT)
		// returns false.
		for ( final JcEFileCategory parent : mParents ) {
			if ( parent.isOfCat(pTag) ) {
				return true;
			}
		}
		return false;
	}

	
	void update(JcEFileType pType) {
		getFileTypes().add(pType);
	}

	
	public ArrayList<JcEFileType> getFileTypes() {
		return mFileTypes;
	}
	
}
