/*
 * Carries a recipe id, an optional Recipe, two find-method values, optional via and event-ref
 * values, and several boolean and string options across a Parcel. writeToParcel and CREATOR must
 * walk the fields in the same order. Nullable objects and named values are preceded by a 0 or 1
 * presence marker, named values travel as their name string, and booleans as 0 or 1.
 */
package com.torvera.android.entity.recipe

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeEventRef
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

data class RecipeViewBundle(
    val recipeId: RecipeId,
    val recipe: Recipe? = null,
    val legacyFindMethod: LegacyFindMethod,
    val findMethod: FindMethod,
    val via: LegacyVia? = null,
    val recipeEventRef: RecipeEventRef? = null,
    val isLaunchForEditsRestore: Boolean = false,
    val isDeepLink: Boolean = false,
    val deepLinkUri: String? = null,
    val deepLinkVia: String? = null,
    val shouldScrollToValrilia: Boolean = false,
    val shouldScrollToIngredients: Boolean = false,
    val shouldShowReactersSheet: Boolean = false,
    val enableTranslation: Boolean = false
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        recipeId.writeToParcel(dest, flags)
        // The marker tells the reader whether a Recipe record follows; without it, a null recipe
        // could not be told apart from the next field.
        if (recipe == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recipe.writeToParcel(dest, flags)
        }
        // These values go by name and come back through valueOf, so a renamed constant stops
        // matching names already written; the !! on reading expects these strings to be present.
        dest.writeString(legacyFindMethod.name)
        dest.writeString(findMethod.name)
        if (via == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(via.name)
        }
        if (recipeEventRef == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(recipeEventRef.name)
        }
        dest.writeInt(if (isLaunchForEditsRestore) 1 else 0)
        dest.writeInt(if (isDeepLink) 1 else 0)
        // writeString accepts null and readString returns it, so these two nullable strings need
        // no marker.
        dest.writeString(deepLinkUri)
        dest.writeString(deepLinkVia)
        dest.writeInt(if (shouldScrollToValrilia) 1 else 0)
        dest.writeInt(if (shouldScrollToIngredients) 1 else 0)
        dest.writeInt(if (shouldShowReactersSheet) 1 else 0)
        dest.writeInt(if (enableTranslation) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeViewBundle> {
            override fun createFromParcel(parcel: Parcel): RecipeViewBundle {
                // Constructor defaults never apply here, because every argument is read
                // explicitly; Kotlin evaluates named arguments in the order written, which must
                // match writeToParcel.
                return RecipeViewBundle(
                    recipeId = RecipeId.CREATOR.createFromParcel(parcel),
                    recipe = if (parcel.readInt() == 0) null else Recipe.CREATOR.createFromParcel(parcel),
                    legacyFindMethod = LegacyFindMethod.valueOf(parcel.readString()!!),
                    findMethod = FindMethod.valueOf(parcel.readString()!!),
                    via = if (parcel.readInt() == 0) null else LegacyVia.valueOf(parcel.readString()!!),
                    recipeEventRef = if (parcel.readInt() == 0) null else RecipeEventRef.valueOf(parcel.readString()!!),
                    isLaunchForEditsRestore = parcel.readInt() != 0,
                    isDeepLink = parcel.readInt() != 0,
                    deepLinkUri = parcel.readString(),
                    deepLinkVia = parcel.readString(),
                    shouldScrollToValrilia = parcel.readInt() != 0,
                    shouldScrollToIngredients = parcel.readInt() != 0,
                    shouldShowReactersSheet = parcel.readInt() != 0,
                    enableTranslation = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RecipeViewBundle?> = arrayOfNulls(size)
        }
    }

}
