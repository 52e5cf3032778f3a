/*
 * Catalogues the constants, comparators, boolean, bitwise and arithmetic operators, functions and
 * the conditional form as enum entries, each with a type, a canonical symbol, optional aliases and
 * a help text. A static initializer indexes every alias to its operator and keeps all aliases in
 * one list sorted longest first. recode uses that list to rewrite input text so each alias becomes
 * its operator's canonical symbol. The getters expose the fields fixed in the constructor, and
 * getDescription appends the symbol and aliases to the help text.
 */
package jc.lib.math.evaluation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import jc.lib.lang.JcUArray;

public enum JcFunctionOperator {

	/**
	 * The third argument is a ';'-separated alias list, so the numeric literals here are aliases
	 * too: recode turns the number 2.2250738585072014E-308 in input text into the symbol "true".
	 */
	TRUE(JcFunctionOperatorType.CONSTANT, "true", "2.2250738585072014E-308", "Boolean true value. Is a symbol for the value 2.2250738585072014E-308 (smallest positive floating point value), but will be interpreted as a boolen value")
	, FALSE(JcFunctionOperatorType.CONSTANT, "false", "-2.2250738585072014E-308", "Boolean false value. Is a symbol for the value -2.2250738585072014E-308 (smallest negative floating point value), but will be interpreted as a boolen value")
	, PI(JcFunctionOperatorType.CONSTANT, "π", "pi;3.141592653589793", "Pi, the circle's circumference to diameter value: 3.141592653589793")
	, E(JcFunctionOperatorType.CONSTANT, "e", "2.718281828459045", "Euler's number: 2.718281828459045")

	, EQUAL(JcFunctionOperatorType.BOOLEAN, "=", "==", "boolean equal comparator")
	, NOT_EQUAL(JcFunctionOperatorType.BOOLEAN, "≠", "!=;<>", "boolean not equal comparator")
	, LESSER(JcFunctionOperatorType.BOOLEAN, "<", null, "boolean lesser comparator")
	, GREATER(JcFunctionOperatorType.BOOLEAN, ">", null, "boolean greater comparator")
	, LESSER_EQUAL(JcFunctionOperatorType.BOOLEAN, "≤", "<=", "boolean lesser equal comparator")
	, GREATER_EQUAL(JcFunctionOperatorType.BOOLEAN, "≥", ">=", "boolean greater equal comparator")
	, ALMOST_EQUAL(JcFunctionOperatorType.BOOLEAN, "≈", "~=", "boolean almost equal comparator (+- 0.01)")

	, NOT(JcFunctionOperatorType.BOOLEAN, "¬", "NOT", "Boolean NOT operator. Returns TRUE if the argument is TRUE, returns FALSE otherwise (¬TRUE => FALSE; ¬FALSE => TRUE)")
	, AND(JcFunctionOperatorType.BOOLEAN, "⋀", "AND;&&", "Boolean AND operator. Returns TRUE if both arguments are TRUE, returns FALSE otherwise (TRUE & TRUE => TRUE; TRUE & FALSE => FALSE)")
	, NAND(JcFunctionOperatorType.BOOLEAN, "⊼", "NAND;!&", "Boolean NAND operator. Returns FALSE if both arguments are TRUE, returns TRUE otherwise")
	, OR(JcFunctionOperatorType.BOOLEAN, "⋁", "OR;||", "Boolean OR operator. Returns TRUE if either argument is TRUE")
	, NOR(JcFunctionOperatorType.BOOLEAN, "⊽", "NOR;!|", "Boolean NOR operator. Derived from NOT-OR. Returns TRUE if both arguments are FALSE, returns TRUE otherwise")
	, XOR(JcFunctionOperatorType.BOOLEAN, "⊻", "XOR", "Boolean XOR operator. Exclusive OR. Returns TRUE if both arguments are different from each other, returns FALSE otherwise")

	, BININV(JcFunctionOperatorType.BINARY, "~", "BINV", "Binary bitwise inversion operator. Every 0-bit becomes a 1-bit and vice versa")
	, BINAND(JcFunctionOperatorType.BINARY, "&", "BAND", "Binary bitwise AND operator")
	, BINOR(JcFunctionOperatorType.BINARY, "|", "BOR", "Binary bitwise OR operator")
	, BINXOR(JcFunctionOperatorType.BINARY, "⊕", "BXOR", "Binary bitwise XOR operator")
	, BINSHIFTL(JcFunctionOperatorType.BINARY, "≪", "<<;BSHL", "Binary arithmetic shift left operator. 'a << b' shifts the bits in a to the left by b positions, keeping the sign bit, and returns it. Does not change the value of a or b.")
	, BINSHIFTR(JcFunctionOperatorType.BINARY, "≫", ">>;BSHR", "Binary arithmetic shift right operator. 'a >> b' shifts the bits in a to the right by b positions, keeping the sign bit, and returns it. Does not change the value of a or b.")
	, BINSHIFTRNOSIG(JcFunctionOperatorType.BINARY, "⋙", ">>>;BSHRF", "Binary bitwise shift right operator.  'a >>> b' shifts the bits in a to the right by b positions, ignoring the sign bit, and returns it. Does not change the value of a or b.")

