package billing

/**
 * The status a paywall log carries: "free_trial" (the subscription status of a trial) when a free
 * trial is offered, else none.
 */
fun Boolean.trialStatus(): String? = if (this) "free_trial" else null
