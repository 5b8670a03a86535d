/*
 * A closed date range that steps one day at a time: it builds a LocalDateProgression with step 1
 * and answers ClosedRange queries from the progression's first and last dates.
 */
package app.datetime

class LocalDateRange(
    start: LocalDate,
    endInclusive: LocalDate
) : LocalDateProgression(start, endInclusive, 1L), ClosedRange<LocalDate> {

    override val start: LocalDate get() = first

    override val endInclusive: LocalDate get() = last

    override fun contains(value: LocalDate) =
        first <= value && value <= last

    /**
     * The range is empty whenever first comes after last, as in 1970-01-02..1970-01-01.
     */
    override fun isEmpty() = first > last

    override fun toString() = "$first..$last"

    companion object {
        private val EMPTY = LocalDateRange(LocalDate(1970, 1, 2), LocalDate(1970, 1, 1))

        fun create(start: LocalDate, endInclusive: LocalDate): LocalDateRange {
            return LocalDateRange(start, endInclusive)
        }
    }
}
