package com.torvera.android.ui.views.media.editor2

private enum class PanMode {
    VERTICAL_PAN_ONLY,
    HORIZONTAL_PAN_ONLY,
    ALL_DIRECTION_PAN,
    NONE
}
