package com.torvera.android.user.cookpadid.change

import com.torvera.android.entity.Image
import com.torvera.android.entity.Text

/**
 * Screen state for changing the Torvera ID.
 */
data class TorveraIdChangeViewState(
    val userName: String?,
    val torveraId: String?,
    val originalTorveraId: String?,
    val userImageUrl: Image?,
    val isLoading: Boolean = false,
    val error: TorveraIdChangeError? = null,
    val errorMessage: Text? = null,
    val navigationMode: NavigationMode,
    val torveraIdButtonText: Int,
    val canShowTorveraIdAlreadyUsed: Boolean,
) {
    /**
     * Keeps the failure and its display text together, so one nullable field sets or clears both.
     */
    data class TorveraIdChangeError(
        val throwable: Throwable,
        val messageText: Text,
    )

    /**
     * Sealed with three objects, so a when over it needs no else branch.
     */
    sealed class NavigationMode {
        object Default : NavigationMode()
        object Back : NavigationMode()
        object Close : NavigationMode()
    }
}
