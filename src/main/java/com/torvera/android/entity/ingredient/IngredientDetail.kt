/*
 * Holds a full ingredient page, with its recipes, suggested methods and pairs, related ingredients
 * and mentions, and makes it Parcelable by hand. writeToParcel emits the properties in declaration
 * order. Creator rebuilds the object by passing reads positionally to the constructor, so the
 * argument order there must match the write order exactly. Nullable values carry a 0/1 presence
 * int before their data, and lists carry a size.
 */
package com.torvera.android.entity.ingredient

import com.torvera.android.entity.Image
import com.torvera.android.entity.Mention

data class IngredientDetail(
    val id: IngredientId,
    val name: String,
    val description: String?,
    val image: Image?,
    val searchKeyword: String,
    val season: String,
    val recipes: List<IngredientRecipe>,
    val suggestedMethods: IngredientGalbeTor?,
    val suggestedPairs: IngredientGalbeTor?,
    val otherIngredients: List<IngredientPreview>?,
    val mentions: List<Mention>
) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IngredientDetail> = Creator()
    }

    class Creator : android.os.Parcelable.Creator<IngredientDetail> {
        /**
         * Kotlin evaluates constructor arguments left to right, which is what makes these
         * positional reads line up with the writes.
         */
        override fun createFromParcel(source: android.os.Parcel): IngredientDetail {
            return IngredientDetail(
                IngredientId.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString(),
                source.readInt().let { hasImage ->
                    if (hasImage == 0) {
                        null
                    } else {
                        Image.CREATOR.createFromParcel(source)
                    }
                },
                source.readString()!!,
                source.readString()!!,
                source.readInt().let { count ->
                    List(
                        count
                    ) { IngredientRecipe.CREATOR.createFromParcel(source) }
                },
                source.readInt().let { hasSuggestedMethod ->
                    if (hasSuggestedMethod == 0) {
                        null
                    } else {
                        IngredientGalbeTor.CREATOR.createFromParcel(source)
                    }
                },
                source.readInt().let { hasSuggestedPairs ->
                    if (hasSuggestedPairs == 0) {
                        null
                    } else {
                        IngredientGalbeTor.CREATOR.createFromParcel(source)
                    }
                },
                source.readInt().let { hasOtherIngredients ->
                    if (hasOtherIngredients == 0) {
                        null
                    } else {
                        // Only reached when the presence flag was nonzero, after which the writer
                        // put the list size. This keeps null and an empty list distinct: flag 0
                        // versus flag 1 with size 0.
                        source.readInt().let { count ->
                            List(count) {
                                IngredientPreview.CREATOR.createFromParcel(source)
                            }
                        }
                    }
                },
                source.readInt().let { count ->
                    List(count) {
                        Mention.CREATOR.createFromParcel(source)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<IngredientDetail?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // The id writes its own fields first, and IngredientId.CREATOR must read them back before
        // name.
        id.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(description)
        // 0 marks a missing image; any other value makes the reader parse an Image next.
        dest.writeInt(if (image == null) 0 else 1)
        image?.writeToParcel(dest, flags)
        dest.writeString(searchKeyword)
        dest.writeString(season)
        // recipes is non-null, so only a size is written, e.g. 0 for no recipes and then no
        // entries.
        dest.writeInt(recipes.size)
        recipes.forEach { recipe ->
            recipe.writeToParcel(dest, flags)
        }
        dest.writeInt(if (suggestedMethods == null) 0 else 1)
        suggestedMethods?.writeToParcel(dest, flags)
        dest.writeInt(if (suggestedPairs == null) 0 else 1)
        suggestedPairs?.writeToParcel(dest, flags)
        // Unlike recipes and mentions, this list is nullable, so it gets a presence flag and then,
        // if present, a size and the entries.
        dest.writeInt(if (otherIngredients == null) 0 else 1)
        otherIngredients?.let { ingredients ->
            dest.writeInt(ingredients.size)
            ingredients.forEach { ingredient ->
                ingredient.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(mentions.size)
        mentions.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
