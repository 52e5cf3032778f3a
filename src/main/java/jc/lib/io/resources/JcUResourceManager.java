/*
 * Finds classpath resources that sit either as plain files in a directory or as entries inside a
 * jar, and opens, lists or copies them. Extraction lists entries through getResourceListing, opens
 * each one with openAbsolute, and uses a name suffix to decide whether to write it below a
 * destination path. getUrl and getStream share the static _prefix, which setPrefix changes for
 * every later call; the other methods ignore it. Class discovery turns a package name into
 * directories from the context class loader and loads every .class file found beneath them. Images
 * are decoded from streams that openRelative opens.
 */
package jc.lib.io.resources;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.imageio.ImageIO;

import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.io.files.comparer.JcUFileComparer;
import jc.lib.io.stream.JcUStream;

public class JcUResourceManager {
	
	/**
	 * Marker suffixes on resource names. extractResources matches them case-insensitively and
	 * strips them from the written file name, so "cfg.txt.jcres.never" becomes "cfg.txt" and is
	 * written only if that file does not exist yet.
	 */
	public static final String RES_EX		= ".jcres";
    public static final String ALWAYS   	= RES_EX+".always";
    public static final String NEVER        = RES_EX+".never";
    public static final String ASK			= RES_EX+".ask";
	
	
	/**
	 * Each listed resource that starts with pRemovePathFromFront has that prefix replaced by
	 * pDstPath. For example, res "data/a.txt.jcres.always" with prefix "data/" and destination
	 * "out/" is written to "out/a.txt". Resources without a marker suffix are skipped. An
	 * IOException affects only the current resource: it is printed and the loop goes on.
	 */
	public static void extractResources(final Class<?> pClass, final String pSubPath, final String pDstPath, final String pRemovePathFromFront) throws URISyntaxException, IOException {
        final String[] resources = JcUResourceManager.getResourceListing(pClass, pSubPath);
        for (final String res : resources)
            if (res.startsWith(pRemovePathFromFront)) {
                final String x = res.substring(pRemovePathFromFront.length(), res.length());
                String newPath = pDstPath + x;
                InputStream is = null;
                FileOutputStream fos = null;
            	
                try {
                	is = JcUResourceManager.openAbsolute(pClass, res);
					// available() serves both as a skip test and as the copy buffer size, so a
					// resource reporting zero bytes is skipped; the finally block still closes its
					// stream on that continue.
					final int size = is.available();
                    if (is.available() < 1)
                        continue;
					
					final boolean overwrite;
					final String nplc = newPath.toLowerCase();
					if (nplc.endsWith(ALWAYS)) {
						 newPath = newPath.substring(0, newPath.length() - ALWAYS.length());
	                	 overwrite = true;
	                	 
	                } else if (nplc.endsWith(NEVER)) {
						newPath = newPath.substring(0, newPath.length() - NEVER.length());
						if (new File(newPath).exists()) {
							overwrite = false;
						} else {
							overwrite = true;
						}
					} else if (nplc.endsWith(ASK)) {
						newPath = newPath.substring(0, newPath.length() - ASK.length());
						// areEqual reads the stream to its end, so the resource is reopened before
						// the comparison and again afterwards, so that a later write starts from
						// the first byte.
						is.close();
						is = JcUResourceManager.openAbsolute(pClass, res);
						final boolean equal = JcUResourceManager.areEqual(is, newPath);
						is.close();
						is = JcUResourceManager.openAbsolute(pClass, res);
						// Matching content never prompts. Otherwise only a YES answer from the
						// dialog leads to a write.
						if (equal) overwrite = false;
						else overwrite = (JcEDialogResult.YES == JcUDialog.showConfirm(null, "Overwrite file " + newPath));
					}else {
						overwrite = false;
					}
                	
					
					if (overwrite) {
	                    // The parent folder is everything before the last "/", so the destination
	                    // path must contain a slash; mkdirs creates any missing folders.
	                    final String path = newPath.substring(0, newPath.lastIndexOf("/"));
						final File p = new File(path);
	                    p.mkdirs();
	                    
	                    fos = new FileOutputStream(newPath);
	                    
	                    // The buffer is only as large as the first available() count, but the loop
	                    // reads until -1, so longer content is copied in several chunks.
	                    final byte[] buf = new byte[size];
	                    while (true) {
	                        final int bytes = is.read(buf, 0, size);
	                        if (bytes == -1)
	                            break;
	                        fos.write(buf, 0, bytes);
	                    }
	                    System.out.println("\tWritten: " + newPath);
	                } else {
	                	System.out.println("\tskipped: " + newPath);
	                	
	                }
				} catch (final IOException e) {
					e.printStackTrace();
				} finally {
					// Closing both streams here covers the normal, skipped and failed paths alike;
					// fos is still null when nothing was written.
					JcUStream.close(is, fos);
				}
            }
    }


