/*
 * Wraps the LocalDate of a Date's instant in the system default zone. Equality, ordering and
 * hashing use only that date, so two Dates at different times of the same local day give equal
 * objects. The zone is read at each conversion, so changing the default zone between calls can
 * shift results.
 */
package jc.lib.lang.date;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * A calendar day (no time) in the system's time zone.
 */
public class JcDay implements Comparable<JcDay> {

	private final LocalDate mDate;

	public JcDay(final Date pDate) {
		this.mDate = toLocalDate(pDate);
	}

	private static LocalDate toLocalDate(final Date pDate) {
		return Instant.ofEpochMilli(pDate.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	public boolean isSameDay(final Date pDate) {
		return this.mDate.equals(toLocalDate(pDate));
	}

	/** @return the start of this day */
	public Date toDate() {
		// Midnight of the day in the default zone; where a zone change skips midnight,
		// atStartOfDay gives the first valid time of that day.
		return Date.from(this.mDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@Override
	public int compareTo(final JcDay pOther) {
		return this.mDate.compareTo(pOther.mDate);
	}

	@Override
	public boolean equals(final Object pObj) {
		return pObj instanceof JcDay && this.mDate.equals(((JcDay) pObj).mDate);
	}

	@Override
	public int hashCode() {
		return this.mDate.hashCode();
	}

	@Override
	public String toString() {
		return this.mDate.toString();
	}
}
