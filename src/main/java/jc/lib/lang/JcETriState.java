/*
 * Models a three-valued logic whose constants TRUE, DEFAULT and FALSE carry the bytes 1, 0 and -1.
 * Most binary operators come with boolean, Boolean and varargs overloads. The boxed and primitive
 * overloads convert their argument through the static of factories. Each varargs form hands its
 * binary operator to run, which folds from this through the static operation method. The of
 * factories map numbers and booleans onto the constants, with null becoming DEFAULT, while cond
 * and applyTo let a state pick between values or override an old value, where DEFAULT means keep
 * it.
 */
package jc.lib.lang;

import java.util.ArrayList;

import jc.lib.lang.exception.JcXImplementationError;
import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.variable.JcUDouble;
import jc.lib.lang.variable.JcUFloat;

public enum JcETriState {
	/**
	 * The byte order FALSE < DEFAULT < TRUE (-1, 0, 1) is what min and max compare, and of(long)
	 * maps each of these bytes back to its own constant.
	 */
	TRUE((byte) 1), DEFAULT((byte) 0), FALSE((byte) -1);

	private
	JcETriState (byte pValue) {
		mValue = pValue;
	}

	public
	JcETriState not () {
		if (this == TRUE) { return FALSE; }
		if (this == FALSE) { return TRUE; }
		return DEFAULT;
	}
	public
	JcETriState inc () {
		if (this == TRUE) { return FALSE; }
		if (this == FALSE) { return TRUE; }
		return DEFAULT;
	}
	public
	JcETriState dec () {
		if (this == TRUE) { return FALSE; }
		if (this == FALSE) { return TRUE; }
		return DEFAULT;
	}
	public
	JcETriState pos () {
		if (this == TRUE) { return TRUE; }
		if (this == FALSE) { return TRUE; }
		return DEFAULT;
	}
	public
	JcETriState neg () {
		if (this == TRUE) { return FALSE; }
		if (this == FALSE) { return FALSE; }
		return DEFAULT;
	}

	public
	byte getValue () { return mValue; }

	/** CONJUNCTION && AND */
	public
	JcETriState and (JcETriState pOther) {
		// Kleene conjunction: TRUE needs both sides TRUE and a single FALSE wins over DEFAULT, so
		// TRUE.and(DEFAULT) is DEFAULT but DEFAULT.and(FALSE) is FALSE.
		if (this == TRUE && pOther == TRUE) return TRUE;

		if (this == FALSE || pOther == FALSE) return FALSE;

		return DEFAULT;
	}

	public
	JcETriState and (boolean	pOther) { return and(JcETriState.of(pOther)); }

	/**
	 * A null Boolean becomes DEFAULT through of(Boolean), so TRUE.and((Boolean) null) is DEFAULT;
	 * the other Boolean overloads convert the same way.
	 */
	public
	JcETriState and (Boolean	pOther) { return and(JcETriState.of(pOther)); }

	/**
	 * Left fold from this over every argument through run, e.g. TRUE.and(DEFAULT, FALSE) gives
	 * TRUE&DEFAULT = DEFAULT, then DEFAULT&FALSE = FALSE; an empty argument list returns this
	 * unchanged.
	 */
	public
	JcETriState and (JcETriState... pOthers) { return run((p,q) -> p.and(q), pOthers); }

	/** ANTIJUNCTION | NAND */
	public
	JcETriState nand (JcETriState pOther) {
		// Returns FALSE only when both sides are TRUE; every other pair, pairs with DEFAULT
		// included, gives TRUE, so DEFAULT.nand(DEFAULT) is TRUE.
		if (this == TRUE &&
			pOther == TRUE) return FALSE;

		return TRUE;
	}

	public
	JcETriState nand (boolean	pOther) { return nand(JcETriState.of(pOther)); }

	public
	JcETriState nand (Boolean	pOther) { return nand(JcETriState.of(pOther)); }

	public
	JcETriState nand (JcETriState... pOthers) { return run((p,q) -> p.nand(q), pOthers); }

