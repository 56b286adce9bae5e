/*
 * Static helpers that change a Calendar in place: midnight clears hour, minute, second and
 * millisecond.
 */
package de.renberex.zutils;

import java.util.Calendar;

public class DateTimeUtils {

	private DateTimeUtils() {
	}

	public static void setCalendarTimeMidnight(final Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		setSecondsAndMilisToZero(cal);
	}

	public static void setSecondsAndMilisToZero(final Calendar cal) {
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Copies only day, month and year, so the time of day in to is kept.
	 */
	public static void setCalendarDay(final Calendar from, final Calendar to) {
		to.set(Calendar.DAY_OF_MONTH, from.get(Calendar.DAY_OF_MONTH));
		to.set(Calendar.MONTH, from.get(Calendar.MONTH));
		to.set(Calendar.YEAR, from.get(Calendar.YEAR));
	}

}
