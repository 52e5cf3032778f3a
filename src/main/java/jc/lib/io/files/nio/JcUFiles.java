/*
 * Maps files from a source tree to the same relative place under a sink tree, and copies file
 * attributes from one path to another through the NIO attribute views. copyFileAttributes runs six
 * helpers in a fixed order: ACL, DOS, owner, POSIX, user-defined, and finally basic times. Each
 * helper except the last first asks for its view on the source and returns false when the file
 * system does not offer it. Otherwise it reads from the source view and writes through the same
 * kind of view on the sink.
 */
package jc.lib.io.files.nio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.FileOwnerAttributeView;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.UserDefinedFileAttributeView;

public class JcUFiles {

	public static Path translateSourcePathToSinkPath(Path pSourceBase, Path pSinkBase, Path pSourceFile) {
		// Example: source base /a, sink base /b, file /a/x/y.txt; relativize gives x/y.txt, and
		// resolve turns it into /b/x/y.txt.
		Path relSource = pSourceBase.relativize(pSourceFile);
		Path sink = pSinkBase.resolve(relSource);
		return sink;
	}
	
	/**
	 * Copies all file attributes from src do dest.
	 * 
	 * @param pSourceDir The file to read attributes from
	 * @param pSinkDir The file to apply and return
	 * @return if we had to change anything
	 * 
	 * @throws IOException
	 */
	public static boolean copyFileAttributes(Path pSourceDir, Path pSinkDir) throws IOException {
		// The code uses |= rather than ||, so every helper runs even after an earlier one has
		// returned true. checkCopyBasicFileAttributes returns true unconditionally, so any call
		// that completes reports true.
		boolean changed = false;
		changed |= checkCopyACLs					(pSourceDir, pSinkDir);
		changed |= checkCopyDosFileAttributes		(pSourceDir, pSinkDir);
		changed |= checkCopyFileOwnerAttributes		(pSourceDir, pSinkDir);
		changed |= checkCopyPosixFileAttributes		(pSourceDir, pSinkDir);
		changed |= checkCopyUserDefinedFileAttributes(pSourceDir, pSinkDir);
		changed |= checkCopyBasicFileAttributes		(pSourceDir, pSinkDir);
		return changed;
	}
	
	private static boolean checkCopyACLs(Path pSourceDir, Path pSinkDir) throws IOException {
		// Access Control List 
		AclFileAttributeView acl = Files.getFileAttributeView(pSourceDir, AclFileAttributeView.class);
		if ( acl == null ) {
			return false;
		}
		// setAcl replaces the sink's whole ACL list with the source list; it does not merge the
		// two.
		Files.getFileAttributeView(pSinkDir,AclFileAttributeView.class).setAcl(acl.getAcl());
		return true;
	}
	
	private static boolean checkCopyDosFileAttributes(Path pSourceDir, Path pSinkDir) throws IOException {
		DosFileAttributeView dosAttrs = Files.getFileAttributeView(pSourceDir,DosFileAttributeView.class);
		if ( dosAttrs == null ) {
			return false;
		}
		// The source flags are read once as a snapshot, then written one by one, so the sink ends
		// with the same archive, hidden, read-only and system values.
		final DosFileAttributes sourceDosAttrs = dosAttrs.readAttributes();
		final DosFileAttributeView targetDosAttrs = Files.getFileAttributeView(pSinkDir, DosFileAttributeView.class);
		targetDosAttrs.setArchive	(sourceDosAttrs.isArchive	());
		targetDosAttrs.setHidden	(sourceDosAttrs.isHidden	());
		targetDosAttrs.setReadOnly	(sourceDosAttrs.isReadOnly	());
		targetDosAttrs.setSystem	(sourceDosAttrs.isSystem	());
		return true;
	}
	
	private static boolean checkCopyFileOwnerAttributes(Path pSourceDir, Path pSinkDir) throws IOException {
		// File Owner
		FileOwnerAttributeView ownerAttrs = Files.getFileAttributeView(pSourceDir,FileOwnerAttributeView.class);
		if ( ownerAttrs == null ) {
			return false;
		}
		FileOwnerAttributeView	targetOwner = Files.getFileAttributeView(pSinkDir, FileOwnerAttributeView.class);
		// Only the owner is copied here; group and permissions are handled by
		// checkCopyPosixFileAttributes.
		targetOwner.setOwner(ownerAttrs.getOwner()); // not reading perms, group
		return true;
	}
	
	private static boolean checkCopyPosixFileAttributes(Path pSourceDir, Path pSinkDir) throws IOException {
		// Determine File's POSIX Attributes
		PosixFileAttributeView posixAttrs = Files.getFileAttributeView(pSourceDir,PosixFileAttributeView.class);
		if ( posixAttrs == null ) {
			return false;
		}
		// Permissions and group are copied, but the owner is not, because
		// checkCopyFileOwnerAttributes sets it.
		final PosixFileAttributes sourcePosix = posixAttrs.readAttributes();
		final PosixFileAttributeView targetPosix = Files.getFileAttributeView(pSinkDir, PosixFileAttributeView.class);
		targetPosix.setPermissions(sourcePosix.permissions());
		targetPosix.setGroup(sourcePosix.group());
		return true;
	}
	
	private static boolean checkCopyUserDefinedFileAttributes(Path pSourceDir, Path pSinkDir)throws IOException {
		UserDefinedFileAttributeView userAttrs = Files.getFileAttributeView(pSourceDir,UserDefinedFileAttributeView.class);
		if ( userAttrs == null ) {
			return false;
		}
		final UserDefinedFileAttributeView targetUser = Files.getFileAttributeView(pSinkDir, UserDefinedFileAttributeView.class);
		// --- copy 1:1
		for ( String key : userAttrs.list() ) {
			// The buffer is sized to the exact value length reported for this key, so one read
			// fills it.
			final ByteBuffer buffer = ByteBuffer.allocate(userAttrs.size(key));
			userAttrs.read(key, buffer);
			// flip sets the limit to the bytes just read and the position back to 0. Without it
			// the buffer would have nothing remaining, and write would store an empty value.
			buffer.flip();
			targetUser.write(key, buffer);
		}
		return true;
	}
	
	private static boolean checkCopyBasicFileAttributes(Path pSourceDir, Path pSinkDir)throws IOException {
		BasicFileAttributeView sourceBasic = Files.getFileAttributeView(pSourceDir,BasicFileAttributeView.class);
		BasicFileAttributeView targetBasic = Files.getFileAttributeView(pSinkDir, BasicFileAttributeView.class);
		// setTimes takes last-modified, last-access and creation in that order. Each
		// readAttributes() call fetches the source attributes again. This step runs last among the
		// helpers.
		targetBasic.setTimes(
				sourceBasic.readAttributes().lastModifiedTime(),
				sourceBasic.readAttributes().lastAccessTime(),
				sourceBasic.readAttributes().creationTime()
				);
		return true;
	}
	
}
