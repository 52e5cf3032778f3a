package jc.lib.lang.date;

import jc.lib.lang.JcETriState;

/**
 * Says for each time unit from year down to nanosecond whether a duration text shows it:
 * TRUE always, FALSE never, DEFAULT only if its amount is not 0.
 */
public class JcTimeUnitConfig {

	public static class UnitConfig {
		public final JcTimeUnit		mUnit;
		public final JcETriState	mState;

		public UnitConfig(final JcTimeUnit pUnit, final JcETriState pState) {
			mUnit = pUnit;
			mState = pState;
		}
	}

	private final UnitConfig[] mValuesY2N;

	public JcTimeUnitConfig(final JcETriState pYears, final JcETriState pMonths, final JcETriState pDays, final JcETriState pHours, final JcETriState pMinutes, final JcETriState pSeconds, final JcETriState pMillis, final JcETriState pMicros, final JcETriState pNanos) {
		mValuesY2N = new UnitConfig[] { //
				new UnitConfig(JcTimeUnit.YEAR, pYears), //
				new UnitConfig(JcTimeUnit.MONTH, pMonths), //
				new UnitConfig(JcTimeUnit.DAY, pDays), //
				new UnitConfig(JcTimeUnit.HOUR, pHours), //
				new UnitConfig(JcTimeUnit.MINUTE, pMinutes), //
				new UnitConfig(JcTimeUnit.SECOND, pSeconds), //
				new UnitConfig(JcTimeUnit.MILLISECOND, pMillis), //
				new UnitConfig(JcTimeUnit.MICROSECOND, pMicros), //
				new UnitConfig(JcTimeUnit.NANOSECOND, pNanos) };
	}

	/** @return the units' settings from years down to nanoseconds */
	public UnitConfig[] getValuesY2N() {
		return mValuesY2N.clone();
	}
}
