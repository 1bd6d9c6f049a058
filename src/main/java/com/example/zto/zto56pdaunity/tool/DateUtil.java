package com.example.zto.zto56pdaunity.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式与日期计算
 */
public class DateUtil {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getDateTime(Date date) {
        return format(date, DATE_TIME);
    }

    /** 时间戳(毫秒) */
    public static String getTimestamp(Date date) {
        return String.valueOf(date.getTime());
    }

    public static long getMillis(Date date) {
        return date.getTime();
    }

    /** yyyy-MM-dd HH:mm:ss 转毫秒, 无法解析时为0 */
    public static long getLong(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(dateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** 两个 yyyy-MM-dd HH:mm:ss 时间之差(后者减前者), 毫秒 */
    public static long getTimeDifferenceMillis(String startTime, String endTime) {
        return getLong(endTime) - getLong(startTime);
    }

    /** 今天前后 day 天的日期, yyyy-MM-dd */
    public static String getMoutianMD(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(calendar.getTime(), DATE);
    }

    /** date 之前 minute 分钟 */
    public static Date diffDateMinute(Date date, int minute) {
        return new Date(date.getTime() - minute * 60L * 1000L);
    }

    /** date 的上一个月, 按 pattern 格式 */
    public static String beforeMonth(Date date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return format(calendar.getTime(), pattern);
    }
}
