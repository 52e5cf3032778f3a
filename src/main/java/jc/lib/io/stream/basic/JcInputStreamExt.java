/*
 * Supplies typed reads as default interface methods, so an implementor only provides
 * getInputStream. Each read is forwarded to a matching static helper in JcInputStreamS, with that
 * stream as the first argument. The DataInput primitives are covered, plus byte-array, string,
 * length-prefixed string and int-array reads. The static main is a text generator for these
 * delegate lines: it reads the JcInputStreamS source, picks static methods whose first parameter
 * is an InputStream, and prints one default declaration per method.
 */
package jc.lib.io.stream.basic;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.nio.charset.Charset;
import java.util.HashSet;

import jc.lib.io.encoding.JcCharset;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.lang.JcUFile;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.string.JcUString;

public interface JcInputStreamExt extends JcInputStreamIf, DataInput {
	
	/**
	 * Generates the default delegate methods of this interface from the static methods in JcInputStreamS.
	 */
	static void main(String[] args) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		String ps = JcEnvironmentOS.getPathSeparator();
		File dir = new File("");
		String javaFileName = dir.getAbsolutePath()+ps+JcInputStreamS.class.getPackage().getName().replace(".", ps)+ps+ JcInputStreamS.class.getSimpleName()+".java";
		File file = new File(javaFileName);
		// Tries the package path directly under the working directory, then under a src folder. If
		// neither exists, file is left at the src candidate and the read below uses that path.
		for (String inFix : new String[] {"", "src"+ps,}) {
			javaFileName = dir.getAbsolutePath()+ps+inFix+JcInputStreamS.class.getPackage().getName().replace(".", ps)+ps+ JcInputStreamS.class.getSimpleName()+".java";
			file = new File(javaFileName);
			if (file.exists()) break;		
		}
		
		String[] lines = JcUFile.readLines(file);
		for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
			String line = lines[lineIndex];
			
