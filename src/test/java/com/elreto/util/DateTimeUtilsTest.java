/*
 * Checks that 26 hours in milliseconds is formatted as one day and two hours.
 */
package com.elreto.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateTimeUtilsTest {

    @Test
    public void aDurationOfADayOrMoreShowsItsDays() {
        assertEquals("1 day 2 h", DateTimeUtils.formatDuration(26 * 60 * 60 * 1000L));
    }
}
