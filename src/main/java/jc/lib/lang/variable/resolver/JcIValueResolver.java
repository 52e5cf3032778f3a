/*
 * Reads one named parameter from its raw text and turns it into typed values. Each type follows
 * the same pattern. A strict getter runs ensureValidValue (missing, then null, then empty) and
 * then parses, wrapping parse failures in JcXParameterFormatException. A default overload and a
 * boxed R overload call the strict getter and return the fallback on any exception. A Var getter
 * instead builds a JcAVariable subclass that records a missing or wrong-format state without
 * throwing. Implementations supply only the name, the value, the values and the missing flag.
 */
package jc.lib.lang.variable.resolver;

import java.lang.reflect.Type;
import java.util.Date;

import jc.lib.lang.date.JcUDate;
import jc.lib.lang.exception.clientside.parameter.JcXParameterFormatException;
import jc.lib.lang.exception.clientside.parameter.JcXParameterInvalidException;
import jc.lib.lang.variable.JcUBool;
import jc.lib.lang.variable.resolver.variables.JcVariableBool;
import jc.lib.lang.variable.resolver.variables.JcVariableByte;
import jc.lib.lang.variable.resolver.variables.JcVariableDate;
import jc.lib.lang.variable.resolver.variables.JcVariableDouble;
import jc.lib.lang.variable.resolver.variables.JcVariableFloat;
import jc.lib.lang.variable.resolver.variables.JcVariableInt;
import jc.lib.lang.variable.resolver.variables.JcVariableLong;
import jc.lib.lang.variable.resolver.variables.JcVariableShort;
import jc.lib.lang.variable.resolver.variables.JcVariableString;
import jc.lib.lang.variable.resolver.variables.JcVariableStringArray;

public interface JcIValueResolver<T extends JcIValueResolver<?>> {
	/**
	 * Shared boxed constants, created once when the interface is initialized; MISSING_DATE
	 * therefore holds that moment, not the time of any later read.
	 */
	public static final Boolean	MISSING_BOOL	= new Boolean(false);
	public static final Byte	MISSING_BYTE	= new Byte((byte) -1);
	public static final Short	MISSING_SHORT	= new Short((short) -1);
	public static final Integer	MISSING_INT		= new Integer(-1);
	public static final Long	MISSING_LONG	= new Long(-1);
	public static final Float	MISSING_FLOAT	= new Float(-1);
	public static final Double	MISSING_DOUBLE	= new Double(-1);
	public static final String	MISSING_STRING	= new String();
	public static final Date	MISSING_DATE	= new Date();

	public String getParamName();
	public String getParamValue();

	public String[] getParamValues() throws JcXParameterFormatException;

	public boolean isMissing();
	public default boolean isNull() {
		if (this.getParamValue() == null) return true;
		return false;
	}

	/**
	 * A null value is not empty, so null must be rejected on its own; only a zero-length string
	 * counts here, and " " (one space) passes.
	 */
	public default boolean isEmpty() {
		final String pv = this.getParamValue();
		if (pv ==  null) return false;
		if (pv.length() < 1) return true;
		return false;
	}

	/**
	 * Checks and returns this for chaining, e.g. r.notMissing().notEmpty().getString(); the
	 * IllegalArgumentException is unchecked, so callers need no throws clause.
	 */
	public default JcIValueResolver<T> notMissing() {
		this.ensureValidValue_notMissing();
		return this;
	}

	public default JcIValueResolver<T> notNull() {
		this.ensureValidValue_notNull();
		return this;
	}

	public default JcIValueResolver<T> notEmpty() {
		this.ensureValidValue_notEmpty();
		return this;
	}

	public default void ensureValidValue_notMissing() {
		if (this.isMissing()) {
			throw new IllegalArgumentException("Parameter '" + this.getParamName() + "' is missing!");
		}
	}

	public default void ensureValidValue_notNull() {
		if (this.isNull()) {
			throw new IllegalArgumentException("Parameter '" + this.getParamName() + "' is null!");
		}
	}

	public default void ensureValidValue_notEmpty() {
		if (this.isEmpty()) {
			throw new IllegalArgumentException("Parameter '" + this.getParamName() + "' is invalid!");
		}
	}

	/**
	 * The order decides the message: a missing parameter is reported as missing, even if its value
	 * is also null. Passing all three means getParamValue() is non-null and non-empty, which the
	 * parsers below rely on. The failure here is IllegalArgumentException, so strict getters can
	 * throw either that or JcXParameterFormatException.
	 */
	public default void ensureValidValue() {
		this.ensureValidValue_notMissing();
		this.ensureValidValue_notNull();
		this.ensureValidValue_notEmpty();
	}

	// ÜberFlechen

