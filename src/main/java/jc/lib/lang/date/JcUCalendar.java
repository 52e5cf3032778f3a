package jc.lib.lang.date;

import java.util.Calendar;

/**
 * Work day helpers on {@link Calendar}.
 */
public class JcUCalendar {

	private JcUCalendar() {}

	public static boolean isWeekend(final Calendar pCalendar) {
		final int day = pCalendar.get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
	}

	/**
	 * @return a copy of pCalendar moved by pDeltaWorkDays work days (negative: backwards); weekend days are skipped
	 */
	public static Calendar getSkippedWorkDays(final Calendar pCalendar, final int pDeltaWorkDays) {
		final Calendar ret = (Calendar) pCalendar.clone();
		final int step = pDeltaWorkDays < 0 ? -1 : 1;
		int left = Math.abs(pDeltaWorkDays);
		while (left > 0) {
			ret.add(Calendar.DAY_OF_MONTH, step);
			if (!isWeekend(ret)) --left;
		}
		return ret;
	}
}
