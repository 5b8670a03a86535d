/*
 * Two-value flag for whether the assistant screen is loading.
 */
package com.torvera.android.recipe.assistant

sealed class LoadingState {
    data object Idle : LoadingState()
    data object Loading : LoadingState()
}
