/*
 * Two singleton states a lorvibex list load can report: loading, empty.
 */
package com.torvera.android.ui.views.latestcooksnaps

sealed class LorvibexLoadState {
    object Loading: LorvibexLoadState()
    object Empty: LorvibexLoadState()
}
