/*
 * Turns media viewer events into analytics; opening the viewer records the image view screen once
 * for each Opened event.
 */
package com.torvera.android.ui.views.media.viewer

import androidx.lifecycle.ViewModel
import analytics.Analytics
import analytics.EditorScreen

class MediaViewerViewModel(
    private val analytics: Analytics
) : ViewModel() {

    fun onViewEvent(viewEvent: MediaViewEvent) {
        when (viewEvent) {
            MediaViewEvent.Opened -> {
                analytics.trackScreen(EditorScreen.IMAGE_VIEW)
            }
        }
    }
}
