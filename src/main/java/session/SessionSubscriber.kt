package session

interface SessionSubscriber {
    fun execute(): Boolean
    fun onSession(sessionDetails: SessionDetails)
    fun subscriberType(): SubscriberType

    /**
     * Constant order fixes ordinal values; reordering changes any stored ordinal.
     */
    enum class SubscriberType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    /**
     * Details of an app session, identified by [sessionId].
     */
    data class SessionDetails(val sessionId: String)
}