	/**
	 * A destination file that does not exist counts as different, so the ASK branch then shows the
	 * confirmation dialog.
	 */
	private static boolean areEqual(final InputStream pIs, final String pFileName) throws IOException {
		try (final FileInputStream fis = new FileInputStream(pFileName)) {
			return JcUFileComparer.areStreamsEqualBuffered(pIs, fis);
		} catch (final FileNotFoundException e) {
			return false;
		}
	}


	/**
	 * If the path is not found, the URL of pRelatedClass's own .class file is used instead, so the
	 * stream then delivers that class file. A "file" URL gives a FileInputStream, a "jar" URL
	 * gives the URL's own stream, and any other protocol throws.
	 */
	public static InputStream open(final Class<?> pRelatedClass, final String pPath) throws URISyntaxException, IOException {
		URL dirURL = pRelatedClass.getClassLoader().getResource(pPath);
		if (dirURL == null)
			dirURL = pRelatedClass.getClassLoader().getResource(pRelatedClass.getName().replace(".", "/") + ".class");

		if ("file".equals(dirURL.getProtocol())) {
			final File file = new File(dirURL.toURI());

			return new FileInputStream(file);

		} else if ("jar".equals(dirURL.getProtocol())) {

			return dirURL.openStream();
		}

		throw new IllegalStateException("Unknown file type!");
	}

	private JcUResourceManager() {}


	/**
	 * Shared by all callers and empty until setPrefix runs; prepended to every path that getUrl
	 * and getStream look up.
	 */
	private static String _prefix = "";

	public static void setPrefix(final String p) {
		JcUResourceManager._prefix = p;
	}


	/**
	 * Tries six lookups and returns the first non-null one: the class with a leading slash, the
	 * class's loader, the system loader, the class without a slash (resolved against
	 * jc/lib/io/resources), then the loader and the system loader with a slash. With prefix "img/"
	 * and "a.png", the first try is "/img/a.png". Returns null if every lookup fails.
	 */
	public static URL getUrl(final String pRelativePath) {
		final Class<?> clazz = JcUResourceManager.class;
		final ClassLoader cl = clazz.getClassLoader();
		final String p = JcUResourceManager._prefix + pRelativePath;
		URL tmp;

		tmp = clazz.getResource("/"+p);
		if (tmp != null)
			return tmp;

		tmp = cl.getResource(p);
		if (tmp != null)
			return tmp;

		tmp = ClassLoader.getSystemResource(p);
		if (tmp != null)
			return tmp;

		tmp = clazz.getResource(p);
		if (tmp != null)
			return tmp;

		tmp = cl.getResource("/"+p);
		if (tmp != null)
			return tmp;

		tmp = ClassLoader.getSystemResource("/"+p);
		if (tmp != null)
			return tmp;

		return null;
	}


