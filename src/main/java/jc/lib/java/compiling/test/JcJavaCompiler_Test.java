/*
 * Compiles a Java source file through JcJavaCompiler and, only when compileFile returns null,
 * reads the class name from the same file, loads that class, creates an instance with the
 * no-argument constructor, casts it to DoStuff and calls doStuff with a string wrapped in a
 * parameter object.
 */
package jc.lib.java.compiling.test;

import java.io.File;
import java.io.IOException;

import jc.lib.java.compiling.JcJavaCompiler;

public class JcJavaCompiler_Test {

	public static void main(final String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, IOException {
		System.out.println("\nEXTERN TEST");

		final String fileName = "E:\\workspace\\JcLib\\src\\jc\\lib\\java\\compiling\\test\\sub\\Loadable.java";
		final File file = new File("E:\\workspace\\JcLib\\src\\jc\\lib\\java\\compiling\\test\\sub\\Loadable.java");

		final String done = JcJavaCompiler.compileFile(file);
		System.out.println("Done:	" + done);

		// A non-null result from compileFile ends the run here, before any class is loaded.
		if (done != null) {
			return;
		}
		final String cn = JcJavaCompiler.getClassNameFromJavaCode(file);
		System.out.println("ClassName:	" + cn);

		final Class<?> cls = JcJavaCompiler.getClass(cn);
		System.out.println("Got class:	" + cls);

		final Object ins = cls.newInstance();
		final DoStuff ds = (DoStuff) ins;

		ds.doStuff(new FuckParam("omg lololol muahahaha"));

	}

}