	, PLUS(JcFunctionOperatorType.ARITHMETIC, "+", null, "addition operator (3+4 => 7) or unary positive sign (+4)")
	, MINUS(JcFunctionOperatorType.ARITHMETIC, "-", null, "substraction operator (5-3 => 2) or unary negative sign (-4)")
	, TIMES(JcFunctionOperatorType.ARITHMETIC, "*", null, "multiplication operator (2*3 => 6)")
	, DIVIDED(JcFunctionOperatorType.ARITHMETIC, "/", null, "division operator (6/3 => 2)")
	, MODULO(JcFunctionOperatorType.ARITHMETIC, "%", null, "modulo operator (18%7 => 4)")
	, EXPONENTIATION(JcFunctionOperatorType.ARITHMETIC, "^", null, "exponentiation operator (2^3 => 8)")

	, ABS("absolute (positive) function: abs(-5) => +5")
	, CEIL("ceiling function; next bigger integer: ceil(5.123) => 6")
	, EXP("exponentiation; Euler's number e raised to the power: (exp(3) = e^3 => 20.085536923187668)")
	, FLOOR("floor function; next smaller integer: floor(5.123) => 5")
	, LOG("natural logarithm (base e)")
	, LOG10("base 10 logarithm")
	, LOG1P("natural logarithm of the sum of the argument and 1. Note that for small values x, the result of log1p(x) is much closer to the true result of ln(1 + x) than the floating-point evaluation of log(1.0+x)")
	, LOGN("natural logarithm (base e)")
	, LN("natural logarithm (base e)")
	, SIGNUM(" signum function of the argument; zero if the argument is zero, 1.0 if the argument is greater than zero, -1.0 if the argument is less than zero")
	, SQRT("correctly rounded positive square root of a value")

	, ACOS("Returns the arc cosine of a value; the returned angle is in the range 0.0 through pi")
	, ASIN("Returns the arc sine of a value; the returned angle is in the range -pi/2 through pi/2")
	, ATAN("Returns the arc tangent of a value; the returned angle is in the range -pi/2 through pi/2")
	, COS("Returns the trigonometric cosine of an angle")
	, COSH("Returns the hyperbolic cosine of a double value. The hyperbolic cosine of x is defined to be (ex + e-x)/2 where e is Euler's number")
	, SIN("Returns the trigonometric sine of an angle")
	, SINH("Returns the hyperbolic sine of a double value. The hyperbolic sine of x is defined to be (ex - e-x)/2 where e is Euler's number")
	, TAN("Returns the trigonometric tangent of an angle")
	, TANH("Returns the hyperbolic tangent of a double value. The hyperbolic tangent of x is defined to be (ex - e-x)/(ex + e-x), in other words, sinh(x)/cosh(x). Note that the absolute value of the exact tanh is always less than 1")
	, TORADIANS("Converts an angle measured in degrees to an approximately equivalent angle measured in radians. The conversion from degrees to radians is generally inexact.")
	, TODEGREES("Converts an angle measured in radians to an approximately equivalent angle measured in degrees. The conversion from radians to degrees is generally inexact; users should not expect cos(toRadians(90.0)) to exactly equal 0.0")

	, CONDITIONAL(JcFunctionOperatorType.CONDITIONAL, "result = check ? true-part : false-part", null,
			"""
			Conditional statement. Always returns a value. Cannot be nested inside other functions.
				'check' is a boolean expression
				'true-part' will be evaluated and stored in result, if 'check' is true
				'false-part' will be evaluated and stored in result, if 'check' is not true
				'result' will always be assigned a value, either from 'true-part' or from 'false-part'
				
			Example:
				Yout = X > 30 ? 1 : 0
			Stores the value '1' into Yout, if X is greater than 30. If X <= 30, a '0' is stored.""")

	;

