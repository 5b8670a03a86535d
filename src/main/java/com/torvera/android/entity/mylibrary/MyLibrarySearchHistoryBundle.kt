/*
 * Carries a library search's query, up to two chosen filters, the full filter list, the sort order
 * and an optional find method across a Parcel. The wire order is the query, the two nullable
 * filters, the list size followed by its items, the sorting written inline, and then a presence
 * flag with the find method's name. createFromParcel must read in this same order.
 */
package com.torvera.android.entity.mylibrary

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod

data class MyLibrarySearchHistoryBundle(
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
        // writeParcelable stores the class name and then the contents, or a null marker, so the
        // reader gets null back for an absent filter.
        dest.writeParcelable(this.recipeFilterValue, flags)
        dest.writeParcelable(this.secondaryRecipeFilterValue, flags)
        // For example, three filters write 3 and then three parcelables, and the reader builds a
        // list of exactly that length.
        dest.writeInt(this.recipeFilters.size)
        recipeFilters.forEach { dest.writeParcelable(it, flags) }
        // The sorting is written without a class name, so the reader must call
        // MyLibraryRecipeSorting.CREATOR directly at this position.
        recipeSorting.writeToParcel(dest, flags)
        // A flag of 0 means no find method. A flag of 1 is followed by the enum name.
        if (findMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(findMethod.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyLibrarySearchHistoryBundle> =
            object : Parcelable.Creator<MyLibrarySearchHistoryBundle> {
                override fun createFromParcel(source: Parcel): MyLibrarySearchHistoryBundle {
                    val query = source.readString()!!
                    val recipeFilterValue =
                        source.readParcelable<MyLibraryRecipeFilter>(MyLibrarySearchHistoryBundle::class.java.classLoader)
                    val secondaryRecipeFilterValue =
                        source.readParcelable<MyLibraryRecipeFilter>(MyLibrarySearchHistoryBundle::class.java.classLoader)
                    val recipeFiltersSize = source.readInt()
                    val recipeFilters = List(recipeFiltersSize) {
                        // List items are never written as null. A null marker here would make the
                        // !! throw.
                        source.readParcelable<MyLibraryRecipeFilter>(MyLibrarySearchHistoryBundle::class.java.classLoader)!!
                    }
                    val recipeSorting = MyLibraryRecipeSorting.CREATOR.createFromParcel(source)
                    val findMethodExists = source.readInt()
                    val findMethod = if (findMethodExists == 0) {
                        null
                    } else {
                        // valueOf throws if the stored name matches no LegacyFindMethod constant.
                        LegacyFindMethod.valueOf(source.readString()!!)
                    }

                    return MyLibrarySearchHistoryBundle(
                        query = query,
                        recipeFilterValue = recipeFilterValue,
                        secondaryRecipeFilterValue = secondaryRecipeFilterValue,
                        recipeFilters = recipeFilters,
                        recipeSorting = recipeSorting,
                        findMethod = findMethod
                    )
                }

                override fun newArray(size: Int): Array<MyLibrarySearchHistoryBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