			// Only lines whose trimmed text begins with exactly "static public" are parsed;
			// methods declared "public static" do not pass this test.
			if (line.trim().startsWith("static public")) {
				line = line.replace("static public", "");
				line = line.replace("public static", "");
				line = line.replace("( ", "(");
				// Parentheses become spaces and the line is split on single spaces, so token
				// positions carry meaning: 1 is the return type, 2 the name, 3 the modifier before
				// the first parameter and 4 its type. For readBytes(final InputStream pIS, final
				// int pBytes), tokens 3 to 8 are final, InputStream, "pIS,", final, int, pBytes.
				String[] parts = line.replace("(", " ").replace(")", " ").replaceAll("  ", " ").split(" ");
				// A delegate can only be generated when the first slot can be filled with
				// getInputStream().
				if (!"InputStream".equals(parts[4])) continue;
				String retType = parts[1];
				String mname = parts[2];
				if ("main".equals(mname)) continue;
				
				String out = retType+" "+mname+"(";
				
				{
					JcStringBuilder sb = new JcStringBuilder(", ");
					// Walks the remaining parameters as modifier, type and name triples, starting
					// with the second parameter's name at index 8 and its type at index 7. It
					// stops at the brace or the throws keyword.
					loop : for (int pi = 8; pi < parts.length; pi += 3) {
						String part = parts[pi].replace(",", "");
						if ("{".equals(part)) break loop;
						if ("throws".equals(part)) break loop;
						sb.appendItem(parts[pi-1]+" "+part);
					}
					out += sb.toString()+") ";
				}
						
				// Copies the text between the first closing parenthesis and the brace, which
				// carries any throws clause into the generated signature.
				out += JcUString.getBetween(line, ")", "{");
				out += " {";
				if (!"void".equals(retType))
					out += "return ";
				out += "JcInputStreamS."+mname+"(";
				{
					JcStringBuilder sb = new JcStringBuilder(", ");
					// The stream argument comes first, then each remaining parameter by name; "[]"
					// is stripped so a C-style parameter such as b[] is passed as b.
					sb.appendItem("getInputStream()");
					loop : for (int pi = 8; pi < parts.length; pi += 3) {
						String part = parts[pi].replace(",", "");
						if ("{".equals(part)) break loop;
						if ("throws".equals(part)) break loop;
						sb.appendItem(part.replace("[]", ""));
					}
					out += sb.toString();
				}
				out += ")";
				out += ";}";
				System.out.println("default "+out);
			}
				
			
		}
		
		
		
		
		System.exit(0);
		
		
		
		

		final HashSet<Method> methods = JcUClass.getMethods(JcInputStreamS.class);
		for (final Method m : methods) {
			final JcStringBuilder sb = new JcStringBuilder(", ");
			sb.appendText(m.getReturnType().getSimpleName()+" "+m.getName()+"(");
			for (final Parameter p : m.getParameters()) {
				sb.appendItem(p.getType().getSimpleName()+" "+p.getName());
			}
			sb.appendText(");");
			System.out.println(sb);
		}
	}
	
		
	
	
	/**
	 * Each delegate calls getInputStream() anew, so every read consumes whatever stream the
	 * implementor returns at that moment.
	 */
	default byte[] 	readBytes			(int pBytes) throws IOException 																								{ return JcInputStreamS.readBytes(getInputStream(), pBytes); }
	default String 	readString 			(int pBytes, JcCharset pCharset) throws IOException 																			{ return JcInputStreamS.readString(getInputStream(), pBytes, pCharset); }
	default String 	readString 			(int pBytes) throws IOException 																								{ return JcInputStreamS.readString(getInputStream(), pBytes); }
	default byte[] 	readAllBytes		() throws IOException 																										{ return JcInputStreamS.readAllBytes(getInputStream()); }
	default String 	readAllString		(Charset pCharset) throws IOException 																						{ return JcInputStreamS.readAllString(getInputStream(), pCharset); }
	default String 	readAllString		(JcCharset pCharset) throws IOException 																						{ return JcInputStreamS.readAllString(getInputStream(), pCharset); }
	default String 	readAllString		() throws IOException 																										{ return JcInputStreamS.readAllString(getInputStream()); }
	default void 	readBytesFully		(byte b[], int off, int len) throws IOException 																				{ JcInputStreamS.readBytesFully(getInputStream(), b, off, len); }
	default void 	readBytesFully		(byte b[]) throws IOException 																								{ JcInputStreamS.readBytesFully(getInputStream(), b); }
	
	/**
	 * These fulfil the DataInput contract, so their byte order and end-of-stream behaviour are
	 * those of the JcInputStreamS helpers.
	 */
	@Override default int 	skipBytes			(int n) throws IOException 																									{ return JcInputStreamS.skipBytes(getInputStream(), n); }
	@Override default boolean 	readBoolean			() throws IOException 																									{ return JcInputStreamS.readBoolean(getInputStream()); }
	@Override default byte 	readByte			() throws IOException 																									{ return JcInputStreamS.readByte(getInputStream()); }
	@Override default int 	readUnsignedByte	() throws IOException 																									{ return JcInputStreamS.readUnsignedByte(getInputStream()); }
	@Override default short 	readShort			() throws IOException 																								{ return JcInputStreamS.readShort(getInputStream()); }
	@Override default int 	readUnsignedShort	() throws IOException 																									{ return JcInputStreamS.readUnsignedShort(getInputStream()); }
	@Override default char 	readChar			() throws IOException 																									{ return JcInputStreamS.readChar(getInputStream()); }
	@Override default int 	readInt				() throws IOException 																									{ return JcInputStreamS.readInt(getInputStream()); }
	@Override default long 	readLong			() throws IOException 																									{ return JcInputStreamS.readLong(getInputStream()); }
	@Override default float 	readFloat			() throws IOException 																								{ return JcInputStreamS.readFloat(getInputStream()); }
	@Override default double 	readDouble			() throws IOException 																								{ return JcInputStreamS.readDouble(getInputStream()); }
	
	
	
	
	default String readWString () throws IOException 											{ return JcInputStreamS.readWString	(this.getInputStream()); }
	default String[] readWStrings	(int pCount) throws IOException 								{ return JcInputStreamS.readWStrings(this.getInputStream(), pCount); }
	default byte[] readBytesFully	(int pBytes) throws IOException 							{ return JcInputStreamS.readBytesFully(this.getInputStream(), pBytes); }
	default int[] readInts		(int pCount) throws IOException 									{ return JcInputStreamS.readInts(this.getInputStream(), pCount); }
	
}
