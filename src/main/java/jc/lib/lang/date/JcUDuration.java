/*
 * Static helpers that turn a Duration or a millisecond count into text. The millisecond formatters
 * split the absolute whole seconds into hours, minutes and seconds, and add a leading minus sign.
 * The tri-state formatter prints the units from the first to the last TRUE unit, from years down
 * to nanoseconds, and peels each one off a running remainder. The unit-list overload and
 * toStringRev both pick their units from a list; toStringRev reads them from a JcTimeUnitConfig
 * and works in two passes over the units. main prints sample outputs for one fixed nanosecond
 * count.
 */
package jc.lib.lang.date;

import static jc.lib.lang.JcETriState.DEFAULT;
import static jc.lib.lang.JcETriState.FALSE;
import static jc.lib.lang.JcETriState.TRUE;

import java.time.Duration;
import java.util.Date;

import jc.lib.lang.JcETriState;
import jc.lib.lang.JcUArray;
import jc.lib.lang.date.JcTimeUnitConfig.UnitConfig;

public class JcUDuration {
	
	/**
	 * The Date's epoch milliseconds are read as a length of time, so the result is the span since
	 * the epoch; a null Date gives null.
	 */
	public static Duration ofDate (Date pDate) {
		if (pDate == null)
			return null;
		return Duration.ofMillis(pDate.getTime());
	}

	
	/**
	 * Integer division truncates toward zero, so sub-second parts are dropped and -999 ms prints
	 * "0:00:00" with no sign. Hours are not wrapped into days. Example: 3725000 ms is 3725 s,
	 * which gives 1 h, 2 min and 5 s, printed as "1:02:05".
	 */
	public static String formatDuration(long pMilliseconds) {
		final long	secondsIn	= pMilliseconds / 1000;
		final long	secondsAbs	= Math.abs(secondsIn);
		final Long	hours		= secondsAbs / 3600;
		final Long	minutes		= (secondsAbs % 3600) / 60;
		final Long	seconds		= secondsAbs % 60;
		final String ret = (secondsIn < 0 ? "-" : "") + String.format("%d:%02d:%02d", hours, minutes, seconds);
		return ret;
	}
	
	public static String formatDuration(Duration pDuration) {
		return formatDuration(pDuration.toMillis());
	}
	
	/**
	 * Same split as formatDuration(long) but without seconds, so 3725000 ms prints "1:02".
	 */
	public static String formatDurationHoursMinutes(long pMilliseconds) {
		final long	secondsIn	= pMilliseconds / 1000;
		final long	secondsAbs	= Math.abs(secondsIn);
		final Long	hours		= secondsAbs / 3600;
		final Long	minutes		= (secondsAbs % 3600) / 60;
		final String ret = (secondsIn < 0 ? "-" : "") + String.format("%d:%02d", hours, minutes);
		return ret;
	}
	
