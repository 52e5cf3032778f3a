/*
 * Static date and time helpers built on java.util.Date, Calendar and SimpleDateFormat, with
 * bridges to java.time. Shared SimpleDateFormat constants and factory methods feed the parsers:
 * parseString tries a fixed list of formats in order, while tryParseAll reflects over this class's
 * static SimpleDateFormat fields, caches them and tries the longest patterns first. The duration
 * formatters split a nanosecond count by JcTimeUnit divisors, largest unit first. The day,
 * work-day, quarter and modify helpers each build a fresh Calendar, so their results follow the
 * JVM's default time zone and locale.
 */
package jc.lib.lang.date;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import jc.lib.Jc;
import jc.lib.lang.JcULambda;

@SuppressWarnings("javadoc")
public final class JcUDate {

	public static final long JAVA_ZERO_DATE_MS 			= -62135773200000L;
	/**
	 * These extremes are what thisOrMinDate and thisOrMaxDate substitute for null, giving
	 * open-ended range bounds.
	 */
	public static final long MIN_DATE_MS 				= Long.MIN_VALUE;
	public static final long MAX_DATE_MS 				= Long.MAX_VALUE;

	private JcUDate() { }

	/**
	 * Sets the zone on the given instance and returns that same instance, so it can wrap a field
	 * initializer; JSON_FORMAT uses it so that the quoted literal Z matches the UTC fields it
	 * writes and reads.
	 */
	private static SimpleDateFormat utc(SimpleDateFormat pFormat) {
		pFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return pFormat;
	}

