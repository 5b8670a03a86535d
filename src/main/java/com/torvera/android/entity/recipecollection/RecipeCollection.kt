/*
 * Parcelable recipe collection with id, name, count and type. Writing and reading share one fixed
 * field order: id, name, total count, type name, list size, then each recipe, so both sides must
 * change together.
 */
package com.torvera.android.entity.recipecollection

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeCollectionId

data class RecipeCollection(
    val id: RecipeCollectionId,
    val name: String,
    val totalRecipes: Int,
    val type: RecipeCollectionType,
    val recipes: List<Recipe> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RecipeCollection> {
        override fun createFromParcel(parcel: Parcel): RecipeCollection {
            return RecipeCollection(
                RecipeCollectionId.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                RecipeCollectionType.valueOf(parcel.readString()!!),
                (0 until parcel.readInt()).map {
                    Recipe.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<RecipeCollection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(name)
        // totalRecipes is written separately from recipes.size, so the two may differ.
        parcel.writeInt(totalRecipes)
        parcel.writeString(type.name)
        parcel.writeInt(recipes.size)
        recipes.forEach { it.writeToParcel(parcel, flags) }
    }

}
