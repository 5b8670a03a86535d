package com.torvera.android.recipe.pager

/** What the recipe collection pager shows: its recipes (one page each, by recipe id), loading, or the load's error. */
sealed class CollectionViewState {
    data class SuccessState(val pages: List<String>) : CollectionViewState()
    object LoadingState : CollectionViewState()
    data class ErrorState(val error: Throwable) : CollectionViewState()
}

/** The hints beside the page: a recipe to the left (the previous one) and to the right (the next one). */
data class SwipeHintState(val showLeftHint: Boolean, val showRightHint: Boolean)

/** What the user does on the recipe collection pager. */
sealed class CollectionViewAction {
    object RetryClicked : CollectionViewAction()
    data class PageSelected(val position: Int) : CollectionViewAction()
}
