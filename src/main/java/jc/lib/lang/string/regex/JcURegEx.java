/*
 * Static regex helpers: null-aware matching by find(), a converter that turns a space-and-OR
 * keyword query into lookaheads, an email syntax check, and a wrapper around
 * JcRegEx_DynamicPattern. matchesSimple, matchesVBA, isValidEmail and matches all end in
 * matchesComplex, so its null rules and match-anywhere behavior hold for each of them. main prints
 * sample results for the email check, the empty-input cases and the dynamic pattern.
 */
package jc.lib.lang.string.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JcURegEx {
	public static final String JAVA_REGEX_CASEINSENSITIVE_FLAG = "(?i)";

	/**
	 *
	 * @param pPattern /home/*.???
	 * @param pTestString /home/x.xml
	 * @return	the text at the place of the last '*'. null if the text does not match or the pattern has no '*'
	 */
	public static String findMatchesInDynamicPattern(String pPattern, String pTestString) {
		// A new pattern object is built from pPattern on every call, and the result of its match
		// is returned unchanged.
		final JcRegEx_DynamicPattern p = new JcRegEx_DynamicPattern(pPattern);
		return p.match(pTestString);
	}

	public static boolean matches(String pRegEx, String pTestString) { return matchesComplex(pRegEx, pTestString);}

	/**
	 * Null cases are settled before any compile: both null gives true, one null gives false.
	 * find() accepts a match anywhere in the text, so an empty regex matches every string, which
	 * is why M1 in main prints true. A malformed regex throws PatternSyntaxException.
	 */
	public static boolean matchesComplex(String pRegEx, String pTestString) {
		if(pRegEx == null && pTestString != null) return false;
		if(pRegEx != null && pTestString == null) return false;
		if(pRegEx == null && pTestString == null) return true;
		final Pattern pattern = Pattern.compile(pRegEx);
		final Matcher regexMatcher = pattern.matcher(pTestString);
		return regexMatcher.find();

	}

	public static boolean matchesSimple(String pRegEx, String pTestString) {
		final String simpleRegEx = convertSimpleUserRegExToJavaRegEx(pRegEx, true);
		return matchesComplex(simpleRegEx, pTestString);
	}
	@Deprecated
	public static boolean matchesVBA(String pRegEx, String pTestString) {
		// Each '*' is removed and the remainder is used as a regex, so "*abc*" becomes "abc" and
		// is found anywhere in the text.
		String simpleRegEx = pRegEx;
		simpleRegEx = simpleRegEx.replace("*", "");
		return matchesComplex(simpleRegEx, pTestString);
	}
	public static final String	EMAIL_PATTERN					 		   = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	public static String convertSimpleUserRegExToJavaRegEx(String pSimpleUserRegEx) { return convertSimpleUserRegExToJavaRegEx(pSimpleUserRegEx, false); }
	public static String convertSimpleUserRegExToJavaRegEx(String pSimpleUserRegEx, boolean pCaseIsensitive) {
		/*User:
		 * (machinae sid OR manowar power)
		 *
		 * Java:
		 * (?=.*machinae)(?=.*sid)|(?=.*manowar)(?=.*power)
		 */
		String javaRegEx  =  pCaseIsensitive && ! pSimpleUserRegEx.contains(JAVA_REGEX_CASEINSENSITIVE_FLAG) ? JAVA_REGEX_CASEINSENSITIVE_FLAG : "";
		// Groups split only on the exact " OR " with single spaces, and words split on any
		// whitespace. Words go in unescaped, so regex characters in them keep their meaning.
		// Example: "manowar power OR machinae sid" with true gives
		// "(?i)(?=.*manowar)(?=.*power)|(?=.*machinae)(?=.*sid)", which matches when both words of
		// either group appear in any order.
		final String[] groups = pSimpleUserRegEx.trim().split(" OR ");
		for (int i = 0; i < groups.length; i++) {
			final String group = groups[i];
			final String[] words = group.split("\\s+");
			for (String word : words) {
				javaRegEx += "(?=.*"+ word + ")";
			}
			javaRegEx += "|";
		}
		// Each group appends a '|', so the last one is removed; otherwise an empty final
		// alternative would match every string.
		if (javaRegEx.endsWith("|")) javaRegEx = javaRegEx.substring(0, javaRegEx.length()-1);
		return javaRegEx;
	}

	public static void main(String[] args) {
		test_email("jane.q.doe@mail.example");
		test_email("user_xY@mail.example");
		test_email("Jane.QA.Doe@partner.corp.example");
		test_email("a@b.me");
		test_email("a@b.m");
		test_email("4534jane.q.doe@mail.example");

		System.out.println("M1: " + JcURegEx.matches("", "Hallo!"));
		System.out.println("M2: " + JcURegEx.matches("dsada", ""));


		test_findMatchesInDynamicPattern();

	}

	private static void test_email(String pEmail) {
		System.out.println("VALID:" + isValidEmail(pEmail) + "\t" + pEmail);
	}
	private static void test_findMatchesInDynamicPattern() {
		System.out.println(JcURegEx.findMatchesInDynamicPattern("?_?_?_?_*_?.jpg", "21791_00ec6_0715_666_123_251lo.jpg"));
		System.out.println(JcURegEx.findMatchesInDynamicPattern("?_?_?_*_?.jpg", "21831_1e31a_0715_021_123_874lo.jpg"));
		System.out.println(JcURegEx.findMatchesInDynamicPattern("?_?_*_?.jpg", "21831_1e31a_0715_021_123_874lo.jpg"));
		System.out.println(JcURegEx.findMatchesInDynamicPattern("*_?.jpg", "21831_1e31a_0715_021_123_874lo.jpg"));

	}
	private static void test_convertSimpleUserRegExToJavaRegEx() {
		String userPattern = "manowar power OR machinae sid";
		System.out.println("User: " + userPattern);
		String javaPattern = convertSimpleUserRegExToJavaRegEx("manowar power OR machinae sid", true);
		System.out.println("Java: " + javaPattern);
		test(javaPattern, "Manowar - Power of thy Sword - Triumph of Steel.mp3");
		test(javaPattern, "Machinae Supremacy - Through the Looking Glass - Redeemer.mp3");
		test(javaPattern, "Machinae Supremacy - Sid Icarus - Overworld.mp3");
	}

	/**
	 * The direct find() result and both helper calls use the same compile-and-find path, so the
	 * three printed results agree for non-null input.
	 */
	private static void test(String pJavaPattern, String pTestString) {
		final Pattern pattern = Pattern.compile(pJavaPattern);
		final Matcher regexMatcher = pattern.matcher(pTestString);
		final boolean foundMatch = regexMatcher.find();
		System.out.println();
		System.out.println("Test: " + pTestString);
		System.out.println("Pattern: " + pJavaPattern);
		System.out.println ("Match: " + foundMatch);
		System.out.println ("Matches JC: " + matches(pJavaPattern, pTestString));
		System.out.println ("Matches JCC: " + matchesComplex(pJavaPattern, pTestString));
	}

	/**
     * validate email address with regular expression
     *
     * @param pEmailAddress - email address, for validation
     * @return true if email address with valid syntax
     */
    public static boolean isValidEmail(String pEmailAddress) {
		// Because the pattern is never null, a null address returns false instead of throwing.
		return matchesComplex(JcURegEx.EMAIL_PATTERN, pEmailAddress);
    }

}
