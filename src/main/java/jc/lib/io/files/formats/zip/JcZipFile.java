/*
 * Loads a ZIP archive from disk into an in-memory JcRamFileSystem, or decompresses one gzip file
 * into a single JcRamFile. loadZipFile reads entries in stream order and asks canLoadFile about
 * each name before reading that entry's bytes. Try-with-resources closes the stream and channel on
 * every exit.
 */
package jc.lib.io.files.formats.zip;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jc.lib.debug.JcUDebug;
import jc.lib.io.files.ram.JcRamFile;
import jc.lib.io.files.ram.JcRamFileSystem;
import jc.lib.io.stream.JcUInputStream;

public class JcZipFile {

	public static JcRamFileSystem loadZipFile(final Path pFile, final String... pOnlyLoadFiles) throws FileNotFoundException, IOException {
		final JcRamFileSystem ret = new JcRamFileSystem();
		byte[] data;
		try (FileChannel channel = FileChannel.open(pFile); ZipInputStream zis = new ZipInputStream(Channels.newInputStream(channel));) {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				final String name = entry.getName();
				if (!canLoadFile(name, pOnlyLoadFiles)) continue;
				// ZipEntry.getSize() returns -1 when the local header does not record the size,
				// and that value is passed on as the expected length.
				data = JcUInputStream.readAllBytesFinal(zis, (int) entry.getSize());
				final JcRamFile ramFile = new JcRamFile(entry.getName(), data);

				ret.addZipFile(ramFile);
				if (JcUDebug.isEnabled()) {
					// Integer division prints MiB/KiB/bytes, e.g. 3500000 bytes shows as
					// 3/3417/3500000.
					System.out.println("\t" + entry.getName() + "\t" + (data.length / 1024 / 1024) + "/" + (data.length / 1024) + "/" + data.length + " bytes" +", real size: "+entry.getSize()+"/"+entry.getCompressedSize());
				}
			}
		}
		return ret;
	}

	private static boolean canLoadFile(String pFileName, String...pOnlyLoadFiles) {
		// A call to loadZipFile with no filter arguments passes an empty array, so every entry is
		// loaded.
		if (pOnlyLoadFiles!=null && pOnlyLoadFiles.length <=0) return true;
		if (pOnlyLoadFiles==null) throw new IllegalArgumentException("pOnlyLoadFiles == null!");
		for (String fnz:pOnlyLoadFiles) {
			if (fnz.contains("*") && pFileName.startsWith(fnz.replace("*", ""))) {
				return true;
			}
			if (fnz.equals(pFileName)) {
				return true;
			}
		}
		return false;
	}

	public static JcRamFile loadGZipFile(final String pFileName) throws FileNotFoundException, IOException {
		byte[] data;
		try (FileChannel channel = FileChannel.open(Paths.get(pFileName)); GZIPInputStream zis = new GZIPInputStream(Channels.newInputStream(channel));) {
			data = JcUInputStream.readAllBytes(zis);
			// "logs/a.txt.gz" becomes "logs/a.txt", which keeps the directory part of the given
			// path.
			final String name = pFileName.endsWith(".gz") ? pFileName.substring(0, pFileName.length() - 3) : pFileName;
			final JcRamFile ramFile = new JcRamFile(name, data);
			return ramFile;
		}
	}

	/**
	 * The private constructor prevents instances, so callers use only the static methods.
	 */
	private JcZipFile() {}
}
