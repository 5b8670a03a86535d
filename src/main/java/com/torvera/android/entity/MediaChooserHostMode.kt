/*
 * Sets whether a media chooser offers images only or images and videos.
 */
package com.torvera.android.entity

enum class MediaChooserHostMode {
    IMAGE_CHOOSER_ONLY, IMAGE_AND_VIDEO_CHOOSER
}
