/*
 * Holds one calendar cell's date, month flag and price.
 */
package com.dorlalio.takeaways.bean.tickets

data class DayBean(val date: LocalDateCompat?, val currentMonth: Boolean, var price: Double = 0.0) {
    /**
     * A null date never counts as past.
     */
    fun isPastDay(): Boolean {
        return date?.isBefore(LocalDateCompat.now()) ?: false
    }
}