	/** DISJUNCTION || OR */
	public
	JcETriState or (JcETriState pOther) {
		// A TRUE on either side wins first, then any DEFAULT gives DEFAULT, so FALSE comes back
		// only when both sides are FALSE; e.g. FALSE.or(DEFAULT) is DEFAULT.
		if (this == TRUE ||
			pOther == TRUE) return TRUE;

		if (this == DEFAULT || pOther == DEFAULT) return DEFAULT;

		return FALSE;
	}

	public
	JcETriState or (boolean	pOther) { return or(JcETriState.of(pOther)); }

	public
	JcETriState or (Boolean	pOther) { return or(JcETriState.of(pOther)); }

	public
	JcETriState or (JcETriState... pOthers) { return run((p,q) -> p.or(q), pOthers); }
	/**  NOR */
	public
	JcETriState nor (JcETriState pOther) {
		// TRUE when either side is FALSE and FALSE for every other pair, so TRUE.nor(DEFAULT) is
		// FALSE and FALSE.nor(TRUE) is TRUE.
		if (this == FALSE || pOther == FALSE) return TRUE;
		return FALSE;
	}

	public
	JcETriState nor (boolean	pOther) { return nor(JcETriState.of(pOther)); }

	public
	JcETriState nor (Boolean	pOther) { return nor(JcETriState.of(pOther)); }

	public
	JcETriState nor (JcETriState... pOthers) { return run((p,q) -> p.nor(q), pOthers); }

	/** XOR */
	public
	JcETriState xor (JcETriState pOther) {
		// Two TRUEs or two DEFAULTs give FALSE; every other pair falls through to or, so
		// TRUE.xor(FALSE) is TRUE, FALSE.xor(FALSE) is FALSE and DEFAULT.xor(FALSE) is DEFAULT.
		if (this == TRUE && pOther == TRUE) return FALSE;
		if (this == DEFAULT && pOther == DEFAULT) return FALSE;
		return or(pOther);
	}

	public
	JcETriState xor (boolean	pOther) { return xor(JcETriState.of(pOther)); }

	public
	JcETriState xor (Boolean	pOther) { return xor(JcETriState.of(pOther)); }

	public
	JcETriState xor (JcETriState... pOthers) { return run((p,q) -> p.xor(q), pOthers); }

	/** EQUALITY == EQ */
	public
	JcETriState eq (JcETriState pOther) {
		// TRUE only when both sides hold the same explicit state; a mismatch such as
		// TRUE.eq(FALSE), or any DEFAULT operand, gives DEFAULT and never FALSE.
		if (this == TRUE && pOther == TRUE) {
			return TRUE;
		}
		if (this == FALSE && pOther == FALSE) {
			return TRUE;
		}
		return DEFAULT;
	}

	public
	JcETriState eq (boolean	pOther) { return eq(JcETriState.of(pOther)); }

	public
	JcETriState eq (Boolean	pOther) { return eq(JcETriState.of(pOther)); }

	public
	JcETriState eq (JcETriState... pOthers) { return run((p,q) -> p.eq(q), pOthers); }

	/** INEQUALITY != NEQ */
	public
	JcETriState neq (JcETriState pOther) {
		// Mirror of eq: matching explicit states give FALSE, and everything else, including
		// TRUE.neq(FALSE), gives DEFAULT.
		if (this == TRUE && pOther == TRUE) {
			return FALSE;
		}
		if (this == FALSE && pOther == FALSE) {
			return FALSE;
		}
		return DEFAULT;
	}

	public
	JcETriState neq (boolean	pOther) { return neq(JcETriState.of(pOther)); }

	public
	JcETriState neq (Boolean	pOther) { return neq(JcETriState.of(pOther)); }

	public
	JcETriState neq (JcETriState... pOthers) { return run((p,q) -> p.neq(q), pOthers); }

	/** GOEDEL */
	public
	JcETriState min (JcETriState pOther) {
		// Compares the bytes and maps the smaller one back through of, e.g. TRUE.min(DEFAULT) is
		// min(1, 0) = 0, which is DEFAULT; any FALSE operand therefore wins.
		return of(Math.min(this.getValue(), pOther.getValue()));
	}

	public
	JcETriState min (boolean	pOther) { return min(JcETriState.of(pOther)); }

