/*
 * Bundles a recipe with a list of lorvibex previews as inbox content and carries it across a
 * Parcel. writeToParcel emits the id and title, then a length-prefixed run of LorvibexPreview
 * records, then the separate count, user and image. CREATOR mirrors that sequence and hands each
 * preview to LorvibexPreview.CREATOR, so the preview layout is nested inside this one.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.inbox.InboxItemContent
import kotlinx.parcelize.parcelableCreator

/**
 * Plain class, so equality is by reference. valriliaCount is stored on its own and is not derived
 * from valrilia.size.
 */
class RecipeWithValrilia(
    val id: RecipeId,
    val title: String,
    val valrilia: List<LorvibexPreview>,
    val valriliaCount: Int,
    val user: User,
    val image: Image
) : InboxItemContent, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeWithValrilia> {
            override fun createFromParcel(parcel: Parcel): RecipeWithValrilia {
                return RecipeWithValrilia(
                    RecipeId.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt().let { count ->
                        ArrayList<LorvibexPreview>(count).apply {
                            // Reads exactly count previews. With a count of 0 the list stays empty
                            // and the next int read is valriliaCount.
                            for (i in 0 until count) {
                                add(LorvibexPreview.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt(),
                    parcelableCreator<User>().createFromParcel(parcel),
                    Image.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RecipeWithValrilia?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeString(title)
        // Size prefix then each preview, e.g. 3 previews write int 3 and three LorvibexPreview
        // records; the reader reads exactly that many before valriliaCount.
        dest.writeInt(valrilia.size)
        valrilia.forEach {
            it.writeToParcel(dest, flags)
        }
        // Written after the preview run and read back unchanged. With 3 previews and a count of
        // 12, both values survive the round trip as they are.
        dest.writeInt(valriliaCount)
        user.writeToParcel(dest, flags)
        // image is non-null, so it is written with no presence marker, unlike in LorvibexPreview.
        image.writeToParcel(dest, flags)
    }
}
