/*
 * Converts between Date values, epoch milliseconds and text through a set of fixed
 * SimpleDateFormat patterns held in static fields, and adds a few calendar helpers. Every
 * formatter except the one built inside parseUtc is created once at class load with the default
 * locale and time zone. Each parse or format method hands its argument to one of these shared
 * instances, reached through INSTANCE. The calendar helpers work from the current clock to give
 * the start of the week, a date some days back, a morning/afternoon label and a Chinese phrase for
 * how long ago a date was.
 */
package name.sydalia.template;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class FormatUtils {
    /**
     * The only instance, since the constructor is private; all methods are instance methods
     * reached through it.
     */
    @NonNull
    public static final FormatUtils INSTANCE = new FormatUtils();
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86400000, exposed by getDayTime; it is a
     * fixed length and does not follow calendar days that daylight saving makes longer or shorter.
     */
    @SuppressLint("SimpleDateFormat")
    private static final int DayTime = 86400000;
    /**
     * Same pattern as formatSimpleDay but a separate instance; parseAutoDatePath and the
     * formatAsAutoDatePath family use this one.
     */
    private static final SimpleDateFormat formatAutoDatePath = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @NonNull
    private static final SimpleDateFormat formatLiteMore = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @NonNull
    private static final SimpleDateFormat formatVivo = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    @NonNull
    private static final SimpleDateFormat formatVivoTwo = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    /**
     * formatLite and formatDuoKan share the pattern "yyyy-MM-dd", and format and
     * formatSimpleSecond share "yyyy-MM-dd HH:mm:ss", yet each method uses only its own instance.
     */
    private static final SimpleDateFormat formatLite = new SimpleDateFormat("yyyy-MM-dd");
    @NonNull
    private static final SimpleDateFormat formatDuoKan = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat formatFileName = new SimpleDateFormat("yyyyMMdd");
    /**
     * "yy" prints only the last two digits of the year.
     */
    private static final SimpleDateFormat formatJianguo = new SimpleDateFormat("yy/MM/dd, HH:mm");
    private static final SimpleDateFormat formatJianguoSimple = new SimpleDateFormat("MM/dd, HH:mm");
    private static final SimpleDateFormat formatYuqueSimple = new SimpleDateFormat("MM-dd HH:mm");
    @NonNull
    private static final SimpleDateFormat formatYuqueOne = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    @NonNull
    private static final SimpleDateFormat formatYuqueTwo = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static final SimpleDateFormat formatJianguoSimpleMore = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat formatSimple = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private static final SimpleDateFormat formatSimpleDay = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat formatPure = new SimpleDateFormat("yyyyMMdd-HHmmss");
    private static final SimpleDateFormat formatSimpleSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Non-ASCII characters are not pattern letters, so SimpleDateFormat copies them into the
     * output as literal text around the month and day numbers.
     */
    private static final SimpleDateFormat formatMonthDayChinese = new SimpleDateFormat("MM月dd号");
    private static final SimpleDateFormat formatMonthDay = new SimpleDateFormat("MM/dd");
    private static final SimpleDateFormat formatHourMinute = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat formatTimeAsTitle = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Read once during class initialization, and getCurrentYearStart returns this same Date object
     * on every call.
     */
    @NonNull
    private static final Date currentYearStart = CalendarUtils.INSTANCE.getYearStart();
    private static final String TAG = "FormatUtils";

    private FormatUtils() {}

    /**
     * Parses from the start of the string; text that matches no prefix throws ParseException, and
     * any trailing text is ignored. The formatter is lenient by default, so out-of-range fields
     * roll over, and a month of 13 becomes January of the following year.
     */
    @Nullable
    public final Date parseDateTime(@NonNull String date) throws ParseException {
        return format.parse(date);
    }

    @Nullable
    public final Date parseLite(@NonNull String date) throws ParseException {
        return formatLite.parse(date);
    }

    @Nullable
    public final Date parseLiteMore(@NonNull String date) throws ParseException {
        return formatLiteMore.parse(date);
    }

    @Nullable
    public final Date parseVivo(@NonNull String date) throws ParseException {
        return formatVivo.parse(date);
    }

    @Nullable
    public final Date parseVivoTwo(@NonNull String date) throws ParseException {
        return formatVivoTwo.parse(date);
    }

    @Nullable
    public final Date parseYuqueOne(@NonNull String date) throws ParseException {
        return formatYuqueOne.parse(date);
    }

    @Nullable
    public final Date parseYuqueTwo(@NonNull String date) throws ParseException {
        return formatYuqueTwo.parse(date);
    }

    @NonNull
    public final String formatAsYear(@NonNull Date date) {
        return formatYear.format(date);
    }

    @NonNull
    public final String getAmPm(@NonNull Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // HOUR_OF_DAY (0 to 23) is read in the default time zone. Hours 0 to 11 map to "上午" and
        // 12 to 23 map to "下午".
        return instance.get(Calendar.HOUR_OF_DAY) < 12 ? "上午" : "下午";
    }

    /** Monday of the current week at 00:00:00.000. */
    @NonNull
    public final Date getStartOfWeek() {
        Calendar instance = Calendar.getInstance();
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        // In DAY_OF_WEEK Sunday is 1 and Monday is 2, so Monday is reached by moving
        // 2 - dayOfWeek days. Sunday is a special case and goes back 6 days rather than
        // forward 1. For example, Wednesday (4) moves -2 and Sunday (1) moves -6.
        instance.add(Calendar.DAY_OF_WEEK, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        // Clearing all four fields makes the result exactly midnight at the start of that Monday,
        // in the default time zone.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTime();
    }

    @NonNull
    public final Date getCurrentYearStart() {
        return currentYearStart;
    }

    public final int getDayTime() {
        return DayTime;
    }

    /**
     * The getters return the shared formatter itself, so a caller that changes its time zone or
     * pattern changes the output of every method here that uses it.
     */
    @NonNull
    public final SimpleDateFormat getFormatDuoKan() {
        return formatDuoKan;
    }

    @NonNull
    public final SimpleDateFormat getFormatLiteMore() {
        return formatLiteMore;
    }

    @NonNull
    public final SimpleDateFormat getFormatVivo() {
        return formatVivo;
    }

    @NonNull
    public final SimpleDateFormat getFormatVivoTwo() {
        return formatVivoTwo;
    }

    @NonNull
    public final SimpleDateFormat getFormatYuqueOne() {
        return formatYuqueOne;
    }

    @NonNull
    public final SimpleDateFormat getFormatYuqueTwo() {
        return formatYuqueTwo;
    }

    /**
     * For day = 3 the offset is -3, which gives the same clock time three calendar days ago.
     */
    @Nullable
    public final Date getDateDaysAgo(int day) {
        Calendar instance = Calendar.getInstance();
        int offset = -day;
        // This moves back whole calendar days from now and keeps the current time of day. A
        // negative argument moves forward instead.
        instance.add(Calendar.DATE, offset);
        return instance.getTime();
    }

    @Nullable
    public final String formatRelativeTime(@Nullable Date date) {
        // A month is counted as 31 days (2,678,400,000 ms) and a year as 12 of those, 372 days, so
        // 40 days ago gives "1个月前" and 365 days ago gives "11个月前".
        long minute = 60000;
        long hour = 60 * minute;
        long day = 24 * hour;
        long month = 31 * day;
        long year = 12 * month;
        if (date == null) {
            return null;
        }
        // A date in the future makes elapsed negative, so it fails every check and returns "刚刚".
        long elapsed = System.currentTimeMillis() - date.getTime();
        // The comparisons are strict and the quotient is truncated. 90 minutes is 5,400,000 ms,
        // which is above one hour (3,600,000), so the result is 5,400,000 / 3,600,000 = 1, giving
        // "1小时前". Exactly 60,000 ms is not above a minute and gives "刚刚".
        if (elapsed > year) {
            return String.valueOf(elapsed / year) + "年前";
        } else if (elapsed > month) {
            return String.valueOf(elapsed / month) + "个月前";
        } else if (elapsed > day) {
            return String.valueOf(elapsed / day) + "天前";
        } else if (elapsed > hour) {
            return String.valueOf(elapsed / hour) + "小时前";
        } else if (elapsed > minute) {
            return String.valueOf(elapsed / minute) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /** Falls back to the current time when the string cannot be parsed. */
    @NonNull
    public final Date parseAutoDatePath(@NonNull String date) {
        Date parsed;
        // Both a null result and any exception, ParseException included, fall back to the current
        // moment, so callers always get a Date and cannot tell a bad string from one that names
        // today.
        try {
            parsed = formatAutoDatePath.parse(date);
            if (parsed == null) {
                parsed = new Date();
            }
        } catch (Exception e2) {
            parsed = new Date();
        }
        return parsed;
    }

    @NonNull
    public final Date parseHourMinute(@NonNull String date) throws ParseException {
        return formatHourMinute.parse(date);
    }

    @Nullable
    public final Date parseDuoKan(@NonNull String date) throws ParseException {
        return formatDuoKan.parse(date);
    }

    @Nullable
    public final Date parseSimpleSecond(@NonNull String date) throws ParseException {
        return formatSimpleSecond.parse(date);
    }

    @Nullable
    public final Date parseUtc(@NonNull String dateString) throws ParseException {
        // A new formatter on each call, so it shares no state with the static ones. The 'Z' is
        // matched as literal text and the zone is forced to UTC, so the string must carry exactly
        // this shape, milliseconds included, to parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.parse(dateString);
    }

    @NonNull
    public final String formatTimestamp(long date) {
        return format.format(new Date(date));
    }

    @NonNull
    public final String formatDateTime(@Nullable Date date) {
        // A null date is replaced with the current time, so this never returns null.
        if (date == null) {
            return format.format(new Date());
        }
        return format.format(date);
    }

    @NonNull
    public final String formatMonthDayChina(@NonNull Date date) {
        return formatMonthDayChinese.format(date);
    }

    @NonNull
    public final String formatNowAutoDatePath() {
        return formatAutoDatePath.format(new Date());
    }

    /**
     * Wraps the epoch milliseconds in a Date and goes through formatAsAutoDatePath, so both
     * produce the same slash-separated day.
     */
    @NonNull
    public final String formatMillisAsAutoDatePath(long date) {
        return formatAsAutoDatePath(new Date(date));
    }

    @NonNull
    public final String formatAsAutoDatePath(@NonNull Date date) {
        return formatAutoDatePath.format(date);
    }

    @NonNull
    public final String formatMillisAsDuoKan(long date) {
        return formatDuoKan.format(new Date(date));
    }

    @NonNull
    public final String formatAsDuoKan(@NonNull Date date) {
        return formatDuoKan.format(date);
    }

    @NonNull
    public final String formatAsYuqueTwo(@NonNull Date date) {
        return formatYuqueTwo.format(date);
    }

    @NonNull
    public final String formatAsFileName(@NonNull Date date) {
        return formatFileName.format(date);
    }

    @NonNull
    public final String formatAsHourMinute(@NonNull Date date) {
        return formatHourMinute.format(date);
    }

    /**
     * Delegates to formatAsJianguo, so it gives the two-digit-year form with a comma before the
     * time.
     */
    @NonNull
    public final String formatMillisAsJianguo(long date) {
        return formatAsJianguo(new Date(date));
    }

    @NonNull
    public final String formatAsJianguo(@NonNull Date date) {
        return formatJianguo.format(date);
    }

    @NonNull
    public final String formatAsJianguoSimple(@NonNull Date date) {
        return formatJianguoSimple.format(date);
    }

    @NonNull
    public final String formatAsJianguoSimpleMore(@NonNull Date date) {
        return formatJianguoSimpleMore.format(date);
    }

    @NonNull
    public final String formatAsLite(@NonNull Date date) {
        return formatLite.format(date);
    }

    @NonNull
    public final String formatAsMonthDay(@NonNull Date date) {
        return formatMonthDay.format(date);
    }

    @NonNull
    public final String formatAsPure(@NonNull Date date) {
        return formatPure.format(date);
    }

    @NonNull
    public final String formatMillisAsSimple(long date) {
        return formatSimple.format(new Date(date));
    }

    @NonNull
    public final String formatAsSimple(@NonNull Date date) {
        return formatSimple.format(date);
    }

    @NonNull
    public final String formatMillisAsSimpleDay(long date) {
        return formatSimpleDay.format(new Date(date));
    }

    @NonNull
    public final String formatAsSimpleDay(@NonNull Date date) {
        return formatSimpleDay.format(date);
    }

    @NonNull
    public final String formatMillisAsSimpleSecond(long date) {
        return formatSimpleSecond.format(new Date(date));
    }

    @NonNull
    public final String formatAsSimpleSecond(@NonNull Date date) {
        return formatSimpleSecond.format(date);
    }

    @NonNull
    public final String formatAsTitle(@Nullable Date date) {
        // A null date falls back to now. The result is 14 digits with no separators, from year
        // down to second.
        if (date == null) {
            return formatTimeAsTitle.format(new Date());
        }
        return formatTimeAsTitle.format(date);
    }
}
