/*
 * Carries a library search's query, filters, sort order and optional find method across a Parcel,
 * with the same wire layout as MyLibrarySearchHistoryBundle.
 */
package com.torvera.android.entity.mylibrary

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod

data class MyLibrarySearchResultBundle(
    val query: String,
    val recipeFilterValue: MyLibraryRecipeFilter?,
    val secondaryRecipeFilterValue: MyLibraryRecipeFilter?,
    val recipeFilters: List<MyLibraryRecipeFilter>,
    val recipeSorting: MyLibraryRecipeSorting,
    val findMethod: LegacyFindMethod?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.query)
        // Each nullable filter carries its class name or a null marker, and the reader resolves it
        // with this class's class loader.
        dest.writeParcelable(this.recipeFilterValue, flags)
        dest.writeParcelable(this.secondaryRecipeFilterValue, flags)
        // The filter count comes before the items so the reader knows how many to read. An empty
        // list writes only 0.
        dest.writeInt(this.recipeFilters.size)
        recipeFilters.forEach { dest.writeParcelable(it, flags) }
        // The sorting is written inline and is read back through MyLibraryRecipeSorting.CREATOR at
        // the same position.
        recipeSorting.writeToParcel(dest, flags)
        // A 0 or 1 flag records whether a find method follows as its enum name.
        if (findMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(findMethod.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyLibrarySearchResultBundle> =
            object : Parcelable.Creator<MyLibrarySearchResultBundle> {
                override fun createFromParcel(source: Parcel): MyLibrarySearchResultBundle {
                    val query = source.readString()!!
                    val recipeFilterValue =
                        source.readParcelable<MyLibraryRecipeFilter>(MyLibrarySearchResultBundle::class.java.classLoader)
                    val secondaryRecipeFilterValue =
                        source.readParcelable<MyLibraryRecipeFilter>(MyLibrarySearchResultBundle::class.java.classLoader)
                    val recipeFiltersSize = source.readInt()
                    val recipeFilters = List(recipeFiltersSize) {
                        source.readParcelable<MyLibraryRecipeFilter>(MyLibrarySearchResultBundle::class.java.classLoader)!!
                    }
                    val recipeSorting = MyLibraryRecipeSorting.CREATOR.createFromParcel(source)
                    val findMethodExists = source.readInt()
                    // Any non-zero flag counts as present. valueOf throws on a name that matches
                    // no LegacyFindMethod constant.
                    val findMethod = if (findMethodExists == 0) {
                        null
                    } else {
                        LegacyFindMethod.valueOf(source.readString()!!)
                    }
                    // The arguments are positional, so their order must match the constructor's
                    // parameter order.
                    return MyLibrarySearchResultBundle(
                        query,
                        recipeFilterValue,
                        secondaryRecipeFilterValue,
                        recipeFilters,
                        recipeSorting,
                        findMethod
                    )
                }

                override fun newArray(size: Int): Array<MyLibrarySearchResultBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
