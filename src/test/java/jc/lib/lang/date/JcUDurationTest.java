/*
 * Formats a duration of 3,723,500 ms both as clock strings and as unit lists. It checks the sign,
 * which unit absorbs the larger ones, and which units tri-state flags make visible.
 */
package jc.lib.lang.date;

import static jc.lib.lang.JcETriState.DEFAULT;
import static jc.lib.lang.JcETriState.FALSE;
import static jc.lib.lang.JcETriState.TRUE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class JcUDurationTest {

	private static final Duration D = Duration.ofMillis(3_723_500); // 1h 2m 3.5s

	@Test
	void clockFormats() {
		assertEquals("1:02:03", JcUDuration.formatDuration(D.toMillis()));
		// The sign is prefixed, and the half second is dropped rather than rounded up.
		assertEquals("-1:02:03", JcUDuration.formatDuration(-D.toMillis()));
		assertEquals("1:02", JcUDuration.formatDurationHoursMinutes(D.toMillis()));
	}

	@Test
	void unitFormats() {
		assertEquals("01h 02m 03s ", JcUDuration.formatDuration(D, JcTimeUnit.HOUR, JcTimeUnit.MINUTE, JcTimeUnit.SECOND));
		// The largest listed unit absorbs the larger ones: 1 h 2 m becomes 62 m.
		assertEquals("62m 03s 500ms ", JcUDuration.formatDuration(D, JcTimeUnit.MINUTE, JcTimeUnit.SECOND, JcTimeUnit.MILLISECOND));
		// DEFAULT units between the first and last TRUE one are shown
		assertEquals("01h 02m 03s ", JcUDuration.formatDuration(D, FALSE, FALSE, FALSE, TRUE, DEFAULT, TRUE, DEFAULT, DEFAULT, DEFAULT));
		// When no unit is enabled, the result is empty.
		assertEquals("", JcUDuration.formatDuration(D, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE, FALSE));
	}

	@Test
	void reverseFormatSkipsZeroDefaults() {
		final JcTimeUnitConfig c = new JcTimeUnitConfig(FALSE, FALSE, FALSE, FALSE, FALSE, TRUE, DEFAULT, DEFAULT, DEFAULT);
		// Seconds is the largest enabled unit, so it holds the total of 3723 s; DEFAULT
		// milliseconds still appear because they are 500.
		assertEquals("3723s 500ms ", JcUDuration.toStringRev(D, c));
		final JcTimeUnitConfig hm = new JcTimeUnitConfig(FALSE, FALSE, FALSE, TRUE, TRUE, DEFAULT, FALSE, FALSE, FALSE);
		// Hours and minutes are TRUE, and DEFAULT seconds show because 3 is nonzero.
		assertEquals("01h 02m 03s ", JcUDuration.toStringRev(D, hm));
	}
}
