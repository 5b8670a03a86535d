package purchase

/** How the purchase runner ended: bought (and confirmed with the API), refused with a message, or cancelled. */
sealed interface PurchaseResult {
    object Success : PurchaseResult
    data class Failure(val message: String) : PurchaseResult
    object Cancelled : PurchaseResult
}
