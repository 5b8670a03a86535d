package com.torvera.android.user.mylibrary

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Moves the item at the given position in front of the first recipe item, after a short delay
internal suspend fun MyLibraryViewModel.moveItemToFrontSuspend(items: MutableList<RecipeListItem>, position: Int) {
    // Waits 250 ms first; if the coroutine is cancelled during the wait, the list is left
    // untouched.
    delay(250L)
    if (!currentCoroutineContext().isActive) return
    val recipe = items.removeAt(position)
    val newPosition = items.indexOfFirst { it is RecipeListItem.RecipeItem }
    // With no recipe item left, indexOfFirst gives -1, so the item goes to index 0. Example: [x,
    // A, B, R] with position 3 gives [x, R, A, B].
    items.add(newPosition.coerceAtLeast(0), recipe)
    _navigationEventFlow.value = items
}
