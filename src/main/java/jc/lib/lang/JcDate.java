/*
 * Extends Date so that toString uses the format from JcUDate. It stores itself as a string of
 * epoch milliseconds: a getTime of 1000 is saved as "1000" and restored by setPrimitiveData.
 */
package jc.lib.lang;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jc.lib.lang.date.JcDay;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.variable.JcPrimitiveIf;

public class JcDate extends Date implements JcPrimitiveIf {
	private static final long serialVersionUID = 458665256542680156L;

	private final SimpleDateFormat mSimpleDateFormat = JcUDate.getSimpleDateFormat();

	public JcDate() {
		super();
	}

	public JcDate(long pLong) {
		super(pLong);
	}

	public JcDate(Date pDate) {
		this(pDate.getTime());
	}

	public JcDate(Calendar pCalendar) {
		this(pCalendar.getTime());
	}

	public JcDate(JcDay pDay) {
		this(pDay.toDate());
	}

	@Override
	public String toString() {
		return mSimpleDateFormat.format(this);
	}

	@Override
	public String getPrimitiveData() {
		return "" + getTime();
	}

	@Override
	public void setPrimitiveData(String pString) {
		// A non-numeric string throws NumberFormatException before setTime runs, leaving the time
		// unchanged.
		setTime(Long.parseLong(pString));
	}

}
