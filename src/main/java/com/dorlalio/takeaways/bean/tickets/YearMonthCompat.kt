package com.dorlalio.takeaways.bean.tickets

class YearMonthCompat(
        /**
         * Gets the year field.
         *
         * @return the year
         */
        var year: Int,
        /**
         * Gets the month-of-year field.
         *
         * @return the month-of-year
         */
        var month: Int) : Comparable<YearMonthCompat> {

    companion object {
        /**
         * Takes its year and month from LocalDateCompat.now().
         */
        fun now() : YearMonthCompat{
            val date = LocalDateCompat.now()
            return YearMonthCompat.of(date.year, date.month)
        }
        fun of(year: Int, month: Int): YearMonthCompat {
            return YearMonthCompat(year, month)
        }
    }

    /**
     * Returns the same instance when nothing changes, which avoids an allocation.
     */
    private fun with(newYear: Int, newMonth: Int): YearMonthCompat {
        return if (year == newYear && month == newMonth) {
            this
        } else YearMonthCompat(newYear, newMonth)
    }

    fun atDay(dayOfMonth: Int) : LocalDateCompat{
        return LocalDateCompat.of(year, month, dayOfMonth)
    }

    fun plusMonths(monthsToAdd: Int): YearMonthCompat {
        if (monthsToAdd == 0) {
            return this
        }
        // Months are 0-based here: December 2023 plus 1 gives monthCount 12 and yearShift 1, which
        // is January 2024.
        val monthCount = month - 1 + monthsToAdd
        // floor division so that negative offsets move back into the previous years
        val yearShift = if (monthCount < 0) (monthCount - 11) / 12 else monthCount / 12
        return with(year + yearShift, monthCount - yearShift * 12 + 1)
    }

    fun lengthOfMonth(): Int {
        return LocalDateCompat.of(year, month, 1).lengthOfMonth()
    }

    /**
     * Compares this year-month to another year-month.
     * <p>
     * The comparison is based first on the value of the year, then on the value of the month.
     *
     * @param other  the other year-month to compare to, not null
     * @return the comparator value, negative if less, positive if greater
     */
    override fun compareTo(other: YearMonthCompat): Int {
        // Subtracting is safe only while years stay in a small range; very large values could
        // overflow.
        val cmp: Int = year - other.year
        return if (cmp == 0) {
            month - other.month
        } else cmp
    }

    override fun toString(): String {
        val absYear: Int = Math.abs(year)
        val buf = StringBuilder(9)
        // Years below 1000 are zero-padded to four digits: 5 gives "0005"; -5 gives "-0005".
        if (absYear < 1000) {
            if (year < 0) {
                buf.append(year - 10000)
                        .deleteCharAt(1)
            } else {
                buf.append(year + 10000)
                        .deleteCharAt(0)
            }
        } else {
            buf.append(year)
        }
        // A month below 10 gets a leading zero, so 2024 and 3 give "2024-03".
        return (buf.append(if (month < 10) "-0" else "-")
                .append(month)).toString()
    }

}
