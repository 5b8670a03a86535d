package com.torvera.android.ui.views.media.editor2

/**
 * Which directions the image may be dragged: vertical only, horizontal only, all directions, or
 * none.
 */
internal enum class PanMode {
    VERTICAL_PAN_ONLY,
    HORIZONTAL_PAN_ONLY,
    ALL_DIRECTION_PAN,
    NONE
}
