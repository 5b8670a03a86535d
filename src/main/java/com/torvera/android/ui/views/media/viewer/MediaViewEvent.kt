/*
 * Events the media viewer screen sends to its view model.
 */
package com.torvera.android.ui.views.media.viewer

sealed class MediaViewEvent {
    object Opened : MediaViewEvent()
}
