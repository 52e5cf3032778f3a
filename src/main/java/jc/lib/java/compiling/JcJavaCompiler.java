/*
 * Compiles Java source text or files with the JDK's built-in compiler and loads the resulting
 * classes from the working directory. compileCode writes the text to a temporary file and passes
 * it to compileFile, which runs javac with the current class path plus any extra libraries.
 * compileFile returns the collected error messages on failure and null on success. getClass and
 * tryLoadingClass read class files through a URLClassLoader rooted at "./", so compiled classes
 * must sit there in their package folders; main shows the whole write, compile, load and call
 * sequence.
 */
package jc.lib.java.compiling;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import jc.lib.java.compiling.test.DoStuff;
import jc.lib.java.compiling.test.FuckParam;
import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;

public class JcJavaCompiler {
	
	
	public static String compileCode(String pCode) throws IOException {
		final String lPublicName = getPublicTypeName(pCode);
		final File lTempFile;
		// With no public type the file name does not matter, so a plain temp file is used;
		// otherwise javac requires the file to be named after the public type, so a fresh temp
		// directory is created and the file is named, for example, Foo.java for "public final
		// class Foo".
		if (lPublicName == null) {
			lTempFile = File.createTempFile("jccompiler_", ".java");
		} else {
			final File lTempDir = Files.createTempDirectory("jccompiler_").toFile();
			lTempDir.deleteOnExit();
			lTempFile = new File(lTempDir, lPublicName + ".java");
		}
		try {
			JcUFile.writeString(lTempFile, pCode);
			return compileFile(lTempFile);
		} finally {
			// Both the file and its directory are only removed when the JVM exits, not when this
			// method returns.
			lTempFile.deleteOnExit();
		}		
	}
	
	private static String getPublicTypeName(String pCode) {
		final String lCode = JcUString.removeJavaComments(pCode);
		// Modifier words are skipped before the keyword, so "public abstract class Base" yields
		// "Base"; only the first match counts, and records or annotation types are not matched.
		final Matcher lMatcher = Pattern.compile("public\\s+(?:(?:abstract|final|strictfp)\\s+)*(?:class|interface|enum)\\s+(\\w+)").matcher(lCode);
		return lMatcher.find() ? lMatcher.group(1) : null;
	}
	