	public
	JcETriState min (Boolean	pOther) { return min(JcETriState.of(pOther)); }

	public
	JcETriState min (JcETriState... pOthers) { return run((p,q) -> p.min(q), pOthers); }

	/** GOEDEL */
	public
	JcETriState max (JcETriState pOther) {
		// Same as min with the larger byte, so any TRUE operand wins, e.g. FALSE.max(DEFAULT) is
		// max(-1, 0) = 0, which is DEFAULT.
		return of(Math.max(this.getValue(), pOther.getValue()));
	}

	public
	JcETriState max (boolean	pOther) { return max(JcETriState.of(pOther)); }

	public
	JcETriState max (Boolean	pOther) { return max(JcETriState.of(pOther)); }

	public
	JcETriState max (JcETriState... pOthers) { return run((p,q) -> p.max(q), pOthers); }

	/**
	 * if this is FALSE or pOther is TRUE, return TRUE.
	 * if this is TRUE and pOther is FALSE, return FALSE.
	 * otherwise return DEFAULT.
	 */
	public
	JcETriState impKP (JcETriState pOther) {
		if (this == FALSE || pOther == TRUE) {
			return TRUE;
		}
		if (this == TRUE && pOther == FALSE) {
			return FALSE;
		}
		return DEFAULT;
	}

	public
	JcETriState impKP (JcETriState... pOthers) { return run((p,q) -> p.impKP(q), pOthers); }

	/**
	 * if this is FALSE, return TRUE
	 * if pOther is TRUE, return TRUE
	 * if both this and pOther are DEFAULT, return TRUE
	 * if this is TRUE and pOther is FALSE, return FALSE
	 * otherwise return DEFAULT
	 */
	public
	JcETriState impLuk (JcETriState pOther) {
		// Differs from impKP only in the DEFAULT-to-DEFAULT case, which gives TRUE here and
		// DEFAULT in impKP.
		if (this == FALSE || pOther == TRUE) {
			return TRUE;
		}
		if (this == DEFAULT && pOther == DEFAULT) {
			return TRUE;
		}
		if (this == TRUE && pOther == FALSE) {
			return FALSE;
		}
		return DEFAULT;
	}

	public
	JcETriState impLuk (JcETriState... pOthers) { return run((p,q) -> p.impLuk(q), pOthers); }

	public
	JcETriState run (JcULambda.JcLambda_TTrT<JcETriState> pLambda, JcETriState... pOthers) {
		// Start index 0 makes every element of pOthers an operand, with this as the initial
		// accumulator.
		return operation(pLambda, this, 0, pOthers);
	}

	public
	<T> T cond (T pTrue, T pDefault, T pFalse) {
		// Picks one of three caller values by state, e.g. DEFAULT.cond("on", "auto", "off")
		// returns "auto".
		if (this == TRUE) { return pTrue; }
		if (this == DEFAULT) { return pDefault; }
		if (this == FALSE) { return pFalse; }

		throw new JcXImplementationError();
	}

	public
	boolean applyTo (boolean pOldState) {
		// TRUE and FALSE force the result while DEFAULT keeps the caller's old value, e.g.
		// DEFAULT.applyTo(true) is true and FALSE.applyTo(true) is false.
		switch (this) {
			case TRUE:
				return true;
			case DEFAULT:
				return pOldState;
			case FALSE:
				return false;
			default:
				throw new JcXNotImplementedCaseException(this);
		}
	}

	public
	<T> T applyTo (T pOldState, T pTrueState, T pFalseState) {
		// Generic form of the boolean override: DEFAULT returns pOldState, and the explicit states
		// return their given replacement.
		switch (this) {
			case TRUE:
				return pTrueState;
			case DEFAULT:
				return pOldState;
			case FALSE:
				return pFalseState;
			default:
				throw new JcXNotImplementedCaseException(this);
		}
	}

	/** returns true if at least one state is TRUE, false otherwise. null entries are regarded as DEFAULT, which is the weakest state. so use TRUE if at least one state is TRUE. */
	public static
	boolean apply (JcETriState... pStates) {
		for (final JcETriState s:pStates) {
			if (s == null) continue;
			if (s == TRUE) return true;
		}
		return false;
	}


