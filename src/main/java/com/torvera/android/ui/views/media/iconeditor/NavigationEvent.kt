package com.torvera.android.ui.views.media.iconeditor

import android.net.Uri

/** Where the icon editor goes: closed without a result, or closed with the edited icon's file. */
sealed class NavigationEvent {
    data object CloseScreen : NavigationEvent()
    data class SaveImage(val resultUri: Uri) : NavigationEvent()
}
