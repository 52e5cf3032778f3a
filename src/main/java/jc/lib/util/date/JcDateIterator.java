/*
 * Yields each day from a start date to the end date, acting as its own Iterable, so every loop
 * shares the cursor mCurrent and needs reset before reuse.
 */
package jc.lib.util.date;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class JcDateIterator implements Iterable<Date>, Iterator<Date> {
	private final Calendar mCal = Calendar.getInstance();
	private final Date mStart;
	private final Date mEnd;
	private final int mCount;
	private Date mCurrent;

	public JcDateIterator(final Date pStart, final Date pEnd) {
		this.mStart = pStart;
		this.mEnd = pEnd;
		this.mCurrent = null;

		// iterate once to count the days, then rewind
		int counter = 0;
		for (final Date d : this) {
			counter++;
		}
		this.mCount = counter;

		// Rewinds the cursor, which the counting loop left at the end.
		reset();
	}
	public int getCount(){
		return this.mCount;
	}
	@Override
	public boolean hasNext() {
		// From 1 to 3 Jan this yields 1, 2 and 3; a start after the end still yields the start
		// once.
		if (mCurrent != null && !mCurrent.before(this.mEnd)) {
			return false;
		}
		return true;
	}
	@Override
	public Date next() {
		if (mCurrent == null) {
			this.mCurrent = mStart;
		} else {
			mCal.setTime(mCurrent);
			mCal.add(Calendar.DAY_OF_MONTH, 1);
			this.mCurrent = this.mCal.getTime();
		}
		return mCurrent;
	}
	@Override
	public Iterator<Date> iterator() {
		return this;
	}
	public JcDateIterator reset() {
		this.mCurrent = null;
		return this;
	}

}
