package jc.lib.lang.date;

import java.time.temporal.ChronoUnit;

/**
 * Time units from nanosecond to millennium, with the precision of {@link JcUDate#createArtificialTimeNs}:
 * a month has 30 days, a year 12 months.
 */
public enum JcTimeUnit {
	NANOSECOND(1L, "ns", 3, ChronoUnit.NANOS), //
	MICROSECOND(1000L, "us", 3, ChronoUnit.MICROS), //
	MILLISECOND(1000L, "ms", 3, ChronoUnit.MILLIS), //
	SECOND(1000L, "s", 2, ChronoUnit.SECONDS), //
	MINUTE(60L, "m", 2, ChronoUnit.MINUTES), //
	HOUR(60L, "h", 2, ChronoUnit.HOURS), //
	DAY(24L, "d", 2, ChronoUnit.DAYS), //
	MONTH(30L, "M", 2, ChronoUnit.MONTHS), //
	YEAR(12L, "y", 0, ChronoUnit.YEARS), //
	MILLENNIUM(1000L, "ky", 0, ChronoUnit.MILLENNIA);

	private static final JcTimeUnit[] REVERSED;
	static {
		final JcTimeUnit[] values = values();
		REVERSED = new JcTimeUnit[values.length];
		for (int i = 0; i < values.length; i++) {
			REVERSED[i] = values[values.length - 1 - i];
		}
	}

	private final long			mFactorToLower;
	private final String		mUnit;
	private final int			mDigits;
	private final ChronoUnit	mChronoUnit;

	private JcTimeUnit(final long pFactorToLower, final String pUnit, final int pDigits, final ChronoUnit pChronoUnit) {
		this.mFactorToLower = pFactorToLower;
		this.mUnit = pUnit;
		this.mDigits = pDigits;
		this.mChronoUnit = pChronoUnit;
	}

	/** @return the units from the largest to the smallest */
	public static JcTimeUnit[] valuesReversed() {
		return REVERSED.clone();
	}

	/** @return how many nanoseconds this unit has */
	public long getAbsoluteDivisor() {
		long ret = 1L;
		for (int i = 0; i <= ordinal(); i++) {
			ret *= values()[i].mFactorToLower;
		}
		return ret;
	}

	/** @return how many pUnit this unit has */
	public long getRelativeDivisorTo(final JcTimeUnit pUnit) {
		return getAbsoluteDivisor() / pUnit.getAbsoluteDivisor();
	}

	public boolean isLesserThan(final JcTimeUnit pUnit) {
		return ordinal() < pUnit.ordinal();
	}

	/** @return the unit's short sign, e.g. "ms" */
	public String getUnit() {
		return this.mUnit;
	}

	/** @return how many digits a value of this unit is padded to, 0 for none */
	public int getDigits() {
		return this.mDigits;
	}

	public ChronoUnit getJavaChronoUnit() {
		return this.mChronoUnit;
	}
}