	/**
	 * Returns null for a null duration and "" when no unit is TRUE. A DEFAULT unit is printed only
	 * when it lies between the first and last TRUE unit, and FALSE units are always skipped. Years
	 * count as 365 days and months as 30 days. Years use %d, months through seconds use %02d, and
	 * milli, micro and nano use %03d; each part ends with a space.
	 */
	public static String formatDuration(Duration pDuration, JcETriState pYears, JcETriState pMonths, JcETriState pDays, JcETriState pHours, JcETriState pMinutes, JcETriState pSeconds, JcETriState pMillis, JcETriState pMicros, JcETriState pNanos) {
		if(pDuration == null)
			return null;
		// Find the first and last enabled unit and enable DEFAULT units between them:
		final JcETriState[] states = new JcETriState[] {pYears, pMonths, pDays, pHours, pMinutes, pSeconds, pMillis, pMicros, pNanos};
		int indexFromBottom = -1;
		int indexFromTop = -1;
		for (int i=0; i<states.length; i++) {
			if (states[i] == TRUE) {
				indexFromBottom = i;
				break;
			}
		}
		if (indexFromBottom == -1) {
			return "";
		}
		for (int i=states.length-1; i >= 0; i--) {
			if (states[i] == TRUE) {
				indexFromTop = i;
				break;
			}
		}

		// The edits go to the local array, so the caller's arguments stay unchanged. Example:
		// hours TRUE, minutes DEFAULT and seconds TRUE print all three.
		for (int i=indexFromBottom; i <= indexFromTop; i++) {
			if (states[i] == DEFAULT) {
				states[i] = TRUE;
			}
		}

		//Seonden filtern:
		long unitsLeft, fac;
		// The sign comes from the signed seconds and the magnitudes come from abs(). Duration
		// keeps the nanos non-negative and floors the seconds, so -0.5 s has getSeconds() -1 and
		// is still marked negative.
		final long secondsIn	= pDuration.getSeconds();
		      unitsLeft			= pDuration.abs().getSeconds();
		
		final StringBuilder sb = new StringBuilder();
		// unitsLeft starts at the full total, so the largest enabled unit takes in all higher
		// units. Example: hours and minutes of 90000 s print "25h 00m ".
		if (states[0] == TRUE) {
			fac = 1 * 60 * 60 * 24 * 365;
			final Long years = unitsLeft / fac;
			unitsLeft -= (years * fac);
			sb.append(String.format("%d", years)).append("y ");
		}
		if (states[1] == TRUE) {
			fac = 1 * 60 * 60 * 24 *30;
			final Long months = unitsLeft / fac;
			unitsLeft -= (months * fac);
			sb.append(String.format("%02d", months)).append("m ");
		}
		if (states[2] == TRUE) {
			fac = 1 * 60 * 60 * 24;
			final Long days = unitsLeft / fac;
			unitsLeft -= (days * fac);
			sb.append(String.format("%02d", days)).append("d ");
		}
		if (states[3] == TRUE) {
			fac = 1 * 60 * 60;
			final Long hours = unitsLeft / fac;
			unitsLeft -= (hours * fac);
			sb.append(String.format("%02d", hours)).append("h ");
		}
		if (states[4] == TRUE) {
			fac = 1 * 60;
			final Long hours = unitsLeft / fac;
			unitsLeft -= (hours * fac);
			sb.append(String.format("%02d", hours)).append("m ");
		}
		if (states[5] == TRUE) {
			fac = 1;
			final Long hours = unitsLeft / fac;
			unitsLeft -= (hours * fac);
			sb.append(String.format("%02d", hours)).append("s ");
		}

		// nanos filtern:
		final long nanosIn	= pDuration.abs().getNano();
		      // The seconds no enabled unit used are moved down into the nanosecond remainder.
		      // Example: with only millis enabled, 2.5 s prints "2500ms ".
		      unitsLeft		= (unitsLeft * 1000 * 1000 * 1000) + Math.abs(nanosIn);
		if (states[6] == TRUE) {
			fac = 1000 * 1000;
			final Long hours = unitsLeft / fac;
			unitsLeft -= (hours * fac);
			sb.append(String.format("%03d", hours)).append("ms ");
		}
		if (states[7] == TRUE) {
			fac = 1000;
			final Long hours = unitsLeft / fac;
			unitsLeft -= (hours * fac);
			sb.append(String.format("%03d", hours)).append("us ");
		}
		if (states[8] == TRUE) {
			fac = 1;
			final Long hours = unitsLeft / fac;
			unitsLeft -= (hours * fac);
			sb.append(String.format("%03d", hours)).append("ns ");
		}
		
		// Make string:
		String ret = sb.toString();
		if (secondsIn < 0) {
			ret = '-' + ret;
		}
		return ret;
	}

