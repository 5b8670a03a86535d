/*
 * Running total and acknowledged tallies for one stream, with the getter and update sharing the
 * instance lock.
 */
package app.flowcontrol

class WindowCounter(private val streamId: Int) {

    private var total: Long = 0
    private var acknowledged: Long = 0

    val unacknowledged: Long
        @Synchronized get() = total - acknowledged

    override fun toString() =
        "WindowCounter(streamId=$streamId, total=$total, acknowledged=$acknowledged, unacknowledged=$unacknowledged)"

    /**
     * Adds both non-negative deltas; if acknowledgements would exceed the total, check throws
     * before either field changes. Example: total 10, acknowledged 4, update(acknowledged = 7)
     * fails because 11 > 10.
     */
    @Synchronized
    fun update(total: Long = 0, acknowledged: Long = 0) {
        check(total >= 0)
        check(acknowledged >= 0)

        val currentTotal = this.total + total

        val currentUnacknowledged = this.acknowledged + acknowledged
        check(currentUnacknowledged <= currentTotal)
        this.total = currentTotal
        this.acknowledged = currentUnacknowledged
    }
}
