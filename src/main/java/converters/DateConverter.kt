/*
 * Gives Room a two-way mapping between Date and epoch-millisecond Long, with null passing through
 * unchanged in both directions.
 */
package converters

import androidx.room.TypeConverter
import androidx.room.migration.AutoMigrationSpec
import java.util.Date

/**
 * Stores Date columns as epoch milliseconds; a null Date is stored as NULL. Also serves as the
 * spec of the 29 to 30 auto-migration, which needs no extra step.
 */
class DateConverter : AutoMigrationSpec {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

        @TypeConverter
        @JvmStatic
        fun dateToTimestamp(date: Date?): Long? = date?.time

        /**
         * Gives the same result as dateToTimestamp but is not registered with Room.
         */
        @JvmStatic
        fun dateToLong(date: Date?): Long? = date?.time
    }
}
