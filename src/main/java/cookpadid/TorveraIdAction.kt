package cookpadid

/** A typed user id. */
sealed class TorveraIdAction {
    data class TorveraIdChanged(val torveraId: String) : TorveraIdAction()
}
