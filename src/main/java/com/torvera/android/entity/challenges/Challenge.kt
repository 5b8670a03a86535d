/*
 * Carries one challenge as a value that can cross an Android Parcel; the Parcel constructor reads
 * each field in the same order writeToParcel writes it, so a field added or moved in one must be
 * matched in the other.
 */
package com.torvera.android.entity.challenges

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.ids.ChallengeId
import org.joda.time.DateTime

data class Challenge(
    val id: ChallengeId,
    val image: Image?,
    val name: String,
    val state: ChallengeState,
    val userEntryStatus: UserEntryStatus,
    val openedAt: DateTime,
    val closedAt: DateTime,
    val url: String,
    val entriesCount: Int,
    val latestRecipes: List<RecipePreview>,
) : Parcelable {

    constructor(source: Parcel) : this(
        ChallengeId.CREATOR.createFromParcel(source),
        when (source.readInt()) {
            // A 0 flag means no image was written; any other value means Image data follows,
            // matching the 0 or 1 written below.
            0 -> null
            else -> Image.CREATOR.createFromParcel(source)
        },
        source.readString()!!,
        ChallengeState.valueOf(source.readString()!!),
        UserEntryStatus.valueOf(source.readString()!!),
        source.readSerializable() as DateTime,
        source.readSerializable() as DateTime,
        source.readString()!!,
        source.readInt(),
        mutableListOf<RecipePreview>().apply {
            // The list size comes before its items, so a size of 2 reads exactly two previews.
            repeat(source.readInt()) { add(RecipePreview.CREATOR.createFromParcel(source)) }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        id.writeToParcel(dest, flags)

        when (image) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
        }

        writeString(name)
        writeString(state.name)
        writeString(userEntryStatus.name)
        // Dates are written as Serializable and cast back to DateTime on read.
        writeSerializable(openedAt)
        writeSerializable(closedAt)
        writeString(url)
        writeInt(entriesCount)
        writeInt(latestRecipes.size)
        latestRecipes.forEach { recipe -> recipe.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Challenge> {
        override fun createFromParcel(source: Parcel): Challenge = Challenge(source)
        override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)
    }
}
