package com.example.zto.zto56pdaunity.tool;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

    @Test
    public void formatsParsesAndDayArithmetic() throws Exception {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-01 08:30:00");
        assertEquals("2024-03-01 08:30:00", DateUtil.getDateTime(date));
        assertEquals(date.getTime(), DateUtil.getLong("2024-03-01 08:30:00"));
        assertEquals(0, DateUtil.getLong("not a time"));
        assertEquals(String.valueOf(date.getTime()), DateUtil.getTimestamp(date));
        assertEquals(90_000, DateUtil.getTimeDifferenceMillis("2024-03-01 08:30:00", "2024-03-01 08:31:30"));
        assertEquals("2024-02-29 08:30:00", DateUtil.getDateTime(DateUtil.diffDateMinute(date, 24 * 60)));
        assertEquals("2024-02", DateUtil.beforeMonth(date, "yyyy-MM"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), DateUtil.getMoutianMD(-1));
        assertEquals(DateUtil.format(new Date(), "yyyy-MM-dd"), DateUtil.getMoutianMD(0));
    }
}
