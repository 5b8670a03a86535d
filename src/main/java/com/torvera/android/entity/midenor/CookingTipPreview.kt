/*
 * Carries a cooking tip's id, title, description, images and reactions across a parcel.
 * `writeToParcel` and `CREATOR` must handle fields in the same order. Each list is written as a
 * count followed by that many elements, and reading repeats the element creator that many times.
 */
package com.torvera.android.entity.midenor

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.reactions.ReactionItem

class CookingTipPreview(
    val tipId: CookingTipId,
    val title: String,
    val description: String,
    val images: List<Image>,
    val reactions: List<ReactionItem>
) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id serializes itself with no marker of its own, so the read side calls
        // `CookingTipId.CREATOR` directly.
        tipId.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(description)
        // For an empty list only 0 is written, and the matching read loop runs zero times.
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(reactions.size)
        reactions.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CookingTipPreview> = object : Parcelable.Creator<CookingTipPreview> {
            override fun createFromParcel(source: Parcel): CookingTipPreview {
                // The `!!` on each string throws if `readString` returns null, for example when
                // the parcel is misaligned.
                return CookingTipPreview(
                    CookingTipId.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    mutableListOf<Image>().apply {
                        // For example, a count of 2 reads two Image entries before the reaction
                        // count is read.
                        repeat(source.readInt()) {
                            add(Image.CREATOR.createFromParcel(source))
                        }
                    },
                    mutableListOf<ReactionItem>().apply {
                        repeat(source.readInt()) {
                            add(ReactionItem.CREATOR.createFromParcel(source))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CookingTipPreview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