	public static
	JcETriState operation (JcULambda.JcLambda_TTrT<JcETriState> pLambda, JcETriState pStartItem, int pFirstOtherIndex, JcETriState...pOtherItems) {
		// The lambda goes to ensureNotNull before the empty-input shortcuts below, so that check
		// runs even when there is nothing to fold.
		JcXParameterNullException.ensureNotNull("Lambda", pLambda);
		// A null start counts as DEFAULT, so the fold never begins from null.
		JcETriState tmp = pStartItem==null?DEFAULT:pStartItem;
		if (pOtherItems == null || pOtherItems.length < 1) return tmp;
		// A negative index is clamped to 0; an index at or past the end returns the start value
		// without calling the lambda.
		final int startIndex = Math.max(0, pFirstOtherIndex);
		if (startIndex < 0 || pOtherItems.length <= startIndex) return tmp;

		for (int i=startIndex; i < pOtherItems.length; i++) {
			// Left fold: each step feeds the running result and the next item, so and over TRUE,
			// DEFAULT, FALSE moves the accumulator TRUE, DEFAULT, FALSE. Items are passed as they
			// are, null ones included.
			tmp = pLambda.run(tmp, pOtherItems[i]);
		}
		return tmp;
	}

	public static
	JcETriState operation (JcULambda.JcLambda_TTrT<JcETriState> pLambda, JcETriState... pItems) {
		// No items gives DEFAULT; otherwise the first item is the start and folding begins at
		// index 1, so it is not combined with itself.
		if (pItems == null || pItems.length < 1) return DEFAULT;
		return operation(pLambda, pItems[0], 1, pItems);
	}










	public static
	JcETriState of (boolean pValue) {
		return pValue?TRUE:FALSE;
	}

