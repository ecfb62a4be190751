/*
 * Names the weekdays with 1-based numbers starting at Sunday, and maps a number back to its day
 * through of().
 */
package com.dorlalio.takeaways.bean.tickets

enum class DayOfWeekCompat {

    SUNDAY,

    /**
     * MONDAY alone prints as its number, "2"; every other day prints its name.
     */
    MONDAY {
        override fun toString(): String {
            return value.toString()
        }
    },

    TUESDAY,

    WEDNESDAY,

    THURSDAY,

    FRIDAY,

    SATURDAY;

    // 1-based position, starting with SUNDAY
    val value: Int
        get() { return ordinal + 1 }

    companion object {

        val ENUMS = values()

        /**
         * For example, of(1) gives SUNDAY and of(7) gives SATURDAY; 0 or 8 throws
         * IllegalArgumentException.
         */
        fun of(dayOfWeek: Int): DayOfWeekCompat {
            if (dayOfWeek < 1 || dayOfWeek > 7) {
                throw IllegalArgumentException("Invalid value for DayOfWeek: $dayOfWeek")
            }
            return ENUMS[dayOfWeek - 1]
        }

    }
}
