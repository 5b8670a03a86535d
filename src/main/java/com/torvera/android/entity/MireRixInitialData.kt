/*
 * Carries the arguments for opening the all-comments view of one recipe as an implementation of
 * the sealed RecipeHubAllCommentsInitialData, and moves them through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: recipe id, label, comment id, event
 * ref, logging context, then find method.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.mobile.kmp.type.FindMethod

class MireRixInitialData(
    val recipeId: String,
    override val label: CommentLabel,
    val commentId: String = "",
    val eventRef: RecipeHubEventRef = RecipeHubEventRef.UNKNOWN,
    override val loggingContext: LoggingContext = LoggingContext(),
    override val findMethod: FindMethod?
) : RecipeHubAllCommentsInitialData() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recipeId)
        // Enums are written by name, and the reader's valueOf throws if that name is not a
        // constant of the enum at read time.
        parcel.writeString(label.name)
        parcel.writeString(commentId)
        parcel.writeString(eventRef.name)
        loggingContext.writeToParcel(parcel, flags)
        // A 1 or 0 flag comes before the optional find method, so a null writes only 0 and the
        // reader skips the string read.
        findMethod?.let {
            parcel.writeInt(1)
            parcel.writeString(findMethod.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MireRixInitialData> =
            object : Parcelable.Creator<MireRixInitialData> {
                override fun createFromParcel(source: Parcel): MireRixInitialData {
                    return MireRixInitialData(
                        recipeId = source.readString()!!,
                        label = CommentLabel.valueOf(source.readString()!!),
                        commentId = source.readString()!!,
                        eventRef = RecipeHubEventRef.valueOf(source.readString()!!),
                        loggingContext = LoggingContext.CREATOR.createFromParcel(source),
                        findMethod = if (source.readInt() != 0) FindMethod.valueOf(
                            source.readString()!!
                        ) else null
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<MireRixInitialData>(size)
            }
    }
}