	/**
	 * Same lookup order as getUrl, but it opens the resource. The caller must close the returned
	 * stream, and null means no lookup succeeded.
	 */
	public static InputStream getStream(final String pRelativePath) {
		final Class<?> clazz = JcUResourceManager.class;
		final ClassLoader cl = clazz.getClassLoader();
		final String p = JcUResourceManager._prefix + pRelativePath;
		InputStream tmp = null;

		tmp = clazz.getResourceAsStream("/"+p);
		if (tmp != null)
			return tmp;

		tmp = cl.getResourceAsStream(p);
		if (tmp != null)
			return tmp;

		tmp = ClassLoader.getSystemResourceAsStream(p);
		if (tmp != null)
			return tmp;

		tmp = clazz.getResourceAsStream(p);
		if (tmp != null)
			return tmp;

		tmp = cl.getResourceAsStream("/"+p);
		if (tmp != null)
			return tmp;

		tmp = ClassLoader.getSystemResourceAsStream("/"+p);
		if (tmp != null)
			return tmp;

		return null;
	}


	/**
	 * List directory contents for a resource folder. Not recursive.
	 * 
	 * This is basically a brute-force implementation. Works for regular files and
	 * also JARs.
	 * 
	 * @param pClass 	Any java class that lives in the same place as the
	 * 					resources you want.
	 * @param pPath		Should end with "/", but not start with one.
	 * @return 			Just the name of each member item, not the full paths.
	 * @throws URISyntaxException
	 * @throws IOException
	 */
	public static String[] getResourceListing(final Class<?> pClass, String pPath) throws URISyntaxException, IOException {

		URL dirURL = pClass.getClassLoader().getResource(pPath);
        // A directory found on disk returns only the child names; File.list gives null when the
        // URL is not a directory.
        if (dirURL != null && dirURL.getProtocol().equals("file")) {
            /* A file path: easy enough */
            return new File(dirURL.toURI()).list();
        } 
        // Jar directories often have no entry of their own, so the location of pClass's class file
        // identifies the jar to scan.
        if (dirURL == null) {
        	/* In case of a jar file, we can't actually find a directory.
        	 * Have to assume the same jar as pClass.
        	 */
        	final String me = pClass.getName().replace(".", "/")+".class";
            dirURL = pClass.getClassLoader().getResource(me);
        }
        if (dirURL.getProtocol().equals("jar")) {
            /* A JAR path */
        	final String path = dirURL.getPath(); //strip out only the JAR file
        	final int excIndex = path.indexOf("!");
        	// A jar URL path looks like "file:/x/app.jar!/a/B.class"; index 5 skips "file:", and
        	// the part before "!" is the jar path, which is then decoded because URLs escape
        	// characters such as spaces.
        	final String jarPath = path.substring(5, excIndex);

        	// strip "/" from front
        	String subPath = pPath;
        	if (subPath.startsWith("/"))
        		subPath = subPath.substring(1);

        	try (final JarFile jar = new JarFile(URLDecoder.decode(jarPath, "UTF-8"))) {
            	final Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
            	final Set<String> result = new HashSet<>(); //avoid duplicates in case it is a subdirectory
            	while(entries.hasMoreElements()) {
            		final JarEntry entry = entries.nextElement();
            		final String name = entry.getName();
            		// Unlike the directory case, the jar case returns full entry names at any
            		// depth, including the directory entry itself. extractResources relies on
            		// these full names when it strips its prefix and opens them.
            		if (name.startsWith(subPath)) {
            			result.add(name);
            		}
            	}
            	return result.toArray(new String[result.size()]);
            } 
        }
        // Reached when the resource was not found but pClass lives in a directory: pPath is listed
        // relative to the folder that holds the class file.
        if (dirURL.getProtocol().equals("file")) {
            /* A file path: easy enough */
        	File dir = new File(dirURL.toURI());
        	if (dir.isFile())
        		dir = dir.getParentFile();
        	dir = new File(dir, pPath);
            return dir.list();
        } 
        
        throw new UnsupportedOperationException("Cannot list files for URL "+dirURL);
    }
	
	
	

