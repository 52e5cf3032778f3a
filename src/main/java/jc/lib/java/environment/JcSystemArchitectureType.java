/*
 * Maps the JRE's reported bit width to x86 for "32" or x64 for "64", and to null for any other
 * value.
 */
package jc.lib.java.environment;

public enum JcSystemArchitectureType {
	x86("32"),
	x64("64"),

	;
	public final String mBits;

	JcSystemArchitectureType(final String pBits) {
		mBits = pBits;
	}

	public static JcSystemArchitectureType resolve(final String pBits) {
		for (final JcSystemArchitectureType t : JcSystemArchitectureType.values()) {
			if (t.mBits.equals(pBits)) return t;
		}
		return null;
	}

	public static JcSystemArchitectureType getSystemArchType() {
		return resolve(JcEnvironmentJRE.getJreArchitectureBits());
	}

	public static String getSystemArchTypeCode() {
		// Concatenating with "" turns a null type into the text "null" rather than throwing.
		return "" + getSystemArchType();
	}
}
