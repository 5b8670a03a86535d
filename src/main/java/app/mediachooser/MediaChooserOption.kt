package app.mediachooser

import com.torvera.android.entity.MediaChooserHostMode

/**
 * @property mediaChooserHostMode the host mode of the media chooser.
 * @property multipleImageChooserMode true if user can choose multiple images.
 */
data class MediaChooserOption(
    val mediaChooserHostMode: MediaChooserHostMode,
    val multipleImageChooserMode: Boolean = false,
    val maxMediaSelections: Int = 6
)
