/*
 * Wraps a Calendar in the default time zone. The getters read its fields, and getOffset turns the
 * time of day on February 29 into the adjustment that MayaCalendar.getKin adds.
 */
package model;

import java.util.Calendar;

/**
 * A Gregorian date and time of day, the input of every Dreamspell reading.
 */
public final class MayaDate {
    public Calendar calendar;

    /**
     * The current date and time.
     */
    public MayaDate() {
        calendar = Calendar.getInstance();
    }

    /**
     * The month is zero-based, as in Calendar.
     */
    public MayaDate(int year, int month, int day, int hour, int minute, int second) {
        calendar = Calendar.getInstance();
        // clear() also resets the milliseconds that set does not touch, so two dates built from
        // equal fields hold equal times.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    /**
     * February 29 shares its kin with March 1 in the afternoon and with February 28 in the
     * morning, so the kin sum is moved back a day before noon on that date.
     */
    public int getOffset() {
        // On 29 February 2024, 11:00 gives −1 and 12:00 gives 0; every other date gives 0.
        return getMonth() == Calendar.FEBRUARY && getDay() == 29 && getHour() < 12 ? -1 : 0;
    }
}
