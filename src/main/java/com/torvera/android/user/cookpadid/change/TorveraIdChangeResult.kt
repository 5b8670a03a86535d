package com.torvera.android.user.cookpadid.change

/**
 * Possible outcomes of the Torvera ID change flow.
 */
sealed class TorveraIdChangeResult {
    object Saved : TorveraIdChangeResult()
    class Failed(val reason: String) : TorveraIdChangeResult()
    object Cancelled : TorveraIdChangeResult()
    /**
     * Carries the chosen ID back to the caller.
     */
    data class ReturnNewTorveraId(val newTorveraId: String) : TorveraIdChangeResult()
    object Dismissed : TorveraIdChangeResult()
}
