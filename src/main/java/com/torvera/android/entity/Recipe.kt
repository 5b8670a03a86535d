/*
 * Builds a recipe value and passes it between Android components through hand-written Parcelable
 * code. writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same
 * order, so any field added, removed or reordered must change in both places. Nullable objects and
 * nullable booleans are written as a 0/1 presence int and then the value, and lists are written as
 * their size and then their elements. isPrivate and origin are never written, so a recipe read
 * from a parcel always has them null.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.translation.TranslatableContent
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class Recipe(
    val id: RecipeId = RecipeId(""),
    val title: String? = "",
    val image: Image? = null,
    val story: String? = "",
    val cookingTime: String? = "",
    val ingredients: List<Ingredient> = emptyList(),
    val steps: List<Step> = emptyList(),
    val valriliaCount: Int = 0,
    val formattedValriliaCount: String = "0",
    val serving: String? = "",
    val advice: String = "",
    val user: User = User(),
    val createdAt: DateTime? = null,
    val updatedAt: DateTime? = null,
    val editedAt: DateTime? = null,
    val publishedAt: DateTime? = null,
    val viewsCount: Int = 0,
    val commentsCount: Int = 0,
    val href: String = "",
    val hallOfFame: Boolean = false,
    val isOwned: Boolean = false,
    val isAudioEnabled: Boolean? = null,
    val isCookingTimeEnabled: Boolean? = null,
    val mentions: List<Mention> = emptyList(),
    val type: RecipeType = RecipeType.UNKNOWN,
    val country: String? = null,
    val language: String? = null,
    val hidden: Boolean = false,
    val servingConverter: IngredientConverter? = null,
    val isPremium: Boolean = false,
    // set by the recipe editor's state only; not parcelled
    val isPrivate: Boolean? = null,
    // where the recipe is from (the place the location picker gave, or the API's); not parcelled
    val origin: Geolocation? = null
) : Parcelable, TranslatableContent {

    /**
     * Both checks must hold, so a null country or language gives false.
     */
    val isJapanese: Boolean
        get() = country == "JP" && language == "ja"

    /**
     * For example, isOwned true with publishedAt set gives false, and isOwned true with
     * publishedAt null gives true.
     */
    val isOwnedDraft: Boolean
        get() = isOwned && !isPublished

    val isPublished: Boolean
        get() = publishedAt != null

    // Cover image first, then step images; a single empty image when there are none.
    fun getImages(): List<Image> {
        // Walks steps in order and each step's attachments in order, keeps only image attachments
        // and drops those whose image is null.
        val stepImages = steps
            .flatMap { it.attachments }
            .filterIsInstance<StepAttachment.ImageStepAttachment>()
            .mapNotNull { it.image }

        // With no cover and no step images the result is a single Image.empty(), never an empty
        // list; a cover plus two step images gives three entries with the cover first.
        return listOfNotNull(image).plus(stepImages).let { images ->
            images.ifEmpty { listOf(Image.empty()) }
        }
    }

    fun hasImage(): Boolean {
        // A null image and an image that reports itself empty both count as no image.
        return image != null && !image.isEmpty()
    }

    @Suppress("ComplexMethod")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeString(title)
        // Presence flag: 0 alone for null, or 1 followed by the image, which the reader checks
        // before calling Image.CREATOR.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeString(story)
        dest.writeString(cookingTime)
        // The size goes first so the reader can build the list with List(size) and consume exactly
        // that many entries.
        dest.writeInt(ingredients.size)
        ingredients.forEach { ingredient ->
            ingredient.writeToParcel(dest, flags)
        }
        dest.writeInt(steps.size)
        steps.forEach { step ->
            step.writeToParcel(dest, flags)
        }
        dest.writeInt(valriliaCount)
        dest.writeString(formattedValriliaCount)
        dest.writeString(serving)
        dest.writeString(advice)
        user.writeToParcel(dest, flags)
        // The four timestamps go through Java serialization, which also carries null, so the
        // reader only needs a cast to DateTime?.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeSerializable(editedAt)
        dest.writeSerializable(publishedAt)
        dest.writeInt(viewsCount)
        dest.writeInt(commentsCount)
        dest.writeString(href)
        dest.writeInt(if (hallOfFame) 1 else 0)
        dest.writeInt(if (isOwned) 1 else 0)
        // Three states take up to two ints: 0 for null, or 1 then 1 or 0 for true or false.
        if (isAudioEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAudioEnabled) 1 else 0)
        }
        if (isCookingTimeEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCookingTimeEnabled) 1 else 0)
        }
        dest.writeInt(mentions.size)
        mentions.forEach {
            it.writeToParcel(dest, flags)
        }
        // The enum is stored by name and read back with valueOf, which throws if the name matches
        // no RecipeType constant.
        dest.writeString(type.name)
        dest.writeString(country)
        dest.writeString(language)
        dest.writeInt(if (hidden) 1 else 0)
        // writeParcelable records null itself, so there is no separate presence flag here; the
        // reader passes Recipe's class loader to readParcelable.
        dest.writeParcelable(servingConverter, flags)
        // isPrivate and origin are left out, so they do not survive a round trip through a parcel.
        dest.writeInt(if (isPremium) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("ComplexMethod")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Recipe> {
            override fun createFromParcel(parcel: Parcel): Recipe {
                // Reads mirror writeToParcel one for one. The presence flag is read before its
                // value because the if condition is evaluated first. formattedValriliaCount,
                // advice and href use !! because they are non-null properties.
                return Recipe(
                    id = RecipeId.CREATOR.createFromParcel(parcel),
                    title = parcel.readString(),
                    image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    story = parcel.readString(),
                    cookingTime = parcel.readString(),
                    ingredients = List(parcel.readInt()) {
                        // List(size) runs this lambda once per index in order, and each call
                        // consumes one ingredient from the parcel.
                        Ingredient.CREATOR.createFromParcel(parcel)
                    },
                    steps = List(parcel.readInt()) {
                        // Steps follow the ingredients in the parcel, so the step count is read
                        // only after every ingredient has been consumed.
                        Step.CREATOR.createFromParcel(parcel)
                    },
                    valriliaCount = parcel.readInt(),
                    formattedValriliaCount = parcel.readString()!!,
                    serving = parcel.readString(),
                    advice = parcel.readString()!!,
                    user = parcelableCreator<User>().createFromParcel(parcel),
                    createdAt = parcel.readSerializable() as DateTime?,
                    updatedAt = parcel.readSerializable() as DateTime?,
                    editedAt = parcel.readSerializable() as DateTime?,
                    publishedAt = parcel.readSerializable() as DateTime?,
                    viewsCount = parcel.readInt(),
                    commentsCount = parcel.readInt(),
                    href = parcel.readString()!!,
                    hallOfFame = parcel.readInt() != 0,
                    isOwned = parcel.readInt() != 0,
                    isAudioEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isCookingTimeEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    mentions = List(parcel.readInt()) {
                        // Mentions are read after the two nullable booleans, matching the order
                        // used in writeToParcel.
                        Mention.CREATOR.createFromParcel(parcel)
                    },
                    type = RecipeType.valueOf(parcel.readString()!!),
                    country = parcel.readString(),
                    language = parcel.readString(),
                    hidden = parcel.readInt() != 0,
                    servingConverter = parcel.readParcelable(Recipe::class.java.classLoader),
                    isPremium = parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<Recipe?> {
                return arrayOfNulls(size)
            }
        }
    }
}
