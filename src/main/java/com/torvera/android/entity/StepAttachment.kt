/*
 * Models a step's attachment as either an image or a video, parcelable so it can pass between
 * Android components. Both variants expose their payload through media. Both are immutable data
 * classes, so marking deletion or taking a fresh id returns a modified copy.
 */
package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface StepAttachment : Parcelable, Deletable<StepAttachment> {
    override val id: LocalId
    val media: MediaAttachment?
    override val isDeleted: Boolean

    fun hasMedia(): Boolean

    fun copyWithNewId(): StepAttachment

    @Parcelize
    data class ImageStepAttachment(
        override val id: LocalId = LocalId(),
        val image: Image? = Image(),
        override val isDeleted: Boolean = false,
        val isUploading: Boolean = false
    ) : StepAttachment {

        /**
         * True only when an image is present and has a non-empty id or a non-empty uri. A null
         * image falls through the elvis to false.
         */
        override fun hasMedia() = image?.let { !it.id.isNullOrEmpty() || !it.uri.isNullOrEmpty() }
            ?: false

        override fun withDeleted(isDeleted: Boolean): ImageStepAttachment =
            copy(isDeleted = isDeleted)

        override val media: MediaAttachment? get() = image

        override fun copyWithNewId(): StepAttachment = copy(id = LocalId())
    }

    @Parcelize
    data class VideoStepAttachment(
        override val id: LocalId = LocalId(),
        val video: Video? = null,
        override val isDeleted: Boolean = false,
        val isUploading: Boolean = false
    ) : StepAttachment {

        override fun hasMedia(): Boolean {
            // Comparing with false makes a null video give false, the same result as a video whose
            // isEmpty is true.
            return video?.isEmpty() == false
        }

        override fun withDeleted(isDeleted: Boolean): VideoStepAttachment =
            copy(isDeleted = isDeleted)

        override val media: MediaAttachment? get() = video

        /**
         * Needs both present media and the video's processed flag. A null video fails both checks.
         */
        fun isPlayable() = hasMedia() && video?.isProcessed == true

        override fun copyWithNewId(): StepAttachment = copy(id = LocalId())
    }
}