	/**
	 * Uses the same lookup as getResourceListing. A directory hit returns its URL, a jar location
	 * returns null after the scan, and the fallback returns a file URL for pPath resolved against
	 * the class file's folder.
	 */
	public static URL getResourceURL(final Class<?> pClass, String pPath) throws URISyntaxException, IOException {

		URL dirURL = pClass.getClassLoader().getResource(pPath);
        if (dirURL != null && dirURL.getProtocol().equals("file")) {
            /* A file path: easy enough */
            return dirURL;
        } 
        if (dirURL == null) {
        	/* In case of a jar file, we can't actually find a directory.
        	 * Have to assume the same jar as pClass.
        	 */
        	final String me = pClass.getName().replace(".", "/")+".class";
            dirURL = pClass.getClassLoader().getResource(me);
        }
        if (dirURL.getProtocol().equals("jar")) {
            /* A JAR path */
        	final String path = dirURL.getPath(); //strip out only the JAR file
        	final int excIndex = path.indexOf("!");
        	final String jarPath = path.substring(5, excIndex);

        	// strip "/" from front
        	String subPath = pPath;
        	if (subPath.startsWith("/"))
        		subPath = subPath.substring(1);

        	try (final JarFile jar = new JarFile(URLDecoder.decode(jarPath, "UTF-8"))) {
            	final Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
            	final Set<String> result = new HashSet<>(); //avoid duplicates in case it is a subdirectory
            	while(entries.hasMoreElements()) {
            		final JarEntry entry = entries.nextElement();
            		final String name = entry.getName();
            		if (name.startsWith(subPath)) {
            			result.add(name);
            		}
            	}
            	return null;
            } 
        }
        if (dirURL.getProtocol().equals("file")) {
            /* A file path: easy enough */
        	File dir = new File(dirURL.toURI());
        	if (dir.isFile())
        		dir = dir.getParentFile();
        	dir = new File(dir, pPath);
            return dir.getAbsoluteFile().toURI().toURL();
        } 
        
        throw new UnsupportedOperationException("Cannot list files for URL "+dirURL);
    }
	
	
	/**
	 * Behaves like open, with the same fallback to the class file and the same protocol handling.
	 */
	public static InputStream openAbsolute(final Class<?> pAnyClass,final String pAbolutePath) throws URISyntaxException, IOException {
		URL dirURL = pAnyClass.getClassLoader().getResource(pAbolutePath);
		if (dirURL == null)
			dirURL = pAnyClass.getClassLoader().getResource(pAnyClass.getName().replace(".", "/") + ".class");
		
		if ("file".equals(dirURL.getProtocol())) {
			final File file = new File(dirURL.toURI());
			return new FileInputStream(file);
		} 
		else if ("jar".equals(dirURL.getProtocol())) {
			return dirURL.openStream();
		}
		
		throw new IllegalStateException("Unknown file type!");
	}

	public static InputStream openRelative(Class<?> pRelativeToClass, String pRelativePath) throws URISyntaxException, IOException {
		ClassLoader cl = pRelativeToClass.getClassLoader();
		// Classes loaded by the bootstrap loader have no ClassLoader, so lookups through them are
		// impossible.
		if (cl==null) 
			throw new IllegalStateException("Cannot get ClassLoader for class "+pRelativeToClass+"!\nYou probably addressed a class outside your projects!");
					
		
		URL res = cl.getResource(pRelativePath);
		URL dirURL = res;
		if (dirURL == null) {
			String className = pRelativeToClass.getName().replace(".", "/");
			String shortClassName = pRelativeToClass.getSimpleName();
			
			// Replaces the simple class name with the relative path. For class a.b.C and
			// "img/x.png", "a/b/C" becomes "a/b/img/x.png".
			className = className.substring(0, className.length()-shortClassName.length()) + pRelativePath;
			dirURL = pRelativeToClass.getClassLoader().getResource(className);
		}
		
		if ("file".equals(dirURL.getProtocol())) {
			File file   = new File(dirURL.toURI());
			return new FileInputStream(file);
		} 
		else if ("jar".equals(dirURL.getProtocol())) {
			return dirURL.openStream();
		}
		else {try {
			File file;
			file = new File(dirURL.toURI());
			System.out.println("DAMN? File exists: "+((file != null) && file.exists()));
			FileInputStream fis = new FileInputStream(file);
			if (fis == null) System.err.println("DAMN FUCK!");
			if (fis != null) return fis;
		} catch (Exception e) {
			System.err.println(" - - - ERROR IN RESOURCE FILE TRY - - - ");
			e.printStackTrace();
		}}
		{try {
			InputStream uis = dirURL.openStream();
			if (uis == null) System.err.println("DAMN SHIT FUCK!");
			if (uis != null) return uis;
		} catch (Exception e) {
			System.err.println(" - - - ERROR IN URI TRY - - - ");
			e.printStackTrace();
		}}
		
		throw new IllegalStateException("Unknown file type! (protocol: "+dirURL.getProtocol()+")");
	}


