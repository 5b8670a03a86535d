/*
 * One-off search effect: the fragment answers NavigateToObvoZoScreen by opening the
 * bookmark-folder picker.
 */
package com.torvera.android.user.mylibrary.search

sealed class MyLibrarySearchSideEffect {
    data object NavigateToObvoZoScreen : MyLibrarySearchSideEffect()
}
