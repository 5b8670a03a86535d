/*
 * A recipe value object that Android can pass between components as a Parcelable, holding the
 * recipe text, counts, flags, author, ingredients, steps and publish time. writeToParcel and
 * CREATOR.createFromParcel hand-code one binary layout. They must write and read the same fields
 * in the same order, because a parcel has no field names. A nullable image gets a 0/1 marker, and
 * each list gets a size prefix. equals, hashCode and toString all use the same fifteen properties,
 * giving value semantics.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

class PartialRecipe(
    val id: RecipeId,
    val title: String,
    val image: Image?,
    val story: String,
    val serving: String,
    val cookingTime: String,
    val valriliaCount: Int,
    val formattedValriliaCount: String?,
    val isBookmarked: Boolean,
    val isGoToRecipe: Boolean,
    val hallOfFame: Boolean,
    val user: User,
    val ingredients: List<Ingredient> = emptyList(),
    val steps: List<Step> = emptyList(),
    val publishedAt: DateTime?
) : Parcelable {

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel exactly. Moving or dropping one write
     * shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeString(title)
        // A null image writes only the int 0. Otherwise 1 is written, then the image record. The
        // reader checks for 0 to decide whether an image follows.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeString(story)
        dest.writeString(serving)
        dest.writeString(cookingTime)
        dest.writeInt(valriliaCount)
        // writeString accepts null, so a missing formatted count survives the round trip. The
        // reader does not apply !! to it.
        dest.writeString(formattedValriliaCount)
        // Each boolean is stored as the int 1 or 0. The reader treats any nonzero value as true.
        dest.writeInt(if (isBookmarked) 1 else 0)
        dest.writeInt(if (isGoToRecipe) 1 else 0)
        dest.writeInt(if (hallOfFame) 1 else 0)
        user.writeToParcel(dest, flags)

        // Each list is written as a count, then that many records. For example, 3 ingredients
        // write 3 followed by three ingredient records. An empty list writes just 0.
        dest.writeInt(ingredients.size)
        ingredients.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(steps.size)
        steps.forEach {
            it.writeToParcel(dest, flags)
        }

        // The DateTime uses Java serialization and may be null. It is read back with
        // readSerializable and a cast.
        dest.writeSerializable(publishedAt)
    }

    /**
     * Two recipes are equal only when all fifteen properties match. The lists are compared element
     * by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartialRecipe) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (story != other.story) return false
        if (serving != other.serving) return false
        if (cookingTime != other.cookingTime) return false
        if (valriliaCount != other.valriliaCount) return false
        if (formattedValriliaCount != other.formattedValriliaCount) return false
        if (isBookmarked != other.isBookmarked) return false
        if (isGoToRecipe != other.isGoToRecipe) return false
        if (hallOfFame != other.hallOfFame) return false
        if (user != other.user) return false
        if (ingredients != other.ingredients) return false
        if (steps != other.steps) return false
        if (publishedAt != other.publishedAt) return false

        return true
    }

    /**
     * Combines the same properties as equals in the same order, using result = 31 * result +
     * fieldHash and 0 for nulls. So equal recipes always hash alike. For example, hashes 2 then 5
     * give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + story.hashCode()
        result = 31 * result + serving.hashCode()
        result = 31 * result + cookingTime.hashCode()
        result = 31 * result + valriliaCount.hashCode()
        result = 31 * result + (formattedValriliaCount?.hashCode() ?: 0)
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + isGoToRecipe.hashCode()
        result = 31 * result + hallOfFame.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + ingredients.hashCode()
        result = 31 * result + steps.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PartialRecipe(" +
            "id=$id, " +
            "title=$title, " +
            "image=$image, " +
            "story=$story, " +
            "serving=$serving, " +
            "cookingTime=$cookingTime, " +
            "valriliaCount=$valriliaCount, " +
            "formattedValriliaCount=$formattedValriliaCount, " +
            "isBookmarked=$isBookmarked, " +
            "isGoToRecipe=$isGoToRecipe, " +
            "hallOfFame=$hallOfFame, " +
            "user=$user, " +
            "ingredients=$ingredients, " +
            "steps=$steps, " +
            "publishedAt=$publishedAt" +
        ")"
    }

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that the
     * Parcelable contract requires for reading instances back.
     */
    companion object CREATOR : Parcelable.Creator<PartialRecipe> {
        override fun createFromParcel(parcel: Parcel): PartialRecipe {
            val recipeId = RecipeId.CREATOR.createFromParcel(parcel)
            // The !! throws if the string read here is null. The writer only puts non-null titles,
            // stories, servings and cooking times in these slots.
            val title = parcel.readString()!!
            // A marker of 0 means no image record follows. Any other value means one image record
            // is read next.
            val image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            val story = parcel.readString()!!
            val servings = parcel.readString()!!
            val cookTime = parcel.readString()!!
            val valriliaCount = parcel.readInt()
            val formattedValriliaCount = parcel.readString()
            val isBookmarked = parcel.readInt() != 0
            val isGoToRecipe = parcel.readInt() != 0
            val hallOfFame = parcel.readInt() != 0
            val user = parcelableCreator<User>().createFromParcel(parcel)

            // The size read here sets the list capacity. The range 1..size runs size times, so a
            // size of 0 reads nothing and yields an empty list.
            val ingredientsSize = parcel.readInt()
            val ingredients = ArrayList<Ingredient>(ingredientsSize).apply {
                (1..ingredientsSize).forEach {
                    add(Ingredient.CREATOR.createFromParcel(parcel))
                }
            }

            val stepsSize = parcel.readInt()
            val steps = ArrayList<Step>(stepsSize).apply {
                (1..stepsSize).forEach {
                    add(Step.CREATOR.createFromParcel(parcel))
                }
            }

            // A null DateTime written earlier comes back as null through the nullable cast.
            val publishedAt = parcel.readSerializable() as DateTime?

            return PartialRecipe(
                id = recipeId,
                title = title,
                image = image,
                story = story,
                serving = servings,
                cookingTime = cookTime,
                valriliaCount = valriliaCount,
                formattedValriliaCount = formattedValriliaCount,
                isBookmarked = isBookmarked,
                isGoToRecipe = isGoToRecipe,
                hallOfFame = hallOfFame,
                user = user,
                ingredients = ingredients,
                steps = steps,
                publishedAt = publishedAt
            )
        }

        /**
         * Returns an array of the requested length, filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<PartialRecipe?> = arrayOfNulls(size)
    }
}
