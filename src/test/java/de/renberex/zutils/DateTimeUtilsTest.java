/*
 * Checks that setCalendarDay copies only the date and keeps the time of day, and that
 * setCalendarTimeMidnight then clears the hours, minutes and seconds.
 */
package de.renberex.zutils;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class DateTimeUtilsTest {
	@Test
	public void copiesDayAndSetsMidnight() {
		GregorianCalendar cal = new GregorianCalendar(2024, 2, 5, 13, 45, 30);
		DateTimeUtils.setCalendarDay(new GregorianCalendar(2023, 5, 12), cal);
		assertEquals(new GregorianCalendar(2023, 5, 12, 13, 45, 30), cal);
		DateTimeUtils.setCalendarTimeMidnight(cal);
		assertEquals(new GregorianCalendar(2023, 5, 12), cal);
	}
}
