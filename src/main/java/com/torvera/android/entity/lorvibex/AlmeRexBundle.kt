/*
 * Bundles a recipe id, a comment target, display flags, logging data and a find method into one
 * Parcelable value so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order, because a Parcel stores no
 * field names. Each nullable field is preceded by a 1/0 presence int.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.parcelize.parcelableCreator

data class AlmeRexBundle(
    val recipeId: RecipeId?,
    val commentTarget: CommentTarget,
    val triggerAction: String = "",
    val showRecipeInfoHeader: Boolean = true,
    val loggingContext: LoggingContext? = null,
    val findMethod: FindMethod,
    val shouldShowReactersSheet: Boolean = false,
    val isTranslatedRecipe: Boolean = false,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AlmeRexBundle> {
        override fun createFromParcel(parcel: Parcel): AlmeRexBundle {
            // Reads in exactly the order writeToParcel wrote. For example, a null recipeId was
            // written as a single 0 int, so the next read starts directly at the comment target.
            return AlmeRexBundle(
                recipeId = if (parcel.readInt() == 0) null else RecipeId.CREATOR.createFromParcel(parcel),
                commentTarget = parcelableCreator<CommentTarget>().createFromParcel(parcel),
                triggerAction = parcel.readString()!!,
                showRecipeInfoHeader = parcel.readInt() != 0,
                loggingContext = if (parcel.readInt() == 0) null else LoggingContext.CREATOR.createFromParcel(parcel),
                findMethod = FindMethod.valueOf(parcel.readString()!!),
                shouldShowReactersSheet = parcel.readInt() != 0,
                isTranslatedRecipe = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlmeRexBundle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: 0 means null and nothing else follows, while 1 means the RecipeId payload
        // comes next.
        if (recipeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recipeId.writeToParcel(parcel, flags)
        }
        commentTarget.writeToParcel(parcel, flags)
        parcel.writeString(triggerAction)
        parcel.writeInt(if (showRecipeInfoHeader) 1 else 0)
        if (loggingContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loggingContext.writeToParcel(parcel, flags)
        }
        // The enum is stored by its name and rebuilt with valueOf. If a FindMethod constant is
        // renamed, parcels written before the rename fail to read with IllegalArgumentException.
        parcel.writeString(findMethod.name)
        parcel.writeInt(if (shouldShowReactersSheet) 1 else 0)
        parcel.writeInt(if (isTranslatedRecipe) 1 else 0)
    }
}
