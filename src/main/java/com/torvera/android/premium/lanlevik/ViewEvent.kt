/*
 * User actions on the teaser screen: a retry, two separate premium start buttons and a tap on a
 * recipe image.
 */
package com.torvera.android.premium.lanlevik

sealed class ViewEvent {
    data object OnRetryButtonClicked : ViewEvent()
    data object OnStartPremiumTopButtonClicked : ViewEvent()
    data object OnStartPremiumBottomButtonClicked : ViewEvent()
    data object OnRecipeImageClicked : ViewEvent()
}
