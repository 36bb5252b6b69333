// Stand-in for the B4A DateTime keywords: ticks (ms since 1970) formatted and parsed with one global date format.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String format) {
        dateFormat = format;
    }

    public static String Date(long ticks) {
        return formatter().format(new Date(ticks));
    }

    public static long DateParse(String text) {
        SimpleDateFormat format = formatter();
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        if (date == null || position.getIndex() != text.length()) {
            int at = position.getErrorIndex() >= 0 ? position.getErrorIndex() : position.getIndex();
            // B4A's DateParse throws the checked ParseException itself; this stub wraps it in a
            // RuntimeException instead.
            throw new RuntimeException(new ParseException(
                    "Unparseable date: \"" + text + "\" (expected format: " + dateFormat + ")", at));
        }
        return date.getTime();
    }

    public static int GetYear(long ticks) {
        return calendar(ticks).get(Calendar.YEAR);
    }

    public static int GetMonth(long ticks) {
        return calendar(ticks).get(Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return calendar(ticks).get(Calendar.DAY_OF_MONTH);
    }

    private static SimpleDateFormat formatter() {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format;
    }

    private static Calendar calendar(long ticks) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.US);
        calendar.setTimeInMillis(ticks);
        return calendar;
    }
}