	public static String compileFile(File pFile, String... pBindingLibraries) throws IOException {
		if (!pFile.exists()) throw new FileNotFoundException(pFile.getAbsolutePath());
		
		// Get the running instance of the compiler
		
		DiagnosticCollector<JavaFileObject> lDiagnostics = new DiagnosticCollector<JavaFileObject>();
		final JavaCompiler lCompiler = ToolProvider.getSystemJavaCompiler();
		if (lCompiler == null) throw new java.lang.NoClassDefFoundError("ToolProvider.getSystemJavaCompiler() cannot find a compiler! Make sure you're running on JDK or have linked tools.jar in the classpath!");
		
		try (StandardJavaFileManager lFileManager = lCompiler.getStandardFileManager(lDiagnostics, null, null);) {
			// Compile our file
		    String lAddLibs = "";
		    // Null and empty entries are dropped; for example {"a.jar", "", null} on Unix gives
		    // ":a.jar", appended to the running class path.
		    for (String l : pBindingLibraries)
		    	if (l != null && l.length() >= 1)
		    		lAddLibs += File.pathSeparator + l;
		    final ArrayList<String> lOptionList = new ArrayList<>();
		    lOptionList.add("-classpath");
		    lOptionList.add(System.getProperty("java.class.path") + lAddLibs);
		    
		    // No output directory option is passed, so javac writes the class files next to the
		    // source file.
		    final Iterable<? extends JavaFileObject> lCompilationUnit = lFileManager.getJavaFileObjectsFromFiles(Arrays.asList(pFile));
			JavaCompiler.CompilationTask lTask = lCompiler.getTask(
					null, 
					lFileManager, 
					lDiagnostics,
					lOptionList, 
					null, lCompilationUnit);
			
			// Iterate over the various diagnostic messages
			final boolean lCompileSuccess = lTask.call();
			// The diagnostics are returned only on failure; a successful compile falls through to
			// the final null, even if warnings were collected.
			if (!lCompileSuccess) {
				final StringBuilder lSB = new StringBuilder();
				for (Diagnostic<? extends JavaFileObject> diagnostic : lDiagnostics.getDiagnostics()) {
					System.out.println(diagnostic);
					lSB.append(diagnostic + "\n");
				}

				return lSB.toString();
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
		// Callers treat null as success and any non-null string as the compiler's error report.
		return null;
	}
	
	
	public static String getClassNameFromJavaCode(File pJavaFile) throws IOException {
		String lCode = JcUFile.loadString(pJavaFile);
		lCode = JcUString.removeJavaComments(lCode);
		// The package is the text between the first "package " and the following semicolon, after
		// comments have been stripped so a commented-out package line is not picked up.
		final String lPackage = JcUString.getBetween(lCode, "package ", ";");
		final String lClassName = JcUFile.toString(pJavaFile, false, true, false, false);
		final String lFullClassName = lPackage + "." + lClassName;
		return lFullClassName;
	}
	public static Class<?> getClass(String pFullClassName) throws ClassNotFoundException, IOException {		
		// The loader resolves names against the working directory, so "a.b.C" must exist as
		// ./a/b/C.class.
		final URLClassLoader lClassLoader = new URLClassLoader(new URL[]{new File("./").toURI().toURL()});
		{
			Class<?> lCompiledClass = lClassLoader.loadClass(pFullClassName);
			return lCompiledClass;
		}
	}
	
	
	
	
	public static void main(String[] args) {
		final StringBuilder lSB = new StringBuilder(64);
		lSB.append("package testcompile;\n");
		lSB.append("import jc.lib.java.compiling.test.FuckParam;\n");
		lSB.append("public class HelloWorld implements jc.lib.java.compiling.test.DoStuff {\n");
		lSB.append("    public void doStuff(FuckParam plol) {\n");
		lSB.append("        System.out.println(\"Hello world \" + plol);\n");
		lSB.append("    }\n");
		lSB.append("}\n");
		
		File lF = new File("testcompile/HelloWorld.java");
		// The folder testcompile under the working directory matches the package testcompile, so
		// the class file javac writes next to the source is found by the loader rooted at "./".
		if (lF.getParentFile().exists() || lF.getParentFile().mkdirs()) {
			try {
				try (Writer lWriter = new FileWriter(lF)) {
					lWriter.write(lSB.toString());
					lWriter.flush();
				}
				
				DiagnosticCollector<JavaFileObject> lDiagnostics = new DiagnosticCollector<JavaFileObject>();
				JavaCompiler lCompiler = ToolProvider.getSystemJavaCompiler();
				
				try (StandardJavaFileManager lFileManager = lCompiler.getStandardFileManager(lDiagnostics, null, null);) {
					ArrayList<String> lOptionList = new ArrayList<String>();
					lOptionList.add("-classpath");
					lOptionList.add(System.getProperty("java.class.path") + File.pathSeparator + "dist/InlineCompiler.jar");

					Iterable<? extends JavaFileObject> lCompilationUnit = lFileManager.getJavaFileObjectsFromFiles(Arrays.asList(lF));
					JavaCompiler.CompilationTask lTask = lCompiler.getTask(
							null,
							lFileManager,
							lDiagnostics,
							lOptionList,
							null, lCompilationUnit);
					if (lTask.call()) {
						/** Load and execute *************************************************************/
						System.out.println("Yipe");
						try (URLClassLoader lClassLoader = new URLClassLoader(new URL[]{new File("./").toURI().toURL()});) {
							Class<?> lCompiledClass = lClassLoader.loadClass("testcompile.HelloWorld");
							Object lDoStuffObj = lCompiledClass.newInstance();

							FuckParam p = new FuckParam("Hehe WTF Bullshit!");
							// The cast is guarded because the instance comes from a different
							// class loader; the check passes when that loader delegates the
							// interface lookup to the application class loader.
							if (lDoStuffObj instanceof DoStuff) {
								DoStuff lStuffToDo = (DoStuff) lDoStuffObj;
								lStuffToDo.doStuff(p);
							}
						}
						
					} else {
						for (Diagnostic<? extends JavaFileObject> diagnostic : lDiagnostics.getDiagnostics()) {
							System.out.format("Error on line %d in %s%n", diagnostic.getLineNumber(), diagnostic.getSource().toUri());
							System.out.println(diagnostic);
						}
					}
				}
				
			} catch (IOException|ClassNotFoundException|InstantiationException|IllegalAccessException exp) {
				exp.printStackTrace();
			}
		}
	}
	public static void tryLoadingClass() throws MalformedURLException, IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		try (URLClassLoader lClassLoader = new URLClassLoader(new URL[]{new File("./").toURI().toURL()});) {
			Class<?> lCompiledClass = lClassLoader.loadClass("testcompile.HelloWorld");
			Object lDoStuffObj = lCompiledClass.newInstance();
			
			FuckParam p = new FuckParam("Hehe WTF Bullshit!");
			if (lDoStuffObj instanceof DoStuff) {
				DoStuff lStuffToDo = (DoStuff) lDoStuffObj;
				lStuffToDo.doStuff(p);
			}
			
			
			{
				// An empty resource name lists each class path root visible through this loader
				// and its parents.
				Enumeration<URL> lRes = lClassLoader.getResources("");
				while (lRes.hasMoreElements()) {
					URL el = lRes.nextElement();
					System.out.println(el);					
				}
			}
		}
	}

}