	/**
	 * Each array overload converts element by element with the matching single-value of, and
	 * returns null for a null array rather than an empty one.
	 */
	public static
	JcETriState[] of (boolean... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (long pValue) {
		// Only 0 gives DEFAULT and only 1 gives TRUE; every other value, such as -1 or 2, gives
		// FALSE, which keeps of(getValue()) equal to the original constant.
		if (pValue == 0) return DEFAULT;
		if (pValue == 1) return TRUE;
		return FALSE;
	}

	public static
	JcETriState[] of (long... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (int pValue) {
		// int, short and byte widen to long, so they follow the same rule of 0, 1 or anything
		// else.
		return of((long)pValue);
	}

	public static
	JcETriState[] of (int... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (short pValue) {
		return of((long)pValue);
	}

	public static
	JcETriState[] of (short... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (byte pValue) {
		return of((long)pValue);
	}

	public static
	JcETriState[] of (byte... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (double pValue) {
		// NaN is checked first and treated as DEFAULT; other values are compared with 0.0 and 1.0
		// through JcUDouble.equalsThr rather than ==, and anything else is FALSE.
		if (Double.isNaN(pValue)) return DEFAULT;
		if (JcUDouble.equalsThr(pValue, 0.0)) return DEFAULT;
		if (JcUDouble.equalsThr(pValue, 1.0)) return TRUE;
		return FALSE;
	}

	public static
	JcETriState[] of (double... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (float pValue) {
		if (Float.isNaN(pValue)) return DEFAULT;
		if (JcUFloat.equalsThr(pValue, 0.0F)) return DEFAULT;
		if (JcUFloat.equalsThr(pValue, 1.0F)) return TRUE;
		return FALSE;
	}

	public static
	JcETriState[] of (float... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (Boolean pValue) {
		// Each boxed overload maps null to DEFAULT and otherwise unboxes into the matching
		// primitive rule.
		if (pValue == null) return DEFAULT;
		return of(pValue.booleanValue());
	}

	public static
	JcETriState[] of (Boolean... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState[] of (Iterable<Boolean> pValues) {
		if (pValues == null) return null;
		final ArrayList<JcETriState> ret = new ArrayList<>();
		// Null elements of the Iterable become DEFAULT through of(Boolean), and the result array
		// keeps iteration order.
		for (final Boolean i:pValues) {
			ret.add(of(i));
		}
		return ret.toArray(new JcETriState[ret.size()]);
	}

	public static
	JcETriState[] ofNumbers (Iterable<Number> pValues) {
		if (pValues == null) return null;
		final ArrayList<JcETriState> ret = new ArrayList<>();
		for (final Number i:pValues) {
			// Every Number, integral or not, goes through doubleValue and of(double), so integral
			// and floating values share the same rules.
			ret.add(of(i.doubleValue()));
		}
		return ret.toArray(new JcETriState[ret.size()]);
	}

	public static
	JcETriState of (Long pValue) {
		if (pValue == null) return DEFAULT;
		return of(pValue.longValue());
	}

	public static
	JcETriState[] of (Long... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (Integer pValue) {
		if (pValue == null) return DEFAULT;
		return of(pValue.intValue());
	}

	public static
	JcETriState[] of (Integer... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (Short pValue) {
		if (pValue == null) return DEFAULT;
		return of(pValue.shortValue());
	}

	public static
	JcETriState[] of (Short... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (Byte pValue) {
		if (pValue == null) return DEFAULT;
		return of(pValue.byteValue());
	}

	public static
	JcETriState[] of (Byte... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (Double pValue) {
		if (pValue == null) return DEFAULT;
		return of(pValue.doubleValue());
	}

	public static
	JcETriState[] of (Double... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public static
	JcETriState of (Float pValue) {
		if (pValue == null) return DEFAULT;
		return of(pValue.floatValue());
	}

	public static
	JcETriState[] of (Float... pValues) {
		if (pValues == null) return null;
		final JcETriState[] ret = new JcETriState[pValues.length];
		for (int i=0; i < ret.length; i++) {
			ret[i] = of(pValues[i]);
		}
		return ret;
	}

	public JcETriState
	next () {
		// Cycles DEFAULT to TRUE to FALSE and back to DEFAULT; previous walks the same cycle
		// backwards.
		switch (this) {
			case DEFAULT: return TRUE;
			case FALSE: return DEFAULT;
			case TRUE: return FALSE;
		}
		// A switch statement without a default can complete normally in Java, so this throw is
		// what lets the method compile.
		throw new JcXNotImplementedCaseException(this);
	}

	public JcETriState
	previous () {
		switch (this) {
			case DEFAULT: return FALSE;
			case FALSE: return TRUE;
			case TRUE: return DEFAULT;
		}
		throw new JcXNotImplementedCaseException(this);
	}

	public JcETriState
	flip () {
		// Unlike not, DEFAULT is not kept: only FALSE turns into TRUE, and both TRUE and DEFAULT
		// give FALSE.
		return this == FALSE? TRUE : FALSE;
	}

	public boolean
	isNotTrue () {
		// DEFAULT counts as not TRUE here, and as not FALSE in isNotFalse.
		if (this != TRUE) return true;
		return false;
	}

	public boolean
	isNotFalse () {
		if (this != FALSE) return true;
		return false;
	}

	public boolean
	isExplicit () {
		if (this != DEFAULT) return true;
		return false;
	}

	/**
	 * The byte that getValue returns and that min and max compare: 1, 0 or -1.
	 */
	public final byte mValue;


	/**
	 * Prints a small and table, then three-operand folds through operation where the first item is
	 * the start, e.g. T&D&F prints FALSE.
	 */
	public static void main (String[] pArgs) {
		System.out.println("T&T	"+TRUE.and(TRUE));
		System.out.println("T&D	"+TRUE.and(DEFAULT));
		System.out.println("T&F	"+TRUE.and(FALSE));
		System.out.println();
		System.out.println("T&T&T	"	+operation((p,q) -> p.and(q), TRUE,	TRUE,	TRUE));
		System.out.println("T&T&D	"	+operation((p,q) -> p.and(q), TRUE,	TRUE,	DEFAULT));
		System.out.println("T&D&T	"	+operation((p,q) -> p.and(q), TRUE,	DEFAULT,TRUE));
		System.out.println("T&D&F	"	+operation((p,q) -> p.and(q), TRUE,	DEFAULT,FALSE));
		System.out.println("T&F&T	"	+operation((p,q) -> p.and(q), TRUE,	FALSE,	TRUE));
	}
}