	public static final Date MIN_DATE = new Date(MIN_DATE_MS);
	public static final Date MAX_DATE = new Date(MAX_DATE_MS);
	public static final String FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * These are shared instances; getAllFormats finds every static SimpleDateFormat field by
	 * reflection, so adding a field of this type makes tryParseAll consider it too.
	 */
	public static final SimpleDateFormat SCIENTIFIC_DATE=new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat SCIENTIFIC=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat SCIENTIFIC_LONG=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	public static final SimpleDateFormat SCIENTIFIC_FILE=new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
	public static final SimpleDateFormat JSON_FORMAT=utc(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
	public static final SimpleDateFormat JSON_FORMAT2=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * This is the same object as SCIENTIFIC, but reflection in getAllFormats sees it as a separate
	 * field, so that list holds the instance twice.
	 */
	public static final SimpleDateFormat JSON_MATERIAL_FORMAT = SCIENTIFIC;
	public static final SimpleDateFormat JSON_MATERIAL_SHORT_FORMAT=new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat GERMAN_DATE_FORMAT=new SimpleDateFormat("dd.MM.yyyy");
	public static final SimpleDateFormat GERMAN_DATETIME_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm");
	public static final SimpleDateFormat GERMAN_DATETIMESEC_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	public static final SimpleDateFormat GERMAN_DAYDATETIMESEC_FORMAT = new SimpleDateFormat("EEE dd.MM.yyyy HH:mm:ss");
	/**
	 * Braces are not pattern letters and two single quotes emit one quote, so output has the shape
	 * {d 'yyyy-MM-dd'} with the date filled in.
	 */
	public static final SimpleDateFormat SQL_DATE_FORMAT = new SimpleDateFormat("{'d' ''yyyy-MM-dd''}");
	public static final SimpleDateFormat EXCEL_IMPORT_DATE_FORMAT_EN = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
	public static final SimpleDateFormat EXCEL_IMPORT_DATE_FORMAT_DE = new SimpleDateFormat("dd-MMM-yyyy", Locale.GERMAN);
	public static final SimpleDateFormat CSV_EXCEL_EXPORT_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
	public static final SimpleDateFormat BMW_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
	public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** iCal events use this format */
	public static final SimpleDateFormat iCal_Format = new SimpleDateFormat("yyyyMMdd'T'HHmm'00'");

	/**
	 * Matches the layout of Date.toString(); Locale.US keeps the day and month names and zone text
	 * in English.
	 */
	public static final SimpleDateFormat US_LONG = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

	/**
	 * Two instants give equal yyyyMMdd strings exactly when they fall on the same calendar day in
	 * the default zone; isSameDay_hackFast and toDayString rely on this.
	 */
	private static final SimpleDateFormat SAME_DAY_COMPARISON=new SimpleDateFormat("yyyyMMdd");

	/**
	 * Each pattern wraps the value in a JDBC-style escape, producing {d '...'}, {t '...'} or {ts
	 * '...'}.
	 */
	public static final SimpleDateFormat JPQL_DATE=new SimpleDateFormat("'{d '''yyyy-MM-dd'''}'");
	public static final SimpleDateFormat JPQL_TIME=new SimpleDateFormat("'{t '''HH:mm:ss.SSS'''}'");
	public static final SimpleDateFormat JPQL_TIMESTAMP=new SimpleDateFormat("'{ts '''yyyy-MM-dd HH:mm:ss.SSS'''}'");
	public static final SimpleDateFormat JPQL_DATE_SIMPLE=new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Each factory returns a new instance per call, so a caller may change its zone or leniency
	 * without affecting any other caller.
	 */
	public static SimpleDateFormat createSimpleDateFormat() 		{ return new SimpleDateFormat("dd.MM.yyyy"); }
	public static SimpleDateFormat createSimpleTimeFormat() 		{ return new SimpleDateFormat("HH:mm:ss"); }
	public static SimpleDateFormat createHourMinuteFormat() 		{ return new SimpleDateFormat("HH:mm"); }
	public static SimpleDateFormat createSimpleFormat() 			{ return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss"); }
	public static SimpleDateFormat createScientificFormat() 		{ return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); }
	public static SimpleDateFormat createScientificMsFormat() 		{ return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS"); }
	public static SimpleDateFormat createDateTimeLocalFormatSec() 	{ return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); }
	public static SimpleDateFormat createDateTimeLocalFormat() 		{ return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm"); }


	/**
	 * Order matters because parseString returns the first success and SimpleDateFormat.parse
	 * accepts a match on the start of the text, ignoring what follows. The seconds variant comes
	 * before the minutes variant, otherwise a value with seconds would parse with them dropped.
	 * The last entry hands back the shared SCIENTIFIC_DATE constant rather than a new instance.
	 */
	public static ArrayList<JcULambda.JcLambda_rT<SimpleDateFormat>> getFormatLambdas() {
		final ArrayList<JcULambda.JcLambda_rT<SimpleDateFormat>> ret = new ArrayList<>();
		ret.add(() -> JcUDate.createDateTimeLocalFormatSec());
		ret.add(() -> JcUDate.createDateTimeLocalFormat());
		ret.add(() -> JcUDate.createScientificMsFormat());
		ret.add(() -> JcUDate.createScientificFormat());
		ret.add(() -> JcUDate.createSimpleFormat());
		ret.add(() -> JcUDate.createSimpleTimeFormat());
		ret.add(() -> JcUDate.createHourMinuteFormat());
		ret.add(() -> JcUDate.createSimpleDateFormat());
		ret.add(() -> SCIENTIFIC_DATE);
		return ret;
	}

	/** Tries to guess any way to parse the data string
	 * @throws ParseException */
	public static Date parseString(String pDateString) throws ParseException {
		// Example: text with a date and only hours and minutes fails every pattern that needs a
		// literal T, seconds or dots, then matches SCIENTIFIC_DATE, which reads the date part and
		// drops the time.
		final ArrayList<JcULambda.JcLambda_rT<SimpleDateFormat>> lambdas = getFormatLambdas();
		for (final JcULambda.JcLambda_rT<SimpleDateFormat> lambda : lambdas) {
			final SimpleDateFormat dateFormat = lambda.run();
			try {
				final Date value = dateFormat.parse(pDateString);
				return value; // Success!
			} catch (final ParseException e) { /* No success */}
		}
		// Every pattern has failed, so this repeats a known-failing parse purely to hand the
		// caller a ParseException.
		return createSimpleDateFormat().parse(pDateString); // Rethrow ParseException by trying with default date format
	}

	/**
	 * A null string returns pDefault before any parsing is tried; unparseable text also yields
	 * pDefault.
	 */
	public static Date parseString(String pDateString, Date pDefault) {
		if (pDateString == null) { return pDefault; }
		try {
			return parseString(pDateString);
		}
		catch (final ParseException e) {
			return pDefault;
		}
	}

	public static boolean equalsDay(Date pDate1, Date pDate2) {
		// Both null counts as equal and exactly one null as different; only two non-null dates
		// reach JcDay.
		if (pDate1 == null || pDate2 == null)
			if (pDate2 == pDate1)
				return true;
			else
				return false;
		// else null not allowed
		return new JcDay(pDate1).isSameDay(pDate2);
	}

	/**
	 * Formats the current moment as dd.MM.yyyy in the default zone.
	 */
	public static String getToday() {
		Date date = new Date();
		return createSimpleDateFormat().format(date);
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * Only the date part is rendered as dd.MM.yyyy; the time of day is dropped, and null maps to
	 * null.
	 */
	public static String toString(Date pTime) {
		if(pTime==null)
			return null;
		return createSimpleDateFormat().format(pTime);
	}

	/**
	 * Only HH:mm:ss is read, so the date fields fall back to the formatter's defaults (the epoch
	 * day) and the resulting milliseconds depend on the default zone.
	 */
	public static Date parseTime(String pText) throws ParseException {
		return createSimpleTimeFormat().parse(pText);
	}

	/**
	 * Packs the parts as a mixed-radix number with 12 months per year and 30 days per month, so it
	 * is a duration count, not a calendar date. Example: 1 day and 2 hours gives 1*24+2 = 26
	 * hours, then 26*60*60*1000 = 93,600,000 ms. Parts above their radix simply carry, so 90
	 * minutes equals 1 hour 30.
	 */
	public static long createArtificialTimeMs(int pYears, int pMonths, int pDays, int pHours, int pMinutes, int pSeconds, int pMilliSeconds) {
		long t = 0;
		t = t * 1 + pYears;
		t = t * 12 + pMonths;
		t = t * 30 + pDays;
		t = t * 24 + pHours;
		t = t * 60 + pMinutes;
		t = t * 60 + pSeconds;
		t = t * 1000 + pMilliSeconds;
		return t;
	}

	/** Just like createArtificialTimeMs, but 2 more units: microseconds and nanoseconds */
	public static long createArtificialTimeNs(int pYears, int pMonths, int pDays, int pHours, int pMinutes, int pSeconds, int pMilliSeconds, int pMicroSeconds, int pNanoSeconds) {
		// Adds three more decimal places; one packed year is 31,104,000,000,000,000 ns, so totals
		// above roughly 296 years overflow a long.
		long t = createArtificialTimeMs(pYears, pMonths, pDays, pHours, pMinutes, pSeconds, pMilliSeconds);
		t = t*1000L + pMicroSeconds;
		t = t*1000L + pNanoSeconds;
		return t;
	}

	/**
	 * Selective JcTimeUnits should be based on the precision of createArtificialTime, see JcTimeUnit
	 */
	public static String toHMS_selective_ns(long pTimeNs, JcTimeUnit...pUnits) {
		// Divides greedily in the order the units are given, so they must be passed largest first;
		// if a larger unit follows a smaller one, the smaller has already taken the time and the
		// larger prints 0. The remainder below the last unit is dropped, not rounded, and each
		// entry ends with a space.
		long rest = pTimeNs;
		final StringBuilder sb = new StringBuilder();
		for (JcTimeUnit unit : pUnits) {
			final long value = rest / unit.getAbsoluteDivisor();
			sb.append(value+unit.getUnit() + " ");
			rest -= value*unit.getAbsoluteDivisor();
		}
		return sb.toString();
	}

	/**
	 * Selective JcTimeUnits should be based on the precision of createArtificialTime, see JcTimeUnit
	 */
	public static String toHMS_selective(long pTimeMs, JcTimeUnit...pUnits) {
		// Converts milliseconds to nanoseconds; inputs above Long.MAX_VALUE / 1,000,000 ms
		// overflow.
		return toHMS_selective_ns(pTimeMs*1000L*1000L, pUnits);
	}

	/**
	 * @param pStartDynamically: stop rendering as soon as no time is left, so trailing empty units are omitted;
	 * @param pEndDynamically: don't render leading empty units before the first filled one;
	 */
	public static String toHMS_ns(long pTimeNs, JcTimeUnit pMaxUnit, JcTimeUnit pMinUnit, boolean pStartDynamically, boolean pEndDynamically) {
		// Units are visited from the highest ordinal down; the range check treats higher ordinals
		// as larger units, since the defaults pass DAY as max and SECOND as min.
		long rest = pTimeNs;
		final StringBuilder sb = new StringBuilder();
		// Once flip becomes true it stays true, so zero units between filled ones still print;
		// with pEndDynamically false it starts true and leading zeros print as well.
		boolean flip = !pEndDynamically;
		for (JcTimeUnit tu : JcTimeUnit.valuesReversed()) {
			long value = rest / tu.getAbsoluteDivisor();
			// Because rest only shrinks for units inside the display range, this break fires only
			// after in-range units have consumed all the time. Rest being zero already implies the
			// value is zero.
			if (pStartDynamically && value==0 && rest==0 ) {
				break; // Bail out of loop to omit all lower units with no value
			}
			flip = flip || (value!=0);

			if (flip) { // Do not draw leading empty elements
				final boolean inDisplayRange = pMinUnit.ordinal() <= tu.ordinal() && tu.ordinal() <= pMaxUnit.ordinal();
				// Units above pMaxUnit are not subtracted, so their time folds into the largest
				// shown unit; units below pMinUnit are neither printed nor subtracted, so that
				// remainder is lost. Example: 1 day, 0 hours and 5 minutes with pEndDynamically
				// and pStartDynamically prints day 1, hour 0 and minute 5, then stops before
				// seconds.
				if (inDisplayRange) {
					sb.append(value+tu.getUnit() + " ");
					rest -= value*tu.getAbsoluteDivisor();
				}
			}
		}
		return sb.toString();
	}
	/**
	 * Shows days down to seconds, trims trailing empty units and keeps leading zero units, so 5
	 * seconds prints zero days, hours and minutes first.
	 */
	public static String toHMS_ns(long pTimeNs) {
		return toHMS_ns(pTimeNs, JcTimeUnit.DAY, JcTimeUnit.SECOND, true, false);
	}
	/**
	 * No trimming: every unit from pMaxUnit to pMinUnit is printed, zeros included.
	 */
	public static String toHMS_ns(long pTimeNs, JcTimeUnit pMaxUnit, JcTimeUnit pMinUnit) {
		return toHMS_ns(pTimeNs, pMaxUnit, pMinUnit, false, false);
	}

	/**
	 * Millisecond front end with the same overflow limit as toHMS_selective.
	 */
	public static String toHMS(long pTimeMs, JcTimeUnit pMaxUnit, JcTimeUnit pMinUnit, boolean pStartDynamically, boolean pEndDynamically) {
		return toHMS_ns(pTimeMs*1000L*1000L, pMaxUnit, pMinUnit, pStartDynamically, pEndDynamically);
	}
	public static String toHMS(long pTimeMs) {
		return toHMS(pTimeMs, JcTimeUnit.DAY, JcTimeUnit.SECOND, true, false);
	}
	public static String toHMS(long pTimeMs, JcTimeUnit pMaxUnit, JcTimeUnit pMinUnit) {
		return toHMS(pTimeMs, pMaxUnit, pMinUnit, false, false);
	}

	/**
	 * Manual checks that print results to standard output for visual inspection.
	 */
	public static void main(String[] args) {
			{// Quarter tests
				Calendar c = Calendar.getInstance();
				// Day 0 of January rolls back leniently to the last day of the previous December,
				// so the first add lands on January 1 and 366 steps cover the leap year.
				c.set(2020, 0, 0);

				for (int i = 0; i < 366; ++i) {
					c.add(Calendar.DAY_OF_MONTH, 1);
					Date d = c.getTime();
					LocalDate ld = toLocalDate(d); // Converting from actual Date with timezone to time without timezone
					LocalDateTime ldt = toLocalDateTime(d); // Converting from actual Date with timezone to time without timezone

					int dateQuarter = getQuarter(d);
					int ldQuarter = getQuarter(ld);
					int ldtQuarter = getQuarter(ldt);
					// Each row compares the Calendar-based quarter with the IsoFields quarter of
					// both java.time conversions; the last column shows whether all three agree.
					System.out.println(i + "\t" + d + "\t" + dateQuarter + "\t" + ldQuarter + "\t" + ldtQuarter + "\t" + ((dateQuarter==ldQuarter && ldQuarter==ldtQuarter)));

				}
				System.exit(0);
			}

			{ // TESTING the addSeconds() method
				Date now = new Date();
				System.out.println("Now Time:\t" + now);
				System.out.println("Later 1:\t" + addSeconds(now, 60));
				System.out.println("Later 2:\t" + addSeconds(now, 60*60));
				System.out.println("Later 3:\t" + addSeconds(now, 60*60*24));
				System.exit(0);
			}

			{ // Test countWorkDays()
				Date today=new Date();
				GregorianCalendar cal=new GregorianCalendar();
				// Starts 20 days back and walks 40 days forward, so the printed counts run from
				// negative through zero to positive.
				cal.add(Calendar.DAY_OF_YEAR, -20);
				for(int i=0;i<40;++i) {
					Date test=cal.getTime();
					System.out.println(today+"\t"+test+"\t"+countWorkDays(today, test));
					cal.add(Calendar.DAY_OF_YEAR, 1);
				}
				System.exit(0);
			}

			{ // MISC tests
				String[] ans = new String[0];
				ans = getDayNames_long();
				for (String m : ans) {
					System.out.println(m);
				}
				if (Jc.getTrue()) return;
			}

			ArrayList<Long> testDates = new ArrayList<>();
			// Packed durations with different zero parts, used to compare how each toHMS variant
			// trims units.
			testDates.add(createArtificialTimeMs( 3,  5,  7,  11,  13,  17,  23));
			testDates.add(createArtificialTimeMs( 0,  5,  0,  11,  0,  17,  0));
			testDates.add(createArtificialTimeMs( 0,  0,  0,  11,  12,  17,  0));
			testDates.add(createArtificialTimeMs( 0,  5,  0,  0,  0,  0,  23));

			long now = System.currentTimeMillis()-1000L*60*60*5; // minus 5 hours
			System.out.println(toHMS_ns(now,  JcTimeUnit.MILLENNIUM, JcTimeUnit.MILLISECOND));
			for (Long date : testDates) {
				System.out.println("\n -=Test=- "+date);
				final long art = date;
				System.out.println("NS "+toHMS(art,  JcTimeUnit.NANOSECOND,  JcTimeUnit.NANOSECOND));
				System.out.println("MS "+toHMS(art,  JcTimeUnit.MILLISECOND,  JcTimeUnit.MILLISECOND));
				System.out.println("AL "+toHMS(art,  JcTimeUnit.YEAR, JcTimeUnit.NANOSECOND));
				System.out.println("00 "+toHMS(art,  JcTimeUnit.YEAR, JcTimeUnit.MILLISECOND));
				System.out.println("0- "+toHMS(art,  JcTimeUnit.YEAR, JcTimeUnit.MILLISECOND, false, true));
				System.out.println("-0 "+toHMS(art,  JcTimeUnit.YEAR, JcTimeUnit.MILLISECOND, true, false));
				System.out.println("-- "+toHMS(art,  JcTimeUnit.YEAR, JcTimeUnit.MILLISECOND, true, true));
				System.out.println("DY "+toHMS(art,  JcTimeUnit.DAY, JcTimeUnit.MILLISECOND));
				System.out.println("@1 "+toHMS_selective(art,  JcTimeUnit.DAY, JcTimeUnit.HOUR,  JcTimeUnit.MINUTE));
				System.out.println("@2 "+toHMS_selective(art,  JcTimeUnit.DAY, JcTimeUnit.SECOND));
		}
		System.out.println("SQL FORMAT: "+SQL_DATE_FORMAT.format(new Date()));
	}

	/**
	 * DateFormatSymbols uses the default locale; getMonths returns 13 entries, the last one empty.
	 */
	public static String[] getMonthNames_long(){ return new DateFormatSymbols().getMonths(); }
	public static String[] getMonthNames_short(){ return new DateFormatSymbols().getShortMonths(); }
	/**
	 * getWeekdays returns 8 entries with index 0 empty, so it is indexed directly by
	 * Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday).
	 */
	public static String[] getDayNames_long()	{ return new DateFormatSymbols().getWeekdays();	}
	public static String[] getDayNames_short()	{ return new DateFormatSymbols().getShortWeekdays();	}
	public static int getYear(Date pDate)			{ return getProperty( pDate, Calendar.YEAR);				}
	/**
	 * Calendar.MONTH is zero-based, so January returns 0.
	 */
	public static int getMonth(Date pDate)			{ return getProperty( pDate, Calendar.MONTH);				}
	public static int getDay(Date pDate)			{ return getProperty( pDate, Calendar.DAY_OF_MONTH);		}
	/**
	 * Week numbering follows the default locale's first day of week and minimal days rules.
	 */
	public static int getWeekInYear(Date pDate)		{ return getProperty( pDate, Calendar.WEEK_OF_YEAR ); }
	public static int getWeekDay(Date pDate)		{
		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); the modulo maps Saturday to 0 and leaves
		// Sunday as 1 through Friday as 6.
		final int day = getProperty(pDate, Calendar.DAY_OF_WEEK);
		return day % 7;
	}
	public static int getWeekDay(Long pDate)		{
		// The Long is unboxed here, so a null argument throws NullPointerException.
		Date d = new Date(pDate);
		return getWeekDay(d);
	}
	/**
	 * DAY_OF_WEEK indexes the weekday array directly, whose slot 0 is empty, so Sunday (1) yields
	 * the locale's name for Sunday.
	 */
	public static String getWeekDayName(Date pDate)	{ return getDayNames_long()[getProperty(pDate, Calendar.DAY_OF_WEEK)];	}
	public static String getWeekDayName(Long pDate)	{ return getDayNames_long()[getProperty(new Date(pDate), Calendar.DAY_OF_WEEK)];	}
	public static String getWeekDayNameShort(Date pDate)	{ return getDayNames_short()[getProperty(pDate, Calendar.DAY_OF_WEEK)];	}
	public static String getWeekDayNameShort(Long pDate)	{ return getDayNames_short()[getProperty(new Date(pDate), Calendar.DAY_OF_WEEK)];	}
	public static boolean isWeekend(Date pDate) {
		// The Calendar carries the default zone, so which day counts as weekend depends on where
		// the JVM runs.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(pDate);
		return JcUCalendar.isWeekend(cal);
	}
	public static boolean isWeekend(Long pDate) {
		return isWeekend(new Date(pDate));
	}
	public static int getProperty(Date pDate, int pCode) {
		// A new calendar per call in the default zone and locale; pCode must be a Calendar field
		// constant.
		final GregorianCalendar CAL = new GregorianCalendar();

		CAL.setTime(pDate);
		return CAL.get(pCode);
	}
	public static Date getDayOnly(Date pDate) {
		final GregorianCalendar CAL = new GregorianCalendar();
		// CAL and cal are the same object.
		GregorianCalendar cal = CAL;
		cal.setTime(pDate);
		cal.set(Calendar.HOUR_OF_DAY, 13); // Midday, so small time zone shifts keep the same day
		// Zeroing the smaller fields makes every moment of one local day map to an equal Date
		// value, usable for equality or as a key.
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new Date(cal.getTimeInMillis());
	}
	public static boolean isSameDay(Date pDate1, Date pDate2) {
		// Same reference, including both null, counts as the same day; a single null does not.
		if(pDate1==pDate2)
			return true;
		if(pDate1==null || pDate2==null)
			return false;
		Calendar cal1 =Calendar.getInstance();
        Calendar cal2=Calendar.getInstance();
        cal1.setTime(pDate1);
        cal2.setTime(pDate2);
        // Year and day of year together identify a calendar day in the default zone.
        boolean sameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                          cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        return sameDay;
	}
	public static boolean isSameDay_hackFast(Date pDate1, Date pDate2) {
		if(pDate1==pDate2)
			return true;
		if(pDate1==null || pDate2==null)
			return false;
		// Compares yyyyMMdd strings from the shared formatter rather than building two Calendars.
		return SAME_DAY_COMPARISON.format(pDate1).equals(SAME_DAY_COMPARISON.format(pDate2));
	}

	/**
	 * Process-wide default, initially dd.MM.yyyy HH:mm:ss; the setter replaces it for every
	 * caller. As a static SimpleDateFormat field it is also picked up by getAllFormats, which
	 * keeps whichever instance was set at its first call.
	 */
	private static SimpleDateFormat sSimpleDateFormat = createSimpleFormat();
	public static SimpleDateFormat getSimpleDateFormat() 			{ return sSimpleDateFormat; }
	public static void setSimpleDateFormat(SimpleDateFormat pSimpleDateFormat) { sSimpleDateFormat = pSimpleDateFormat; }

	public static SimpleDateFormat createHttpFormat() { //E, dd MMM yyyy HH:mm:ss 'GMT'
		// GMT is a quoted literal, so the time fields follow this format's zone, which starts as
		// the default zone; day and month names follow the default locale.
		return new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss 'GMT'");
	}

	public static SimpleDateFormat createFilenameFormat() {
		return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
	}

	/** Returns the date that lies pDaysDiff days from pStartDate */
	public static Date getDateFrom(Date pStartDate, int pDaysDiff) {
		// Adds a fixed 86,400,000 ms per day, so across a daylight-saving change the local clock
		// time shifts by an hour.
		final int MS_PER_DAY = 86400000;
		// Casting before multiplying keeps the product in long; 30 days is already 2,592,000,000
		// ms, beyond the int range.
		final long diff = pDaysDiff * (long) MS_PER_DAY;
		final long value = pStartDate.getTime() + diff;
		final Date ret = new Date(value);
		return ret;
	}
	public static Date getDateFromNow(int pDaysDiff) {
		return getDateFrom(new Date(), pDaysDiff);
	}

	public static Date fromJson(String pJsonDate)  throws ParseException {
		// Accepts only the UTC pattern with milliseconds and a trailing Z.
		final Date json = JSON_FORMAT.parse(pJsonDate);
		return json;
	}
	public static Date fromJson_Safe (String pJsonDate) {
		try {
			return fromJson(pJsonDate);
		}
		catch (Exception e) {
			return null;
		}
	}
	public static Date parseExcelDate(String pExcelDate) throws ParseException {
		try {
			// English month abbreviations are tried first; if German also fails, its
			// ParseException is the one that propagates.
			final Date ret = EXCEL_IMPORT_DATE_FORMAT_EN.parse(pExcelDate);
			return ret;
		}
		catch (ParseException e) {
			final Date ret = EXCEL_IMPORT_DATE_FORMAT_DE.parse(pExcelDate);
			return ret;
		}
	}

	/**
	 * Returns pDefault only on ParseException; other exceptions propagate.
	 */
	public static Date tryParse(String pString, SimpleDateFormat pFormat, Date pDefault) { try { return pFormat.parse(pString); } catch (ParseException e) { return pDefault; } }
	public static Date tryParseAll(String pString, Date pDefault) {
		for (SimpleDateFormat format : getAllFormats()) {
			// Passing null as the default makes null the failure marker, so the first format that
			// parses wins.
			Date res = tryParse(pString, format, null);
			if (res != null) { return res; } // Detect failed parse
		}
		return pDefault;
	}
	/**
	 * Built on the first getAllFormats call and reused afterwards, so later field changes are not
	 * seen.
	 */
	private static ArrayList<SimpleDateFormat> getAllFormats_ = null;
	public static ArrayList<SimpleDateFormat> getAllFormats(){
		if (getAllFormats_ != null) { return getAllFormats_; }
		ArrayList<SimpleDateFormat> ret = new ArrayList<>();
		// getDeclaredFields includes private statics such as SAME_DAY_COMPARISON and
		// sSimpleDateFormat; the exact type check excludes getAllFormats_ and any SimpleDateFormat
		// subclass.
		for(Field field : JcUDate.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) { // Only use static fields
				if (field.getType() == SimpleDateFormat.class) { // Only using those with correct type
					try {
						SimpleDateFormat f = (SimpleDateFormat) field.get(null); // Cast and use
						ret.add(f);
					}
					catch (Exception e) {
						System.err.println("" +
								"Cannot access field "+field+"; skipping...");
					}
				}
			}
		}
		// Longest pattern first, because parse accepts a match on the start of the text;
		// "yyyy-MM-dd HH:mm:ss.SSS" (23 characters) is tried before "yyyy-MM-dd" (10), so a
		// shorter pattern cannot claim input and drop its time.
		ret.sort((p,q)->q.toPattern().length()-p.toPattern().length());
		getAllFormats_ = ret;
		return getAllFormats_;
	}



	/** Counts the weekdays (Monday to Friday) after the earlier date up to the later date.
	 * The result is negative if pEnd lies before pStart.
	 * DD/MM: 10/08->12/08 -> difference is 2 days (if both are weekdays)
	 * DD/MM: 12/08->10/08 -> difference is -2 days */
	public static int countWorkDays(Date pStart, Date pEnd) {
		if (pStart == null) { throw new IllegalArgumentException("pStart"); }
		if (pEnd == null) { throw new IllegalArgumentException("pEnd"); }
		if (pStart.equals(pEnd)) { return 0; }
		final Date first = pStart.before(pEnd) ? pStart : pEnd;
		final Date last = pStart.before(pEnd) ? pEnd : pStart;
		final Calendar startCal = Calendar.getInstance();
		startCal.setTime(first);
		final long endTimeMs = last.getTime();
		int workDays = 0;
		// Runs at least once and keeps the first date's time of day. Example: from a Friday to the
		// next Monday it steps Saturday (no), Sunday (no), Monday (yes, same day as the end,
		// stop), giving 1.
		do {
			startCal.add(Calendar.DATE, 1);
			final int dayOfWeek = startCal.get(Calendar.DAY_OF_WEEK);
			if ((dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY)) {
				workDays++;
			}
		} while (startCal.getTimeInMillis() < endTimeMs && !isSameDay(startCal.getTime(), last));
		// The sign records which argument came first.
		return pStart.before(pEnd) ? workDays : -workDays;
	}

	public static Date toDate(LocalDate pDate) {
		if (pDate == null) { return null; }
		// Uses midnight in the system default zone.
		return toDate(pDate.atStartOfDay());
	}

	public static Date toDate(LocalDateTime pDate) {
		if (pDate == null) { return null; }
		return Date.from(pDate.atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * Null passes through both overloads and comes back as null.
	 */
	public static LocalDate toLocalDate(Date pDate) {
		return toLocalDate(toLocalDateTime(pDate));
	}

	public static LocalDate toLocalDate(LocalDateTime pDate) {
		if (pDate == null) { return null; }
		return pDate.toLocalDate();
	}

	public static LocalDateTime toLocalDateTime(Date pDate) {
		if (pDate == null) { return null; }
		// Wall-clock time in the system default zone; the zone itself is discarded.
		return pDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
	}

	public static LocalDateTime toLocalDateTime(LocalDate pDate) {
		if (pDate == null) { return null; }
		return pDate.atStartOfDay();
	}

	/**
	 * Get another day, based on pDeltaWorkDays. See JcUCalendar.getSkippedWorkDays.
	 */
	public static Date getSkippedWorkDays(Date pDate, int pDeltaWorkDays) {
		// A zero delta returns the same Date instance unchanged; other values delegate to
		// JcUCalendar in the default zone.
		if (pDeltaWorkDays == 0) { return pDate; }
		final Calendar cal = Calendar.getInstance();
		cal.setTime(pDate);
		final Calendar ret = JcUCalendar.getSkippedWorkDays(cal, pDeltaWorkDays);
		return ret.getTime();
	}

	/** Filters out null values */
	public static Date earliest(Date... pDates) {
		// A null or empty array, or one holding only nulls, yields null; on ties the first date is
		// kept because before() is strict.
		if (pDates == null || pDates.length < 1) { return null; }
		Date earliest = null;
		for (final Date date : pDates) {
			if (date == null) { continue; }
			if (earliest == null || date.before(earliest)) {
				earliest = date;
			}
		}
		return earliest;
	}
	/** Filters out null values */
	public static Date latest(Date... pDates) {
		// Same null rules as earliest; after() is strict, so ties keep the first date.
		if (pDates == null || pDates.length < 1) { return null; }
		Date latest = null;
		for (final Date date : pDates) {
			if (date == null) { continue; }
			if (latest == null || date.after(latest)) {
				latest = date;
			}
		}
		return latest;
	}

	public static int compareTo_nullLast(Date p1, Date p2) {
		/* Compare where null sorts last */
		if (p1 == p2) { return 0; }
		// Nulls sort after every date, and two nulls compare equal.
		if (p1 == null) { return 1; }
		if (p2 == null) { return -1; }
		// neither of them is null now
		return p1.compareTo(p2);
	}

	public static boolean isBefore(Date pCheckDate, Date pBeforeDate, boolean pCheckDateNullDefault, boolean pBeforeDateNullDefault, boolean pBothDatesNullDefault) {
		// The same reference, not only two nulls, returns pBothDatesNullDefault, so isBefore(d, d,
		// true) yields true.
		if (pCheckDate == pBeforeDate) { return pBothDatesNullDefault;	}
		if (pCheckDate == null) { return pCheckDateNullDefault; }
		if (pBeforeDate == null) { return pBeforeDateNullDefault; }
		// Neither is null
		return pCheckDate.before(pBeforeDate); // If first parameter occurs before second parameter
	}
	public static boolean isBefore(Date pCheckDate, Date pBeforeDate, boolean pAnyDateNullDefault) {
		return isBefore(pCheckDate, pBeforeDate, pAnyDateNullDefault, pAnyDateNullDefault, pAnyDateNullDefault);
	}
	public static boolean isBefore(Date pCheckDate, Date pBeforeDate) {
		// With these defaults null acts as the earliest date: a null check date is before
		// everything, and nothing is before a null.
		return isBefore(pCheckDate, pBeforeDate, true, false, false);
	}

	public static boolean isAfter(Date pCheckDate, Date pAfterDate, boolean pCheckDateNullDefault, boolean pAfterDateNullDefault, boolean pBothDatesNullDefault) {
		if (pCheckDate == pAfterDate) { return pBothDatesNullDefault;	}
		if (pCheckDate == null) { return pCheckDateNullDefault; }
		if (pAfterDate == null) { return pAfterDateNullDefault; }
		// Neither is null
		return pCheckDate.after(pAfterDate); // If first parameter occurs after second parameter
	}
	public static boolean isAfter(Date pCheckDate, Date pAfterDate, boolean pAnyDateNullDefault) {
		return isAfter(pCheckDate, pAfterDate, pAnyDateNullDefault, pAnyDateNullDefault, pAnyDateNullDefault);
	}
	public static boolean isAfter(Date pCheckDate, Date pAfterDate) {
		// Consistent with isBefore, null acts as the earliest date here: a null check date is
		// after nothing, and any date is after null.
		return isAfter(pCheckDate, pAfterDate, false, true, false);
	}

	public static Date addMilliSeconds(Date pDate, long pMilliSeconds) {
		if (pDate == null) { return null; }
		// Plain millisecond arithmetic in long; null maps to null.
		return new Date(pDate.getTime() + pMilliSeconds);
	}
	public static Date addSeconds(Date pDate, long pSeconds) {
		if (pDate == null) { return null; }
		return new Date(pDate.getTime() + pSeconds*1000);
	}
	public static Date addMinutes(Date pDate, long pMinutes) {
		if (pDate == null) { return null; }
		return new Date(pDate.getTime() + pMinutes*1000*60);
	}
	public static Date addHours(Date pDate, long pHours) {
		if (pDate == null) { return null; }
		return new Date(pDate.getTime() + pHours*1000*60*60);
	}
	public static Date addDays(Date pDate, long pDays) {
		if (pDate == null) { return null; }
		// A day is a fixed 24 hours, and a week below is a fixed 7 such days, regardless of
		// daylight-saving changes.
		return new Date(pDate.getTime() + pDays*1000*60*60*24);
	}
	public static Date addWeeks(Date pDate, long pWeeks) {
		if (pDate == null) { return null; }
		return new Date(pDate.getTime() + pWeeks*1000*60*60*24*7);
	}
	/** Just for equals checks. dates are converted to 'yyyyMMdd' and compared */
	public static String toDayString(Date pDate) {
		if (pDate == null) { return null; }
		// Uses the shared yyyyMMdd formatter, so the result depends on the default zone.
		return SAME_DAY_COMPARISON.format(pDate);
	}

	/** Useful when filtering for a range */
	public static Date thisOrMinDate(Date pDate) {
		if (pDate != null) { return pDate; }
		// Lets a missing lower bound compare before every real date in range checks.
		return MIN_DATE;
	}

	/** Useful when filtering for a range */
	public static Date thisOrMaxDate(Date pDate) {
		if (pDate != null) { return pDate; }
		// Lets a missing upper bound compare after every real date in range checks.
		return MAX_DATE;
	}

	public static int getQuarter(Date pDate) {
		Calendar c = Calendar.getInstance();
		c.setTime(pDate);
		// Calendar.MONTH: 0..11, JAN to DEC
		int month = c.get(Calendar.MONTH);
		// Example: month 4 (May) gives 4/3 + 1 = 2.
		int quarter = month/3 + 1;
		return quarter;
	}
	public static int getQuarter(TemporalAccessor pDate) {
		// Works on any java.time type that has a date, such as LocalDate or LocalDateTime; types
		// without the field, like LocalTime, throw.
		return pDate.get(IsoFields.QUARTER_OF_YEAR);
	}


	/**
	 * Holds one integer; the subclass decides whether modify adds it or sets it, and a Mod of any
	 * other subclass is ignored there.
	 */
	public static abstract class Mod{
		public final int mValue;
		public Mod(int pValue) { mValue = pValue;	}
		public boolean isDelta() {	return this instanceof Delta;}
		public boolean isFix() {	return this instanceof Fix;}
	}
	public static class Delta extends Mod{
		public Delta(int pValue) {super(pValue);}
	}
	public static class Fix extends Mod{
		public Fix(int pValue) {super(pValue);}
	}
	public static Fix fix(int pValue) {	return new Fix(pValue);	}
	public static Delta delta(int pValue) {	return new Delta(pValue);	}
	/**
	 * Set or shift every element of a date individually; null leaves an element unchanged.
	 * Example: set the month to August, the time to 18:07:00.000 and add one day:
	 * modify(pDate, null, fix(7), delta(1), fix(18), fix(7), fix(0), fix(0));
	 */
	public static Date modify(Date pDate, Mod pYear, Mod pMonth, Mod pDay, Mod pHour, Mod pMinute, Mod pSecond, Mod pMillisecond) {
		// Fields are applied from year down to millisecond in the default zone. Set is lenient, so
		// if the date falls on day 31 and the month is fixed to September, the next computation
		// rolls over to the first of October.
		Calendar c = Calendar.getInstance();
		c.setTime(pDate);
		modify(c, Calendar.YEAR, pYear);
		modify(c, Calendar.MONTH, pMonth);
		modify(c, Calendar.DATE, pDay);
		modify(c, Calendar.HOUR_OF_DAY, pHour);
		modify(c, Calendar.MINUTE, pMinute);
		modify(c, Calendar.SECOND, pSecond);
		modify(c, Calendar.MILLISECOND, pMillisecond);
		return c.getTime();
	}
	private static void modify(Calendar pCalendar, int pCalField, Mod pValue) {
		// A null Mod leaves that field untouched.
		if (pValue == null) { return; }
		if (pValue.isDelta()) { pCalendar.add(pCalField, pValue.mValue);}
		if (pValue.isFix()) { pCalendar.set(pCalField, pValue.mValue);}
	}
}