	/**
	 * Each unit's presence in the list is turned into a tri-state through JcETriState.of, and the
	 * result goes to the tri-state formatter.
	 */
	public static String formatDuration(Duration pDuration, JcTimeUnit... pTimeUnits) {
		final JcETriState years		= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.YEAR));
		final JcETriState months	= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.MONTH));
		final JcETriState days		= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.DAY));
		final JcETriState hours		= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.HOUR));
		final JcETriState minutes	= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.MINUTE));
		final JcETriState seconds	= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.SECOND));
		final JcETriState millis	= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.MILLISECOND));
		final JcETriState micros	= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.MICROSECOND));
		final JcETriState nanos		= JcETriState.of(JcUArray.contains(pTimeUnits, JcTimeUnit.NANOSECOND));
		return formatDuration(pDuration, years, months, days, hours, minutes, seconds, millis, micros, nanos);
	}
	

	/**
	 * Prints the tri-state formatter's output for several unit choices, then toStringRev with
	 * seconds TRUE and the sub-second units DEFAULT.
	 */
	public static void main(String[] args) {
		final long startVal = 4235363438978603456L;
		final Duration d = Duration.ofNanos(startVal);
		System.out.println("Start Val:\t4235363438978603456");
		System.out.println("All Yes:\t" + formatDuration(d, TRUE, TRUE, TRUE, TRUE, TRUE, TRUE, TRUE, TRUE, TRUE));
		System.out.println("All No:\t" + formatDuration(d, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE));
		System.out.println("Years No:\t" + formatDuration(d, TRUE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE));
		System.out.println("Nanos:\t" + formatDuration(d, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, TRUE));
		System.out.println("hh:mm:\t" + formatDuration(d, FALSE, FALSE, FALSE, TRUE, TRUE, FALSE, FALSE, FALSE, FALSE));
		System.out.println("mm:ss:\t" + formatDuration(d, FALSE, FALSE, FALSE, FALSE, TRUE, TRUE, FALSE, FALSE, FALSE));

		System.out.println("\n\n" + "rev-1" + '\t' + toStringRev(d, new JcTimeUnitConfig(FALSE, FALSE, FALSE, FALSE, FALSE, TRUE, DEFAULT, DEFAULT, DEFAULT)));
	}

	/**
	 * Walks the config's units in the order getValuesY2N returns them, skipping FALSE units. The
	 * first pass divides the whole seconds for units of a second or larger. The second pass
	 * divides getNano() for smaller units. Each printed amount is subtracted from local, so later
	 * units only see the remainder. The digit padding and unit suffix come from JcTimeUnit.
	 */
	public static String toStringRev(Duration pDuration, JcTimeUnitConfig pConfig) {
		String ret = "";
		Duration local = Duration.from(pDuration);
		for (UnitConfig uc : pConfig.getValuesY2N()) {
			if (uc.mState != FALSE) {
				if (!uc.mUnit.isLesserThan(JcTimeUnit.SECOND)) {
					final long restUnits = local.getSeconds();
					final long div = uc.mUnit.getRelativeDivisorTo(JcTimeUnit.SECOND);
					final long amount = restUnits / div;
					// A DEFAULT unit is printed only when its amount is non-zero; a TRUE unit is
					// printed even when it is zero.
					if (amount != 0 || uc.mState == TRUE) {
						final String frm = (uc.mUnit.getDigits() > 0 ? "%0" + uc.mUnit.getDigits()  + "d" : "%d");
						ret += String.format(frm, amount) + uc.mUnit.getUnit() + " ";	
						// If the subtraction throws, the error goes to stderr, local stays as it
						// was and the loop goes on.
						try { local = local.minusSeconds(amount * div); } catch (Exception e) { System.err.println("JcDuration.toStringRev() ERROR: " + e); }
					}
				}
			}
		}
		for (UnitConfig uc : pConfig.getValuesY2N()) {
			if (uc.mState != FALSE) {
				if (uc.mUnit.isLesserThan(JcTimeUnit.SECOND)) {
					// getNano() holds only the part under a second, so what the first pass
					// subtracted does not show up here.
					final long restUnits = local.getNano();
					final long div = uc.mUnit.getRelativeDivisorTo(JcTimeUnit.NANOSECOND);
					final long amount = restUnits / div;
					if (amount != 0 || uc.mState == TRUE) {
						final String frm = (uc.mUnit.getDigits() > 0 ? "%0" + uc.mUnit.getDigits()  + "d" : "%d");
						ret += String.format(frm, amount) + uc.mUnit.getUnit() + " ";	
						local = local.minus(amount, uc.mUnit.getJavaChronoUnit());
					}
				}
			}
		}
		return ret;
	} 

}
