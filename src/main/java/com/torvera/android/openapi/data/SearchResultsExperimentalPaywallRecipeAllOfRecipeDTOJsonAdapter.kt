/*
 * Converts JSON objects with snake_case keys to
 * SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO and back, using Moshi adapters for the
 * nested types that are fetched once when this adapter is built. Reading stores each key's value
 * in a nullable local and tracks in a bit mask whether valrilia_count appeared. It then calls
 * either the plain constructor or a reflectively found defaults constructor, which it caches in
 * constructorRef. Writing emits all thirteen keys in a fixed order through the same adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchResultsExperimentalPaywallRecipeAllOfRecipeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list means renumbering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "ingredients", "user", "image",
      "bookmarked", "published_at", "hall_of_fame", "story", "cooking_time", "valrilia_count",
      "lorvibex_thumbnails", "serving")

    /**
     * Shared by id and valrilia_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by title, published_at, story, cooking_time and serving; a JSON null becomes a Kotlin
     * null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

    /**
     * Built from the parameterized type List<IngredientDTO> so the element type survives erasure
     * and each element goes through IngredientDTO's adapter.
     */
    private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
        emptySet(), "ingredients")

    private val searchResultsUserDTOAdapter: JsonAdapter<SearchResultsUserDTO> =
        moshi.adapter(SearchResultsUserDTO::class.java, emptySet(), "user")

    /**
     * Nullable, so a missing or null image key leaves image as null.
     */
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

    /**
     * Shared by bookmarked and hall_of_fame.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "bookmarked")

    private val listOfLorvibexThumbnailDTOAdapter: JsonAdapter<List<LorvibexThumbnailDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LorvibexThumbnailDTO::class.java),
        emptySet(), "lorvibexThumbnails")

    @Volatile
    private var constructorRef:
        Constructor<SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO>? = null

    /**
     * Required keys (id, ingredients, user, bookmarked, hall_of_fame, lorvibex_thumbnails) fail
     * with unexpectedNull on an explicit JSON null and with missingProperty when absent; nullable
     * keys end up null in both cases. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO {
        var id: Int? = null
        var title: String? = null
        var ingredients: List<IngredientDTO>? = null
        var user: SearchResultsUserDTO? = null
        var image: ImageDTO? = null
        var bookmarked: Boolean? = null
        var publishedAt: String? = null
        var hallOfFame: Boolean? = null
        var story: String? = null
        var cookingTime: String? = null
        // Starts at 0 rather than null because it is passed as a primitive int to the defaults
        // constructor, which ignores it while bit 10 of mask0 stays set.
        var valriliaCount: Int? = 0
        var lorvibexThumbnails: List<LorvibexThumbnailDTO>? = null
        var serving: String? = null
        // Bit mask of parameters that should take their defaults, starting with every bit set. Bit
        // 10 matches valriliaCount, the eleventh constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                // A JSON null for id fails at once, naming both the Kotlin property and the JSON
                // key.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)

                // Nullable keys need no null check.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader)
                        ?: throw unexpectedNull("ingredients", "ingredients", reader)

                3 -> user = searchResultsUserDTOAdapter.fromJson(reader)
                        ?: throw unexpectedNull("user", "user", reader)

                4 -> image = nullableImageDTOAdapter.fromJson(reader)
                5 -> bookmarked = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookmarked", "bookmarked", reader)

                6 -> publishedAt = nullableStringAdapter.fromJson(reader)
                7 -> hallOfFame = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("hallOfFame", "hall_of_fame", reader)

                8 -> story = nullableStringAdapter.fromJson(reader)
                9 -> cookingTime = nullableStringAdapter.fromJson(reader)
                10 -> {
                    valriliaCount = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("valriliaCount", "valrilia_count", reader)
                    // Clears bit 10 (0x400) because valrilia_count was given, so the constructor
                    // must not substitute its default.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> lorvibexThumbnails = listOfLorvibexThumbnailDTOAdapter.fromJson(reader)
                        ?: throw unexpectedNull("lorvibexThumbnails", "lorvibex_thumbnails",
                        reader)

                12 -> serving = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including any nested object or array, so parsing
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Missing required keys are only detected below, after the whole object has been consumed.
        reader.endObject()
        // This holds only when valrilia_count was present. Every argument is then known, so the
        // plain constructor is called without reflection.
        if (mask0 == 0xfffffbff.toInt()) {
            // The required-key checks run in parameter order, so if several keys are absent, the
            // first one in this order is the one reported.
            return SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title,
                ingredients = ingredients ?: throw missingProperty("ingredients", "ingredients",
                reader),
                user = user ?: throw missingProperty("user", "user", reader),
                image = image,
                bookmarked = bookmarked ?: throw missingProperty("bookmarked", "bookmarked",
                reader),
                publishedAt = publishedAt,
                hallOfFame = hallOfFame ?: throw missingProperty("hallOfFame", "hall_of_fame", reader),
                story = story,
                cookingTime = cookingTime,
                valriliaCount = valriliaCount as Int,
                lorvibexThumbnails = lorvibexThumbnails ?: throw
                        missingProperty("lorvibexThumbnails", "lorvibex_thumbnails", reader),
                serving = serving
            )
        } else {
            // Signature: the 13 fields, then the Int mask, then the marker type that selects the
            // synthetic defaults constructor. For example, a mask0 of -1 leaves bit 10 set, so
            // valriliaCount falls back to its default.
            val localConstructor = constructorRef ?:
                    SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, List::class.java,
                    SearchResultsUserDTO::class.java, ImageDTO::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also {
                                // Later calls reuse the cached constructor and skip the reflective
                                // lookup.
                                constructorRef = it
                            }
            // mask0 can only be -1 or 0xfffffbff, so this branch runs exactly when valrilia_count
            // was absent. The arguments must match the lookup's parameter types in order, with
            // null filling the marker slot.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title,
                ingredients ?: throw missingProperty("ingredients", "ingredients", reader),
                user ?: throw missingProperty("user", "user", reader),
                image,
                bookmarked ?: throw missingProperty("bookmarked", "bookmarked",  reader),
                publishedAt,
                hallOfFame ?: throw missingProperty("hallOfFame", "hall_of_fame", reader),
                story,
                cookingTime,
                valriliaCount,
                lorvibexThumbnails ?: throw missingProperty("lorvibexThumbnails", "lorvibex_thumbnails", reader),
                serving,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the same keys that options reads, in the same order, so the output of this method
     * parses back through fromJson.
     */
    override fun toJson(writer: JsonWriter,
            value_: SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO?) {
        // Non-null adapters below rely on the Kotlin types of the properties, so only the object
        // itself needs this check.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("ingredients")
        listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
        writer.name("user")
        searchResultsUserDTOAdapter.toJson(writer, value_.user)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("bookmarked")
        booleanAdapter.toJson(writer, value_.bookmarked)
        writer.name("published_at")
        nullableStringAdapter.toJson(writer, value_.publishedAt)
        writer.name("hall_of_fame")
        booleanAdapter.toJson(writer, value_.hallOfFame)
        writer.name("story")
        nullableStringAdapter.toJson(writer, value_.story)
        writer.name("cooking_time")
        nullableStringAdapter.toJson(writer, value_.cookingTime)
        // Always written, even when it holds the default, so reading this output back clears bit
        // 10 and takes the plain constructor path.
        writer.name("valrilia_count")
        intAdapter.toJson(writer, value_.valriliaCount)
        writer.name("lorvibex_thumbnails")
        listOfLorvibexThumbnailDTOAdapter.toJson(writer, value_.lorvibexThumbnails)
        writer.name("serving")
        nullableStringAdapter.toJson(writer, value_.serving)
        writer.endObject()
    }

    /**
     * 74 is the exact length of the result: 21 characters for the prefix, 52 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO").append(')')
    }
}
