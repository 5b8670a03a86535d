package pendingnavigation

/**
 * Whether home opens a waiting screen as soon as it is ready.
 */
enum class PendingNavigation { Required, None }
