/*
 * Counts one day's violations per severity, and sorts days by their date string.
 */
package com.cyvavan.app.models.violation

/**
 * The violations of one day (date yyyy-MM-dd) by severity. Ordered by date.
 */
data class DriverViolationModel(
    val date: String?,
    val minor: Int = 0,
    val serious: Int = 0,
    val verySerious: Int = 0,
    val mostSerious: Int = 0,
) : Comparable<DriverViolationModel> {

    /**
     * Sums all four severities; for example, minor 2 and serious 1 with the rest at 0 gives 3.
     */
    fun violationAmount() = minor + serious + verySerious + mostSerious

    /**
     * Zero-padded year-month-day strings sort lexically in calendar order. compareValues puts a
     * null date before any other.
     */
    override fun compareTo(other: DriverViolationModel) = compareValues(date, other.date)
}
