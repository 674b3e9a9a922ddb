package calendar;

import java.util.GregorianCalendar;

/**
 * A calendar that also reads and sets its day in the Persian (solar hijri, Jalali) calendar. The
 * Persian month counts from 0 like Calendar.MONTH; the Calendar fields stay Gregorian.
 */
public class PersianCalendar extends GregorianCalendar {
    /**
     * Indexed by the Persian month from 0, as toPersian returns it.
     */
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Days before each Gregorian month in a common year; the leap day comes in through gy2 below.
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    /** Moves to the given Persian day (month from 0), keeping the time of day. */
    public void setPersianDate(int year, int month, int day) {
        // toGregorian takes and gives months from 1, while set takes them from 0. set changes only
        // year, month and day, so the time of day stays.
        int[] g = toGregorian(year, month + 1, day);
        set(g[0], g[1] - 1, g[2]);
    }

    /** The Persian date as year/month/day, e.g. 1403/01/05. */
    public String getFormattedDate() {
        int[] p = toPersian();
        return p[0] + "/" + twoDigits(p[1] + 1) + "/" + twoDigits(p[2]);
    }

    /** The Persian date with the month's name, e.g. 5 فروردین 1403. */
    public String getLongDate() {
        int[] p = toPersian();
        return p[2] + " " + MONTH_NAMES[p[1]] + " " + p[0];
    }

    private static String twoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /** Persian year, month from 0 and day of this calendar's Gregorian day. */
    private int[] toPersian() {
        int gy = get(YEAR), gm = get(MONTH) + 1, gd = get(DAY_OF_MONTH);
        // From March on, the current year's leap day has already passed, so the leap counts run
        // through gy + 1.
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + DAYS_BEFORE_MONTH[gm - 1];
        // 12053 days is one 33-year Persian cycle (33 * 365 + 8 leap days), and 1461 is four
        // years.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // The first year of each four-year block holds 366 days (0..365); later days step past
        // that extra day.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm, jd;
        // The first six Persian months have 31 days (6 * 31 = 186), the rest 30. For example, days
        // = 40 gives month 2, day 10, and days = 186 gives month 7, day 1.
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm - 1, jd};
    }

    /** Gregorian year, month from 1 and day of a Persian date with month from 1. */
    private static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        // 146097 days is one 400-year Gregorian cycle, whose first century has one more day than
        // the others.
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        // Walks the Gregorian months, with February by gy's leap year, until gd fits in the month.
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm + 1, gd};
    }
}
