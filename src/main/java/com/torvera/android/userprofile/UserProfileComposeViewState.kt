/*
 * Bundles the user profile screen's data into one immutable value: a nullable header and sku,
 * onboarding flags, counts, and two paging flows that stream recipes and lorvibex items.
 */
package com.torvera.android.userprofile

import androidx.paging.PagingData
import app.bralalia.LorvibexItem
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.premium.billing.TorveraSku
import userprofile.components.UserState
import kotlinx.coroutines.flow.Flow

data class UserProfileComposeViewState(
    val headerViewState: UserState?,
    val uiState: UiState,
    val isOnboardingEnabled: Boolean,
    val isOnboardingCompleted: Boolean,
    val recipeCount: Int,
    val lorvibexCount: Int,
    val recipesPaging: Flow<PagingData<Recipe>>,
    val valriliaPaging: Flow<PagingData<LorvibexItem>>,
    val torveraSku: TorveraSku?
) {

    /**
     * These three values are the only load phases the screen state can report.
     */
    enum class UiState {
        Loading, Error, Idle
    }
}