	public default void raiseException(final Type pType, final Exception pParentException) throws JcXParameterInvalidException {
		// Always throws; pType is joined into the message by string concatenation, so a Class
		// reads like "class java.lang.Integer".
		throw new JcXParameterInvalidException("Parameter '" + this.getParamName() + "' has invalid " + pType + " value: '" + this.getParamValue() + "'!", pParentException);
	}

	// ÜberFlechen für Primitives: Boolean

	public default boolean getBool() throws JcXParameterFormatException {
		// Runs before toLowerCase, so a null value ends in IllegalArgumentException instead of
		// NullPointerException; only failures of the parse itself are wrapped below.
		this.ensureValidValue();
		try {
			final boolean ret = JcUBool.parse(this.getParamValue().toLowerCase());
			return ret;
		}catch(final Exception e) {
			throw new JcXParameterFormatException("Parameter '" + this.getParamName() + "' has invalid boolean value: '" + this.getParamValue() + "'!", e);
		}
	}

	/**
	 * Returns pDefault on every failure, including missing, null and empty values, because
	 * catching Exception also catches the IllegalArgumentException from ensureValidValue.
	 */
	public default boolean getBool(final boolean pDefault) {
		try {
			final boolean ret = this.getBool();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Boolean getBoolR(final Boolean pDefault) {
		try {
			final boolean ret = this.getBool();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	/**
	 * With no default, any failure yields null, so callers must null-check before unboxing.
	 */
	public default Boolean getBoolR() {
		return this.getBoolR(null);
	}

	/**
	 * No null or empty check runs here: any present value, even null, is handed to JcVariableBool,
	 * whose parse outcome decides the state.
	 */
	public default JcVariableBool getBoolVar() {
		if (this.isMissing()) return new JcVariableBool();
		return new JcVariableBool(this.getParamValue());
	}

	// ÜberFlechen für Primitives: Byte

	public default byte getByte() throws JcXParameterFormatException {
		this.ensureValidValue();
		try {
			// Byte.parseByte accepts -128 to 127: "127" gives 127, while "200" throws
			// NumberFormatException, which is wrapped here; getByte((byte) 0) would then return 0.
			final byte ret = Byte.parseByte(this.getParamValue());
			return ret;
		}catch(final Exception e) {
			throw new JcXParameterFormatException("Parameter '" + this.getParamName() + "' has invalid long value: '" + this.getParamValue() + "'!", e);
		}
	}

	public default byte getByte(final byte pDefault) {
		try {
			final byte ret = this.getByte();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Byte getByteR(final Byte pDefault) {
		try {
			final byte ret = this.getByte();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Byte getByteR() {
		return this.getByteR(null);
	}

	public default JcVariableByte getByteVar() {
		if (this.isMissing()) return new JcVariableByte();
		return new JcVariableByte(this.getParamValue());
	}

	// ÜberFlechen für Primitives: Short

	public default short getShort() throws JcXParameterFormatException {
		this.ensureValidValue();
		try {
			// Range is -32768 to 32767, so "40000" fails and is wrapped like any other format
			// error.
			final short ret = Short.parseShort(this.getParamValue());
			return ret;
		}catch(final Exception e) {
			throw new JcXParameterFormatException("Parameter '" + this.getParamName() + "' has invalid long value: '" + this.getParamValue() + "'!", e);
		}
	}

	public default short getShort(final short pDefault) {
		try {
			final short ret = this.getShort();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Short getShortR(final Short pDefault) {
		try {
			final short ret = this.getShort();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Short getShortR() {
		return this.getShortR(null);
	}

	public default JcVariableShort getShortVar() {
		if (this.isMissing()) return new JcVariableShort();
		return new JcVariableShort(this.getParamValue());
	}

	// ÜberFlechen für Primitives: Int

	public default int getInt() throws JcXParameterFormatException {
		this.ensureValidValue();
		try {
			// Integer.parseInt does not trim: " 42" fails while "+42" gives 42.
			final int ret = Integer.parseInt(this.getParamValue());
			return ret;
		}catch(final Exception e) {
			throw new JcXParameterFormatException("Parameter '" + this.getParamName() + "' has invalid long value: '" + this.getParamValue() + "'!", e);
		}
	}

	public default int getInt(final int pDefault) {
		try {
			final int ret = this.getInt();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Integer getIntR(final Integer pDefault) {
		try {
			final int ret = this.getInt();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Integer getIntR() {
		return this.getIntR(null);
	}

	public default JcVariableInt getIntVar() {
		if (this.isMissing()) return new JcVariableInt();
		return new JcVariableInt(this.getParamValue());
	}

	// ÜberFlechen für Primitives: Long

	public default long getLong() throws JcXParameterFormatException {
		this.ensureValidValue();
		try {
			// Text beyond the long range, such as 9223372036854775808, throws and is wrapped here.
			final long ret = Long.parseLong(this.getParamValue());
			return ret;
		}catch(final Exception e) {
			throw new JcXParameterFormatException("Parameter '" + this.getParamName() + "' has invalid long value: '" + this.getParamValue() + "'!", e);
		}
	}

	public default long getLong(final long pDefault) {
		try {
			final long ret = this.getLong();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Long getLongR(final Long pDefault) {
		try {
			final long ret = this.getLong();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Long getLongR() {
		return this.getLongR(null);
	}

	public default JcVariableLong getLongVar() {
		if (this.isMissing()) return new JcVariableLong();
		return new JcVariableLong(this.getParamValue());
	}

	// ÜberFlechen für Primitives: Float

	public default float getFloat() throws JcXParameterFormatException {
		this.ensureValidValue();
		try {
			// Float.parseFloat trims surrounding whitespace and accepts forms like "1e3" (1000.0)
			// and "NaN", unlike the integer parsers.
			final float ret = Float.parseFloat(this.getParamValue());
			return ret;
		}catch(final Exception e) {
			throw new JcXParameterFormatException("Parameter '" + this.getParamName() + "' has invalid double value: '" + this.getParamValue() + "'!", e);
		}
	}

	public default float getFloat(final float pDefault) {
		try {
			final float ret = this.getFloat();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Float getFloatR(final Float pDefault) {
		try {
			final float ret = this.getFloat();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Float getFloatR() {
		return this.getFloatR(null);
	}

	public default JcVariableFloat getFloatVar() {
		if (this.isMissing()) return new JcVariableFloat();
		return new JcVariableFloat(this.getParamValue());
	}

	// ÜberFlechen für Primitives: Double

	public default double getDouble() throws JcXParameterFormatException {
		this.ensureValidValue();
		try {
			final double ret = Double.parseDouble(this.getParamValue());
			return ret;
		}catch(final Exception e) {
			throw new JcXParameterFormatException("Parameter '" + this.getParamName() + "' has invalid double value: '" + this.getParamValue() + "'!", e);
		}
	}

	public default double getDouble(final double pDefault) {
		try {
			final double ret = this.getDouble();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Double getDoubleR(final Double pDefault) {
		try {
			final double ret = this.getDouble();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default Double getDoubleR() {
		return this.getDoubleR(null);
	}

	public default JcVariableDouble getDoubleVar() {
		if (this.isMissing()) return new JcVariableDouble();
		return new JcVariableDouble(this.getParamValue());
	}

	// ÜberFlechen für String

	public default String getString() {
		// Only absence is checked: a null or empty value is returned as is, so getString(pDefault)
		// falls back only for a missing parameter.
		this.ensureValidValue_notMissing();
		return this.getParamValue();
	}

	public default String getString(final String pDefault) {
		try {
			final String ret = this.getString();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default JcVariableString getStringVar() {
		if (this.isMissing()) return new JcVariableString();
		return new JcVariableString(this.getParamValue());
	}

	// ÜberFlechen für Date

	public default Date getDate() {
		// Null and empty values are rejected here, before the date parser sees them.
		this.ensureValidValue();
		try {
			final Date ret = JcUDate.tryParseAll(this.getParamValue(), null);
			if (ret !=  null) return ret;
		}catch(final Exception e) {}
		// Reached when tryParseAll returns null or throws; the parser's exception is dropped, and
		// this unchecked NumberFormatException carries only the message.
		throw new NumberFormatException("Parameter '" + this.getParamName() + "' has invalid Date value: '" + this.getParamValue() + "'!");
	}

	public default Date getDate(final Date pDefault) {
		try {
			final Date ret = this.getDate();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default JcVariableDate getDateVar() {
		if (this.isMissing()) return new JcVariableDate();
		return new JcVariableDate(this.getParamValue());
	}

	// ÜberFlechen für String-Array

	public default String[] getStringArray() throws JcXParameterFormatException {
		// Like getString, only absence is checked; any format error comes from getParamValues.
		this.ensureValidValue_notMissing();
		final String[] ret = this.getParamValues();
		return ret;
	}

	public default String[] getStringArray(final String[] pDefault) {
		try {
			final String[] ret = this.getStringArray();
			return ret;
		}catch(final Exception e) {
			return pDefault;
		}
	}

	public default JcVariableStringArray getStringArrayVar() throws JcXParameterFormatException {
		// getParamValues is called before the constructor runs, so its JcXParameterFormatException
		// reaches the caller; this is why this Var getter alone declares throws.
		if (this.isMissing()) return new JcVariableStringArray();
		return new JcVariableStringArray(this.getParamValues());
	}
}
