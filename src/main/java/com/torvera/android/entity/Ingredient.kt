/*
 * Holds one recipe ingredient line with its text fields, recipe links, sorted quantity and name
 * entries and an optional converter. Instances move through an Android Parcel: writeToParcel
 * writes the fields in a fixed order and CREATOR.createFromParcel reads them back in that same
 * order. Deletion is marked by copying the value with a new flag.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.recipe.IngredientConverter

data class Ingredient(
    override val id: LocalId = LocalId(),
    val name: String = "",
    val sanitizedName: String = "",
    val quantity: String = "",
    override val isDeleted: Boolean = false,
    val type: String = "",
    val rawText: String = "",
    val isHeadline: Boolean = false,
    val talviLia: List<RecipeLink> = listOf(),
    val errorMessage: String? = null,
    val sortedQuantityAndNames: List<SortedQuantityAndName> = listOf(),
    val ingredientConverter: IngredientConverter? = null
) : Parcelable, Deletable<Ingredient> {

    /**
     * Recomputed from id on every read. It is true exactly when id.hasId() returns true.
     */
    val isLocal: Boolean
        get() = id.hasId()

    /**
     * True when at least one link is not deleted. An empty list gives false.
     */
    fun hasUnavailableTalviLia(): Boolean =
        talviLia.any { !it.isDeleted }

    /**
     * True only when name and rawText are blank and no recipe link is undeleted. An empty
     * talviLia list also counts as having no links.
     */
    fun isEmptyWithoutLinks(): Boolean =
        isBlank() && !hasUnavailableTalviLia()

    /**
     * Whitespace-only text counts as blank. The sanitizedName and quantity fields are not checked.
     */
    fun isBlank(): Boolean =
        name.isBlank() && rawText.isBlank()

    /**
     * The field order here must match createFromParcel exactly. Booleans are written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            id.writeToParcel(this, flags)
            writeString(name)
            writeString(sanitizedName)
            writeString(quantity)
            writeInt(if (isDeleted) 1 else 0)
            writeString(type)
            writeString(rawText)
            writeInt(if (isHeadline) 1 else 0)
            // The count goes before the elements so the reader can size its list. For example, two
            // links write 2 and then two link records.
            writeInt(talviLia.size)
            talviLia.forEach {
                it.writeToParcel(this, flags)
            }
            // May be null; the reader takes it back without a non-null assertion.
            writeString(errorMessage)
            writeInt(sortedQuantityAndNames.size)
            sortedQuantityAndNames.forEach {
                it.writeToParcel(this, flags)
            }
            writeParcelable(ingredientConverter, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Returns a changed copy and leaves this instance as it was.
     */
    override fun withDeleted(isDeleted: Boolean) =
        copy(isDeleted = isDeleted)

    companion object CREATOR : Parcelable.Creator<Ingredient> {
        // Each non-null string is read with !!, so a null in that slot throws
        // NullPointerException.
        override fun createFromParcel(parcel: Parcel): Ingredient =
            Ingredient(
                id = LocalId.CREATOR.createFromParcel(parcel),
                name = parcel.readString()!!,
                sanitizedName = parcel.readString()!!,
                quantity = parcel.readString()!!,
                isDeleted = parcel.readInt() != 0,
                type = parcel.readString()!!,
                rawText = parcel.readString()!!,
                isHeadline = parcel.readInt() != 0,
                talviLia = List(parcel.readInt()) { RecipeLink.CREATOR.createFromParcel(parcel) },
                errorMessage = parcel.readString(),
                sortedQuantityAndNames = List(parcel.readInt()) {
                    SortedQuantityAndName.CREATOR.createFromParcel(parcel)
                },
                ingredientConverter = parcel.readParcelable(Ingredient::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<Ingredient?> =
            arrayOfNulls(size)
    }
}