	/**
	 * Maps each alias to its operator; if two entries shared an alias, the later one in
	 * declaration order would win here.
	 */
	private static final HashMap<String, JcFunctionOperator> sAlias2Op = new HashMap<>();
	/**
	 * Holds every alias from every entry, sorted by length, longest first, once the static block
	 * has run.
	 */
	private static final ArrayList<String> sAliasesSorted = new ArrayList<> ();
	static {

		for ( final JcFunctionOperator op : values () ) {
			final String[] aliases = op.getAliases ();
			// getAliases is null for entries built with a null alias string, such as LESSER and
			// every one-argument function entry, so those add nothing here.
			if ( aliases != null && aliases.length >= 0 ) {
				for ( final String alias : aliases ) {
					sAlias2Op.put ( alias, op );
					sAliasesSorted.add ( alias );
				}
			}
		}
		// longest aliases first, so they get replaced before any shorter alias contained in them
	    Collections.sort ( sAliasesSorted, new Comparator<String> () {
	        // Orders by descending length, so ">>>" (3) is replaced before ">>" (2); otherwise
	        // ">>>" would become "≫>". Collections.sort is stable, so aliases of equal length keep
	        // declaration order.
	        @Override 
	        public int compare(String pO1, String pO2) {
	            return pO2.length() - pO1.length();
	        }
	    });
	}

	/**
	 * The first pass matches aliases exactly as typed, which is the only pass where upper-case
	 * aliases such as "AND" can match. The text is then lower-cased and a second pass runs,
	 * catching aliases that match only after lower-casing: "PI" becomes "pi" and then "π".
	 */
	static String recode ( String pCode ) {
		return replaceAliases ( replaceAliases ( pCode ).toLowerCase () );
	}

	/**
	 * Applies every alias in longest-first order to the whole text, so a longer alias is consumed
	 * before a shorter one inside it can match. For example, "NAND" is replaced before "AND", and
	 * "XOR" before "OR". Likewise "-2.2250738585072014E-308" (24 chars) is replaced before the
	 * positive form, instead of leaving "-true".
	 */
	private static String replaceAliases ( final String pCode ) {
		String ret = pCode;
		for ( final String alias : sAliasesSorted ) {
			// String.replace swaps every literal occurrence, with no regex, so symbols such as
			// "||" or "^" need no escaping.
			ret = ret.replace ( alias, sAlias2Op.get ( alias ).getSymbol () );
		}
		return ret;
	}

	private JcFunctionOperatorType	mType;
	private final String						mSymbol;
	private final String[]					mAliases;
	private final String					mDescription;

	/**
	 * A null symbol falls back to the lower-cased enum name, so ABS gets "abs". The alias string
	 * is split on ';', so "AND;&&" yields {"AND", "&&"}.
	 */
	private JcFunctionOperator( JcFunctionOperatorType pType, String pSymbol, String pAliases, String pDescription ) {
		this.mType = pType;
		this.mSymbol = pSymbol == null ? name ().toLowerCase () : pSymbol;
		this.mAliases = pAliases == null ? null : pAliases.split ( ";" );
		this.mDescription = pDescription;
	}

	/**
	 * Used by every function entry from ABS to TODEGREES: each gets type TRIGONOMETRIC, its
	 * lower-cased name as symbol and no aliases.
	 */
	private JcFunctionOperator( String pDescription ) {
		this ( JcFunctionOperatorType.TRIGONOMETRIC, null, null, pDescription );
	}

	public JcFunctionOperatorType getType () {
		return this.mType;
	}

	public String getSymbol () {
		return this.mSymbol;
	}

	/**
	 * Returns only the first character, so multi-character symbols are cut short, e.g. 'a' for
	 * ABS.
	 */
	public char getSymbolChar () {
		return this.mSymbol.charAt ( 0 );
	}

	public String[] getAliases () {
		return this.mAliases;
	}

	/**
	 * When JcUArray.isValid accepts the alias array, an "Aliases:" block follows the help text:
	 * the canonical symbol first, then each alias, one per tab-indented line.
	 */
	public String getDescription () {
		String ret = this.mDescription;
		if ( JcUArray.isValid ( getAliases () ) ) {
			ret += "\n\nAliases:\n";
			ret += "\t" + getSymbol () + "\n";
			for ( final String alias : getAliases () ) {
				ret += "\t" + alias + "\n";
			}
		}
		return ret;
	}

	@Override
	public String toString () {
		// Produces the symbol followed by the lower-cased name in brackets, e.g. "⋀ (and)" or "abs
		// (abs)".
		return getSymbol () + " (" + name ().toLowerCase () + ")";
	}
}
