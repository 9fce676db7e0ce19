/*
 * Formats epoch-millisecond timestamps and durations into short display strings and parses HH:mm
 * text through shared pattern formatters. Each timestamp formatter and the parser gets the
 * Asia/Kolkata zone per call, so output ignores the device zone. Only getAfter4MonthDate uses the
 * default zone.
 */
package com.elreto.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class DateTimeUtils {

    /**
     * Joda formatters are immutable, so each withZone call below returns a zoned copy.
     */
    private static final DateTimeFormatter TIME_24_HOUR_FORMATTER = DateTimeFormat.forPattern("HH:mm");
    private static final DateTimeFormatter TIME_12_HOUR_FORMATTER = DateTimeFormat.forPattern("hh:mm a");
    private static final DateTimeFormatter DAY_MONTH_FORMATTER = DateTimeFormat.forPattern("dd MMM");
    private static final DateTimeFormatter DATE_YYYYMMDD_FORMATTER = DateTimeFormat.forPattern("yyyy/MM/dd");
    private static final DateTimeFormatter DATE_DDMMYYYY_FORMATTER = DateTimeFormat.forPattern("dd/MM/yyyy");
    public static final DateTimeFormatter DATE_YYYY_MM_DD_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

    /**
     * Takes the absolute value, so negative spans read the same as positive ones, and prints the
     * period normalized into day and time units.
     */
    public static String formatDuration(long duration) {
        Duration val = new Duration(Math.abs(duration));
        PeriodFormatterBuilder periodFormatterBuilder = new PeriodFormatterBuilder();
        // Checks use whole totals, not remainders: 90 minutes has getStandardHours 1 and
        // getStandardMinutes 90, so it prints '1 h 30 m', while 5 minutes alone prints '5 mins'.
        if (val.getStandardDays() > 0) {
            periodFormatterBuilder.appendDays().appendSuffix(" day ");
        }
        if (val.getStandardHours() > 0) {
            periodFormatterBuilder.appendHours().appendSuffix(" h ");
        }
        if (val.getStandardMinutes() > 0) {
            if (val.getStandardHours() > 0) {
                periodFormatterBuilder.appendMinutes().appendSuffix(" m");
            } else {
                periodFormatterBuilder.appendMinutes().appendSuffix(" mins");
            }
        }
        // Nothing was appended above when the duration is shorter than a minute
        if (val.getStandardMinutes() == 0) {
            // Seconds here run from 0 to 59: 10 seconds prints '0 min' and 45 seconds prints '1
            // min'.
            if (0 <= val.getStandardSeconds() && val.getStandardSeconds() < 30) {
                periodFormatterBuilder.appendLiteral("0 min");
            }
            if (30 <= val.getStandardSeconds() && val.getStandardSeconds() <= 60) {
                periodFormatterBuilder.appendLiteral("1 min");
            }
        }

        PeriodFormatter periodFormatter = periodFormatterBuilder.toFormatter();

        // No seconds field is appended, so leftover seconds never print; trim drops the trailing
        // space that a ' h ' or ' day ' suffix leaves.
        return periodFormatter.print(val.toPeriod().normalizedStandard(PeriodType.dayTime())).trim();
    }

    public static String formatDateYYYYMMDD(long timeStampInMillis) {

        return DATE_YYYYMMDD_FORMATTER.withZone(DateTimeZone.forID("Asia/Kolkata")).print(timeStampInMillis);
    }


    public static String formatDateDDMMYYYY(long timeStampInMillis) {
        return DATE_DDMMYYYY_FORMATTER.withZone(DateTimeZone.forID("Asia/Kolkata")).print(timeStampInMillis);
    }

    public static String formatTime24Hour(long timeStampInMillis) {

        return TIME_24_HOUR_FORMATTER.withZone(DateTimeZone.forID("Asia/Kolkata")).print(timeStampInMillis);
    }

    public static String formatDateTime(long timeStampInMillis) {

        return DAY_MONTH_FORMATTER.withZone(DateTimeZone.forID("Asia/Kolkata")).print(timeStampInMillis);
    }

    public static String formatTime12Hour(long timeStampInMillis) {
        return TIME_12_HOUR_FORMATTER.withZone(DateTimeZone.forID("Asia/Kolkata")).print(timeStampInMillis);
    }

    public static String isoFormatDate(long timeStampInMillis) {
        //ISO format yyyy-MM-dd
        return DATE_YYYY_MM_DD_FORMATTER.withZone(DateTimeZone.forID("Asia/Kolkata")).print(timeStampInMillis);
    }

    /**
     * Only hour and minute are parsed, so the date falls back to Joda's 1970-01-01 default; text
     * not in HH:mm form throws IllegalArgumentException.
     */
    public static DateTime parseDateHHMM(String time) {
        return TIME_24_HOUR_FORMATTER.withZone(DateTimeZone.forID("Asia/Kolkata")).parseDateTime(time);
    }

    public static long getAfter4MonthDate() {
        // Uses the device default zone; plusMonths clamps to the last valid day, so 31 October
        // becomes the end of February.
        return new DateTime().plusMonths(4).getMillis();
    }

}
