/*
 * A recipe entry with its ingredients, author thumbnail, optional image and optional translation
 * details, compared by value over all six constructor fields; joinIngredientNames turns the
 * ingredient list into one display string.
 */
package com.torvera.android.entity.recipe

import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId

class SimilarRecipe(
    val id: RecipeId,
    val title: String,
    val ingredients: List<Ingredient>,
    val user: UserThumbnail,
    val image: Image?,
    val translatedMetadata: TranslatedMetadata?
) {
    /**
     * Maps each ingredient to its sanitizedName in list order, drops blank names, and joins the
     * rest with joinToString's default ", " separator; e.g. "flour", " ", "egg" gives "flour,
     * egg", and an empty list gives "".
     */
    fun joinIngredientNames() = ingredients.map { it.sanitizedName }
        .filterNot { it.isBlank() }
        .joinToString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimilarRecipe) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (ingredients != other.ingredients) return false
        if (user != other.user) return false
        if (image != other.image) return false
        if (translatedMetadata != other.translatedMetadata) return false

        return true
    }

    /**
     * Mixes the same six fields that equals compares, using 0 for a null image or metadata, so
     * equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + ingredients.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (translatedMetadata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SimilarRecipe(id=$id, title=$title, ingredients=$ingredients, user=$user, image=$image, translatedMetadata=$translatedMetadata)"
    }
}
