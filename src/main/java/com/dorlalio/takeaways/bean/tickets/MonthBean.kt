/*
 * Pairs a year-month with the list of day entries that belong to it.
 */
package com.dorlalio.takeaways.bean.tickets

data class MonthBean(val yearMonth: YearMonthCompat, val dayList: List<DayBean>)
