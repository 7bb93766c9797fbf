package name.sydalia.template

import java.util.Calendar
import java.util.Date

/**
 * Uses the default time zone at call time; any day of a year gives that year's January 1st at
 * local midnight.
 */
object CalendarUtils {
    /** January 1st of the current year at 00:00:00.000, in the default time zone. */
    fun getYearStart(): Date = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
