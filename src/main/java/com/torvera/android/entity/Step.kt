/*
 * Represents one recipe step: its description, its media attachments and its recipe links, plus a
 * soft-delete flag used through Deletable. The emptiness checks build on one another: the image
 * helpers and hasVideos feed isContentEmpty, which isRemovable then combines with the link check.
 * Hand-written parceling writes the fields in a fixed order that createFromParcel replays exactly.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import java.net.URI

data class Step(
    override val id: LocalId = LocalId(),
    val description: String = "",
    override val isDeleted: Boolean = false,
    val type: String = "",
    val attachments: List<StepAttachment> = listOf(),
    val talviLia: List<RecipeLink> = listOf()
) : Parcelable, Deletable<Step> {

    /**
     * Delegates to LocalId, so the answer depends only on whether the id holds a value.
     */
    fun hasLocalId(): Boolean {
        return this.id.hasId()
    }

    /**
     * The order is id, description, the deleted flag as 1 or 0, type, the attachment count and
     * attachments, then the link count and links; CREATOR reads it back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeString(description)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeString(type)

        dest.writeInt(attachments.size)
        attachments.forEach {
            // writeParcelable records each attachment's class, which lets readParcelable rebuild
            // the right StepAttachment subclass.
            dest.writeParcelable(it, flags)
        }

        dest.writeInt(talviLia.size)
        talviLia.forEach {
            // Links are written raw, without a class marker, and are read back only through
            // RecipeLink.CREATOR.
            it.writeToParcel(dest, flags)
        }
    }

    private fun getImageUris(): List<URI> = getNonEmptyImages().mapNotNull { it.parseUri() }

    /**
     * Keeps the images of image attachments, dropping attachments with no image and images whose
     * isEmpty is true.
     */
    private fun getNonEmptyImages() = attachments
        .filterIsInstance(StepAttachment.ImageStepAttachment::class.java)
        .mapNotNull { it.image }
        .filter { it.isEmpty() == false }

    /**
     * True if any usable image parses to a URI, or if any image attachment has an image with a
     * non-empty id, even when its URI cannot be parsed.
     */
    private fun hasImages() = getImageUris().isNotEmpty() || attachments
        .filterIsInstance(StepAttachment.ImageStepAttachment::class.java).any { !it.image?.id.isNullOrEmpty() }

    /**
     * A whitespace-only description counts as blank, so a step with "  " and no media is still
     * empty.
     */
    fun isContentEmpty(): Boolean {
        return description.isBlank() && !hasImages() && !hasVideos()
    }

    /**
     * Removable only when the content is empty and every link is marked deleted; an empty link
     * list also passes.
     */
    fun isRemovable(): Boolean {
        return isContentEmpty() && !hasUnresolvedTalviLia()
    }

    /**
     * Non-empty videos and images, in attachment order; null, empty and other attachment kinds are
     * dropped.
     */
    val mediaAttachments get() = attachments.mapNotNull {
        when {
            it is StepAttachment.VideoStepAttachment -> it.video.takeIf { video -> video?.isEmpty() == false }
            it is StepAttachment.ImageStepAttachment -> it.image.takeIf { image -> image?.isEmpty() == false }
            else -> null
        }
    }

    /**
     * Also hides images marked deleted; videos are not filtered on deletion here.
     */
    val visibleMediaAttachments get() = mediaAttachments
        .filterNot { it.isEmpty() }
        .filterNot { it is Image && it.isDeleted }

    fun hasUnresolvedTalviLia(): Boolean {
        return talviLia.any { !it.isDeleted }
    }

    fun hasVideos() = attachments
        .filterIsInstance(StepAttachment.VideoStepAttachment::class.java)
        .mapNotNull { it.video }
        .any { !it.isEmpty() }

    /**
     * Returns a modified copy and leaves this step unchanged.
     */
    override fun withDeleted(isDeleted: Boolean) = copy(isDeleted = isDeleted)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Step> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Step {
            return Step(
                id = LocalId.CREATOR.createFromParcel(parcel),
                description = parcel.readString()!!,
                isDeleted = parcel.readInt() != 0,
                type = parcel.readString()!!,
                attachments = (0 until parcel.readInt()).map { parcel.readParcelable<StepAttachment>(Step::class.java.classLoader) } as List<StepAttachment>,
                talviLia = (0 until parcel.readInt()).map { RecipeLink.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }
    }
}
