/*
 * Represents a non-negative span of time in milliseconds, built from seconds, milliseconds or an
 * hh:mm:ss string, and prints it as zero-padded hours:minutes:seconds. Static helpers convert a
 * Date to LocalDateTime in the system default zone, measure the Duration between two Dates, and
 * stamp a Date as year-month-day_hour-minute-second. toString gets whole seconds from getSeconds
 * and pads each field with get2Digit.
 */
package jc.lib.format;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class JcTime {
  /** JcTime in Milliseconds */
  private final long _msec;
  
  public static LocalDateTime date2LocalDateTime(final Date pDate) {
    if (pDate == null) {
      return null;
    }
    return LocalDateTime.ofInstant(pDate.toInstant(), ZoneId.systemDefault());
  }
  
  public static Duration dates2duration(final Date pStartDate, final Date pEndDate) {
    if (pStartDate == null) {
      return null;
    }
    if (pEndDate == null) {
      return null;
    }
    
    final LocalDateTime start = date2LocalDateTime(pStartDate);
    final LocalDateTime end = date2LocalDateTime(pEndDate);
    
    return Duration.between(start, end);
  }
  
  public JcTime(final int seconds) {
    // Casting to long before multiplying keeps large second counts from overflowing int; 81654
    // seconds becomes 81654000 ms, printed as 22:40:54.
    this((long) seconds * 1000l);
  }
  
  public JcTime(final long milliseconds) {
    // Zero and negative inputs are clamped to 0.
    if (milliseconds > 0) {
      _msec = milliseconds;
    } else {
      _msec = 0l;
    }
  }
  
  public JcTime(final String time) {
    final IllegalArgumentException ex = new IllegalArgumentException("\nWrong format!\nExpected: hh:mm:ss");
    
    // Requires exactly eight characters, so "1:2:3" is rejected; '.' and '/' are accepted as
    // separators.
    if (time.length() != 8) {
      throw ex;
    }
    
    String t = time;
    t = t.replace('.', ':');
    t = t.replace('/', ':');
    final String[] strA = t.split(":");
    if (strA.length != 3) {
      throw ex;
    }
    final int[] intA = new int[strA.length];
    for (int c = 0; c < strA.length; ++c) {
      intA[c] = Integer.parseInt(strA[c]);
    }
    // "11:22:33" gives (39600 + 1320 + 33) * 1000 = 40953000 ms.
    _msec = ((((intA[0] * 3600) + (intA[1] * 60) + intA[2]) * 1000));
  }
  
  public long getMilliSeconds() {
    return _msec;
  }
  
  public int getSeconds() {
    return (int) (_msec / 1000);
  }
  
  public static String getSimpleDate() {
    return getSimpleDate(new Date());
  }
  
  public static String getSimpleDate(final Date pDate) {
    // Month is zero-based in Date, hence the +1; fields are not zero-padded.
    return "" + (pDate.getYear() + 1900) + "-" + (pDate.getMonth() + 1) + "-" + (pDate.getDate()) + "_" + pDate.getHours() + "-" + pDate.getMinutes() + "-" + pDate.getSeconds();
  }
  
  @Override
  public String toString() {
    int secs = getSeconds();
    final String h = get2Digit(secs / 3600);
    secs = secs % 3600;
    final String m = get2Digit(secs / 60);
    secs = secs % 60;
    final String s = (get2Digit(secs));
    
    return h + ":" + m + ":" + s;
  }
  
  static String get2Digit(final int val) {
    // Keeps the last two characters, so 5 becomes "05".
    final String ret = "000000" + val;
    return ret.substring(ret.length() - 2);
  }
  
  public static void main(final String... args) {
    System.out.println(new JcTime(81654));
    System.out.println(new JcTime("11:22:33"));
    for (int c = 80000; c < 88000; ++c) {
      System.out.print(new JcTime(c) + " ");
      // Breaks the line after each multiple of 100.
      if ((c % 100) == 0) {
        System.out.println();
      }
    }
  }
}