	/**
	 * Every URL the context loader returns for the package path is turned into a File; a jar URL
	 * gives a path that is not an existing directory, so findClasses contributes nothing for it.
	 * The assert is checked only when assertions are enabled.
	 */
	public static ArrayList<Class<?>> getClasses(final String from) throws ClassNotFoundException, IOException {
		final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		assert classLoader != null;
		final String path = from.replace('.', '/');
		final Enumeration<URL> resources = classLoader.getResources(path);
		final List<File> dirs = new ArrayList<>();
		while (resources.hasMoreElements()) {
			final URL resource = resources.nextElement();
			dirs.add(new File(URLDecoder.decode(resource.getFile(), "UTF-8")));
		}
		final ArrayList<Class<?>> ret = new ArrayList<>();
		for (final File directory : dirs) {
			ret.addAll(findClasses(directory, from));
		}
		return ret;
	}

	public static ArrayList<Class<?>> getClasses(final Package pPackage) throws ClassNotFoundException, IOException {
		return JcUResourceManager.getClasses(pPackage.getName());
	}

	public static ArrayList<Class<?>> getClasses(final Class<?> pClass) throws ClassNotFoundException, IOException {
		final Package p = pClass.getPackage();
		return JcUResourceManager.getClasses(p.getName());
	}


	/**
	 * Recurses into subdirectories and extends the package name at each level; 6 is the length of
	 * ".class", so "Foo.class" in package "a.b" loads "a.b.Foo". Class.forName also initializes
	 * every class it loads.
	 */
	public static ArrayList<Class<?>> findClasses(final File pDirectory, final String pPackageName) throws ClassNotFoundException {
		final ArrayList<Class<?>> classes = new ArrayList<>();
		if (!pDirectory.exists())
			return classes;
		final File[] files = pDirectory.listFiles();
		for (final File file : files)
			if (file.isDirectory()) {
				assert !file.getName().contains(".");
				classes.addAll(JcUResourceManager.findClasses(file, pPackageName + "." + file.getName()));
			} else if (file.getName().endsWith(".class"))
				classes.add(Class.forName(pPackageName + '.' + file.getName().substring(0, file.getName().length() - 6)));
		return classes;
	}


	/**
	 * The stream is closed by try-with-resources. ImageIO.read returns null when no registered
	 * reader recognizes the format.
	 */
	public static BufferedImage getImage(final Class<?> pClass, final String pRelPath) throws IOException, URISyntaxException {
		try (InputStream is = JcUResourceManager.openRelative(pClass, pRelPath)) {
			return ImageIO.read(is);
		}
	}

	/**
	 * Any exception is printed and turned into null, so callers cannot tell a failure from an
	 * unrecognized image format.
	 */
	public static BufferedImage getImage_noEx(final Class<?> pClass, final String pRelPath) {
		try {
			return JcUResourceManager.getImage(pClass, pRelPath);
		}catch(final Exception ex) {ex.printStackTrace();return null;}
	}
}
