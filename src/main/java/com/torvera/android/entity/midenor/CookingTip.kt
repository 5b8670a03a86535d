/*
 * Models a cooking tip (id, text, sections, cover image, timestamps, author, media and reactions)
 * and makes it Parcelable by hand. writeToParcel and CREATOR.createFromParcel walk every field,
 * private ones included, in one shared order. Lists go as a count followed by that many entries,
 * and the cover image goes behind a 0/1 presence int. withAtLeastOneSection gives a tip without an
 * id one blank Section to start from.
 */
package com.torvera.android.entity.midenor

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.User
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.inbox.InboxItemContent
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class CookingTip(
    val tipId: CookingTipId = CookingTipId(),
    val title: String? = "",
    private val description: String = "",
    val sections: List<Section> = emptyList(),
    val coverImage: Image? = null,
    private val createdAt: DateTime? = null,
    private val updatedAt: DateTime? = null,
    private val editedAt: DateTime? = null,
    val publishedAt: DateTime? = null,
    val isOwner: Boolean = false,
    val user: User = User(),
    private var isAudioEnabled: Boolean = false,
    val allMediaAttachments: List<MediaAttachment> = emptyList(),
    private var reactions: List<ReactionItem> = emptyList(),
    private var relevantReacters: List<UserThumbnail> = emptyList(),
) : InboxItemContent, Parcelable {
    /**
     * Skips attachments whose isEmpty() is true and yields null when none are left, so a list of
     * [empty, A, B] gives A.
     */
    val firstMediaAttachment: MediaAttachment?
        get() = allMediaAttachments.firstOrNull { !it.isEmpty() }

    /**
     * Validity here depends only on whether tipId has a value, not on title, sections or any other
     * field.
     */
    fun isValid() = tipId.hasValue

    /**
     * Returns a copy with one default Section when there is no id and no sections, so 0 sections
     * becomes 1. Without an id, a tip with 3 sections comes back as a copy with the same 3.
     */
    fun withAtLeastOneSection(): CookingTip {
        // A tip that already has an id is returned unchanged
        if (isValid()) return this

        return copy(
            sections = sections.toMutableList().apply {
                if (isEmpty()) {
                    // Runs once on an empty list, because the loop stops as soon as size reaches
                    // 1.
                    while (size < 1) {
                        add(Section())
                    }
                }
            }
        )
    }

    companion object CREATOR : Parcelable.Creator<CookingTip> {
        /**
         * A default tip has no id, so this instance holds exactly one default Section.
         */
        private val EMPTY = CookingTip().withAtLeastOneSection()

        override fun createFromParcel(parcel: Parcel): CookingTip {
            // Fields are read in the same order writeToParcel writes them; a mismatch breaks every
            // field after it.
            return CookingTip(
                tipId = CookingTipId.CREATOR.createFromParcel(parcel),
                title = parcel.readString(),
                description = parcel.readString()!!,
                sections = List(parcel.readInt()) { Section.CREATOR.createFromParcel(parcel) },
                coverImage = parcel.let { parcel ->
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Image.CREATOR.createFromParcel(parcel)
                    }
                },
                createdAt = parcel.readSerializable() as DateTime?,
                updatedAt = parcel.readSerializable() as DateTime?,
                editedAt = parcel.readSerializable() as DateTime?,
                publishedAt = parcel.readSerializable() as DateTime?,
                isOwner = parcel.readInt() != 0,
                user = parcelableCreator<User>().createFromParcel(parcel),
                isAudioEnabled = parcel.readInt() != 0,
                allMediaAttachments = List(parcel.readInt()) { parcel.readParcelable(CookingTip::class.java.classLoader) },
                reactions = List(parcel.readInt()) { ReactionItem.CREATOR.createFromParcel(parcel) },
                relevantReacters = List(parcel.readInt()) { UserThumbnail.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<CookingTip?> = arrayOfNulls(size)
    }

    /**
     * The write order here defines the parcel layout that createFromParcel must mirror.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        tipId.writeToParcel(this, flags)
        writeString(title)
        writeString(description)
        writeInt(sections.size)
        sections.forEach { it.writeToParcel(this, flags) }
        // Writes the 0 or 1 presence marker that createFromParcel checks before it reads an Image.
        coverImage.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        writeSerializable(createdAt)
        writeSerializable(updatedAt)
        writeSerializable(editedAt)
        writeSerializable(publishedAt)
        writeInt(if (isOwner) 1 else 0)
        user.writeToParcel(this, flags)
        writeInt(if (isAudioEnabled) 1 else 0)
        writeInt(allMediaAttachments.size)
        // writeParcelable stores each attachment's class name ahead of its data, unlike the
        // sections and reactions, which are written without a type tag.
        allMediaAttachments.forEach { writeParcelable(it, flags) }
        writeInt(reactions.size)
        reactions.forEach { it.writeToParcel(this, flags) }
        writeInt(relevantReacters.size)
        relevantReacters.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
