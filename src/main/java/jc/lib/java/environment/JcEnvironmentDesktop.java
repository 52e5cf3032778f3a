/*
 * Static helpers hand files, URIs and mail to the platform's default applications through
 * java.awt.Desktop. Each one returns false without acting when its argument fails the
 * JcUFile/JcUObject check or no Desktop is supported. Other helpers run command lines through
 * Runtime.exec, either returning the Process at once or waiting for its exit code while its output
 * is drained.
 */
package jc.lib.java.environment;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import jc.lib.lang.JcUFile;
import jc.lib.lang.JcUObject;

public class JcEnvironmentDesktop {

	/** @return the desktop or null if not supported */
	private static Desktop getDesktop() {
		// Desktop.getDesktop throws UnsupportedOperationException where Desktop is unsupported, so
		// support is checked first and null is returned instead.
		if (!isDesktopSupported()) {
			return null;
		}
		return Desktop.getDesktop();
	}
	
	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}

	public static boolean isDesktopSupported() {
		return Desktop.isDesktopSupported();
	}

	/**
	 * Runtime.exec(String) splits the command line on whitespace. The caller owns the returned
	 * Process and its streams.
	 */
	public static Process startApp_RuntimeExec_noWait(final String pCommandLine) throws IOException {
		final Runtime rt = Runtime.getRuntime();
		final Process proc = rt.exec(pCommandLine);
		return proc;
	}
	public static int startApp_RuntimeExec_wait(final String pCommandLine) throws IOException, InterruptedException {
		final Process proc = startApp_RuntimeExec_noWait(pCommandLine);
		// Both output streams are drained before waitFor, so the child cannot stall on a full pipe
		// buffer. The method returns the child's exit code.
		drainInBackground(proc.getInputStream());
		drainInBackground(proc.getErrorStream());
		return proc.waitFor();
	}
	/**
	 * Reads and discards the stream in 8192-byte chunks until end of stream, then closes it. An
	 * IOException simply ends the thread.
	 */
	private static void drainInBackground(final InputStream pStream) {
		final Thread t = new Thread(() -> {
			final byte[] buf = new byte[8192];
			try (InputStream in = pStream) {
				while (in.read(buf) != -1) { /* discard */ }
			} catch (final IOException e) { /* stream closed */ }
		});
		// As a daemon, the thread does not keep the JVM alive after the other threads finish.
		t.setDaemon(true);
		t.start();
	}
	
	public static boolean openWithDefaultApp(final String pFileName) throws IOException {
		if (!JcUFile.isValidFile(pFileName)) return false;
		final Desktop d = getDesktop();
		if (d == null) return false;
		// The return value is true only when open was handed the file. Opening errors surface as
		// IOException.
		d.open( new File(pFileName) );
		return true;
	}
	
	public static boolean browseWithDefaultApp(final URI pURI) throws IOException {
		if (!JcUObject.isValid(pURI)) return false;
		final Desktop d = getDesktop();
		if (d == null) return false;
		d.browse( pURI );
		return true;
	}
	
	public static boolean editWithDefaultApp(final String pFileName) throws IOException {
		if (!JcUFile.isValidFile(pFileName)) return false;
		final Desktop d = getDesktop();
		if (d == null) return false;
		d.edit( new File(pFileName) );
		return true;
	}
	
	public static boolean mailWithDefaultApp() throws IOException {
		final Desktop d = getDesktop();
		if (d == null) return false;
		d.mail();
		return true;
	}
	public static boolean mailWithDefaultApp(final URI pMailURI) throws IOException {
		if (!JcUObject.isValid(pMailURI)) return false;
		final Desktop d = getDesktop();
		if (d == null) return false;
		d.mail( pMailURI );
		return true;
	}
	
	/**
	 * @return false if the file is invalid or no desktop is available
	 */
	public static boolean printWithDefaultApp(final File pFile) throws IOException {
		if (!JcUFile.isValidFile(pFile)) return false;
		final Desktop d = getDesktop();
		if (d == null) return false;
		d.print( pFile );
		return true;
	}
	
	public static Process showInFileExplorer(final File pFile) throws IOException {
		return JcEnvironmentOS.showInFileExplorer( pFile );
	}
	
	/**
	 * Runs through cmd, so it works only on Windows.
	 */
	public static void windowsOpenControlPanel() throws IOException {
		Runtime.getRuntime().exec("cmd /c start control");
	}

	public static void windowsOpenMyComputer() throws IOException {
		Runtime.getRuntime().exec("cmd /c start explorer");
	}
	/**
	 * Launches the javaws viewer without waiting for it or reading its output.
	 */
	public static void javaControlPanel() throws IOException {
		Runtime.getRuntime().exec("javaws -viewer");
	}
	
}
