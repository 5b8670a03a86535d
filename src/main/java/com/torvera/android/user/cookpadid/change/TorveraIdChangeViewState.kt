package com.torvera.android.user.cookpadid.change

import com.torvera.android.entity.Image
import com.torvera.android.entity.Text

/**
 * Screen state for changing the Torvera ID.
 */
data class TorveraIdChangeViewState(
    val userName: String?,
    val torveraId: String,
    val hintText: String,
    val userImage: Image?,
    val isLoading: Boolean = false,
    val error: Error? = null,
    val errorMessage: Text? = null,
    val isPremiumUser: Boolean = false,
    val isTitleVisible: Boolean,
    val isUserHeaderVisible: Boolean,
    val navigationMode: NavigationMode,
    val title: Int,
) {
    /**
     * Keeps the failure and its display text together, so one nullable field sets or clears both.
     */
    data class Error(
        val error: Throwable,
        val errorMessage: Text,
    )

    /**
     * Sealed with two objects, so a when over it needs no else branch.
     */
    sealed class NavigationMode {
        object Back : NavigationMode()
        object Close : NavigationMode()
    }
}
