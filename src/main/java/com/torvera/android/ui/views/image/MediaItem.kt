package com.torvera.android.ui.views.image

import android.net.Uri

/** A tile of the older image chooser's grid: the camera, the device's picker, delete, or one of the device's pictures. */
data class MediaItem(val type: Type, val uri: Uri? = null) {
    enum class Type { camera, gallery, delete, image }
}
