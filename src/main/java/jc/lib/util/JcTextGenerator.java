/*
 * Prints type-specialised copies of a code template using plain text substitution. main passes the
 * template to generateTypes, which calls generateText once per target type, and each call prints
 * its rewritten text to standard output.
 */
package jc.lib.util;

public class JcTextGenerator {
	public static void main(String[] args) {
		String text =	"public ArrayList<Boolean> toBooleanRArrayList() {\r\n" + 
						"\t\treturn JcUArray.toBooleanRArrayList(mValue);\r\n" + 
						"\t}";
		
		generateTypes(text);
	}

	private static void generateTypes(String pText) {
						// Replacing a name with itself prints the unchanged template first.
						generateText(pText, "boolean", "boolean", "Boolean", "Boolean");
						generateText(pText, "boolean", "byte", "Boolean", "Byte");
						generateText(pText, "boolean", "short", "Boolean", "Short");
						generateText(pText, "boolean", "int", "Boolean", "Integer");
						generateText(pText, "boolean", "long", "Boolean", "Long");
						generateText(pText, "boolean", "float", "Boolean", "Float");
						generateText(pText, "boolean", "double", "Boolean", "Double");
						generateText(pText, "boolean", "String", "Boolean", "String");
						generateText(pText, "boolean", "Date", "Boolean", "Date");
	}

	private static void generateText(final String pText, final String pFind1, final String pNew1, final String pFind2, final String pNew2) {
		String text = pText;
		text = text.replace(pFind1, pNew1);
		// replace is case-sensitive and rewrites every match, even inside identifiers: with
		// Integer, toBooleanRArrayList becomes toIntegerRArrayList.
		text = text.replace(pFind2, pNew2);
		
		System.out.println(text);
	}

}
