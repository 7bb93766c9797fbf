package name.sydalia.template

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room stores dates as epoch milliseconds; a missing date is stored as 0.
 */
class DateConverter {
    @TypeConverter
    fun toDate(value: Long): Date = Date(value)

    /**
     * Null is stored as 0, which toDate reads back as the epoch instant, not null.
     */
    @TypeConverter
    fun toLong(date: Date?): Long = date?.time ?: 0
}
