/*
 * Converts between JSON objects and SearchResultsLibraryRecipesItemDTO with Moshi, mapping
 * snake_case keys to constructor parameters. fromJson reads each known key into a local variable
 * through a delegate adapter for its type and skips unknown keys. After the object ends, it checks
 * the required fields. A bit mask records whether valrilia_count appeared: if it did, the primary
 * constructor is called directly, otherwise a defaults constructor found by reflection and cached
 * in constructorRef builds the object. toJson writes all twenty keys in a fixed order with the
 * same delegate adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class SearchResultsLibraryRecipesItemDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultsLibraryRecipesItemDTO>() {
    /**
     * selectName returns a matched key's position in this list, so index 0 is id and 19 is
     * image_horizontal_offset. The when branches in fromJson depend on this exact order, so
     * inserting or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "image", "author", "created_at", "cooked_at", "updated_at", "visited_at",
        "published_at", "authored_at", "saved_at", "cooksnapped_at", "story", "cooking_time",
        "ingredients", "valrilia_count", "serving", "hall_of_fame", "image_vertical_offset",
        "image_horizontal_offset"
    )

    /**
     * Also reused for valrilia_count. Int::class.java is the primitive int, so neither property
     * can take a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    /**
     * Shared by title and every other optional string field; a JSON null here becomes a Kotlin
     * null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * Nullable, so an image that is null or absent stays null in the result.
     */
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(
        ImageDTO::class.java,
        emptySet(), "image"
    )

    /**
     * Typed non-null, but fromJson still checks its result and turns a JSON null author into an
     * unexpectedNull error.
     */
    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> = moshi.adapter(
        UserThumbnailDTO::class.java,
        emptySet(), "author"
    )

    /**
     * Also used for updated_at. fromJson null-checks its result so that an explicit JSON null
     * reports the JSON key name in the error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "createdAt"
    )

    /**
     * Built from the parameterized type List<IngredientDTO>, so each element is decoded through
     * IngredientDTO's adapter.
     */
    private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            IngredientDTO::class.java
        ), emptySet(), "ingredients"
    )

    /**
     * Primitive boolean lookup for hall_of_fame; the caller rejects a null result.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "hallOfFame"
    )

    /**
     * javaObjectType requests the boxed java.lang.Float, so both image offsets accept JSON null,
     * unlike the primitive int adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "imageVerticalOffset"
    )

    @Volatile
    private var constructorRef: Constructor<SearchResultsLibraryRecipesItemDTO>? = null

    /**
     * A key that appears twice keeps its last value. An explicit null on a required field fails at
     * once with unexpectedNull, while a missing required field fails after the loop with
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): SearchResultsLibraryRecipesItemDTO? {
        var id: Int? = null
        var title: String? = null
        var image: ImageDTO? = null
        var author: UserThumbnailDTO? = null
        var createdAt: String? = null
        var cookedAt: String? = null
        var updatedAt: String? = null
        var visitedAt: String? = null
        var publishedAt: String? = null
        var authoredAt: String? = null
        var savedAt: String? = null
        var cooksnappedAt: String? = null
        var story: String? = null
        var cookingTime: String? = null
        var ingredients: List<IngredientDTO>? = null
        var serving: String? = null
        var hallOfFame: Boolean? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        // Each bit set in mask0 marks a constructor parameter left to its default. All bits start
        // set, and only bit 15, for valrilia_count, is ever cleared.
        var mask0 = -1
        // Placeholder that gives the args array a non-null int. When bit 15 stays set, the
        // defaults constructor supplies the value and ignores this 0.
        var valriliaCount: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values, whatever
                    // shape those values have, so they cause no error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id", reader
                        )
                    }
                }

                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> {
                    author = userThumbnailDTOAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull(
                            "author", "author",
                            reader
                        )
                    }
                }

                4 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull(
                            "createdAt",
                            "created_at", reader
                        )
                    }
                }

                5 -> cookedAt = nullableStringAdapter.fromJson(reader)
                6 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull(
                            "updatedAt",
                            "updated_at", reader
                        )
                    }
                }

                7 -> visitedAt = nullableStringAdapter.fromJson(reader)
                8 -> publishedAt = nullableStringAdapter.fromJson(reader)
                9 -> authoredAt = nullableStringAdapter.fromJson(reader)
                10 -> savedAt = nullableStringAdapter.fromJson(reader)
                11 -> cooksnappedAt = nullableStringAdapter.fromJson(reader)
                12 -> story = nullableStringAdapter.fromJson(reader)
                13 -> cookingTime = nullableStringAdapter.fromJson(reader)
                14 -> {
                    ingredients = listOfIngredientDTOAdapter.fromJson(reader)
                    if (ingredients == null) {
                        throw Util.unexpectedNull(
                            "ingredients", "ingredients",
                            reader
                        )
                    }
                }

                15 -> {
                    valriliaCount = intAdapter.fromJson(reader)
                    if (valriliaCount == null) {
                        throw Util.unexpectedNull(
                            "valriliaCount", "valrilia_count",
                            reader
                        )
                    }

                    // -32769 is the inverse of 32768 (1 shl 15), meaning every bit except bit 15.
                    // Clearing that bit tells the constructor that valrilia_count was given and
                    // needs no default.
                    mask0 = mask0 and -32769
                }

                16 -> serving = nullableStringAdapter.fromJson(reader)
                17 -> {
                    hallOfFame = booleanAdapter.fromJson(reader)
                    if (hallOfFame == null) {
                        throw Util.unexpectedNull(
                            "hallOfFame",
                            "hall_of_fame", reader
                        )
                    }
                }

                18 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                19 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // valrilia_count was present, so no default value is needed
        if (mask0 == -32769) {
            // Required fields are checked in parameter order, so when several are missing only the
            // first in this chain is reported.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (author == null) {
                throw Util.missingProperty("author", "author", reader)
            } else if (createdAt == null) {
                throw Util.missingProperty(
                    "createdAt", "created_at",
                    reader
                )
            } else if (updatedAt == null) {
                throw Util.missingProperty(
                    "updatedAt", "updated_at",
                    reader
                )
            } else if (ingredients == null) {
                throw Util.missingProperty(
                    "ingredients",
                    "ingredients", reader
                )
            } else if (hallOfFame == null) {
                throw Util.missingProperty("hallOfFame", "hall_of_fame", reader)
            } else {
                val idValue = id.toInt()
                return SearchResultsLibraryRecipesItemDTO(
                    idValue,
                    title,
                    image,
                    author,
                    createdAt,
                    cookedAt,
                    updatedAt,
                    visitedAt,
                    publishedAt,
                    authoredAt,
                    savedAt,
                    cooksnappedAt,
                    story,
                    cookingTime,
                    ingredients,
                    valriliaCount as Int,
                    serving,
                    hallOfFame,
                    imageVerticalOffset,
                    imageHorizontalOffset
                )
            }
        } else {
            // Synthetic constructor that fills in defaults for the bits set in the mask
            var localConstructor: Constructor<SearchResultsLibraryRecipesItemDTO>? = constructorRef
            if (localConstructor == null) {
                // The argument types must match the constructor Kotlin generates for default
                // arguments: the twenty properties in declaration order, with Integer.TYPE and
                // Boolean.TYPE for primitives, then an Int mask and a DefaultConstructorMarker.
                // Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                localConstructor = SearchResultsLibraryRecipesItemDTO::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    String::class.java,
                    ImageDTO::class.java,
                    UserThumbnailDTO::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            }

            // 22 slots: the 20 property values, the mask at index 20 and the marker at index 21.
            val args = arrayOfNulls<Any>(22)
            // This path bypasses the if-chain above, so the required checks are repeated here.
            // Each elvis throws as its slot is filled, so a missing id is reported before a
            // missing author.
            args[0] = id ?: throw Util.missingProperty(
                "id", "id",
                reader
            )
            args[1] = title
            args[2] = image
            args[3] = author ?: throw Util.missingProperty(
                "author", "author",
                reader
            )
            args[4] = createdAt ?: throw Util.missingProperty(
                "createdAt", "created_at",
                reader
            )
            args[5] = cookedAt
            args[6] = updatedAt ?: throw Util.missingProperty(
                "updatedAt",
                "updated_at", reader
            )
            args[7] = visitedAt
            args[8] = publishedAt
            args[9] = authoredAt
            args[10] = savedAt
            args[11] = cooksnappedAt
            args[12] = story
            args[13] = cookingTime
            args[14] = ingredients ?: throw Util.missingProperty(
                "ingredients",
                "ingredients", reader
            )
            // Still the placeholder 0 when the key was absent; bit 15 of the mask tells the
            // constructor to ignore it.
            args[15] = valriliaCount
            args[16] = serving
            args[17] = hallOfFame ?: throw Util.missingProperty(
                "hallOfFame", "hall_of_fame",
                reader
            )
            args[18] = imageVerticalOffset
            args[19] = imageHorizontalOffset
            args[20] = mask0
            // The marker slot is passed null; the marker only gives this constructor a signature
            // of its own.
            args[21] = null
            // Any exception the constructor throws reaches the caller wrapped in
            // InvocationTargetException by reflection.
            val newInstance = localConstructor.newInstance(*args)
            return newInstance
        }
    }

    /**
     * Writes the keys in the same order as options, using the delegate adapters that fromJson
     * reads with. Nullable properties are handed to the writer as null values, and the writer's
     * own settings decide whether those keys appear.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SearchResultsLibraryRecipesItemDTO?) {
        // A null value is refused instead of being written as JSON null; callers that need null
        // must use the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value.id)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value.title)
            writer.name("image")
            nullableImageDTOAdapter.toJson(writer, value.image)
            writer.name("author")
            userThumbnailDTOAdapter.toJson(writer, value.author)
            writer.name("created_at")
            stringAdapter.toJson(writer, value.createdAt)
            writer.name("cooked_at")
            nullableStringAdapter.toJson(writer, value.cookedAt)
            writer.name("updated_at")
            stringAdapter.toJson(writer, value.updatedAt)
            writer.name("visited_at")
            nullableStringAdapter.toJson(writer, value.visitedAt)
            writer.name("published_at")
            nullableStringAdapter.toJson(writer, value.publishedAt)
            writer.name("authored_at")
            nullableStringAdapter.toJson(writer, value.authoredAt)
            writer.name("saved_at")
            nullableStringAdapter.toJson(writer, value.savedAt)
            writer.name("cooksnapped_at")
            nullableStringAdapter.toJson(writer, value.cooksnappedAt)
            writer.name("story")
            nullableStringAdapter.toJson(writer, value.story)
            writer.name("cooking_time")
            nullableStringAdapter.toJson(writer, value.cookingTime)
            writer.name("ingredients")
            listOfIngredientDTOAdapter.toJson(writer, value.ingredients)
            writer.name("valrilia_count")
            intAdapter.toJson(writer, value.valriliaCount)
            writer.name("serving")
            nullableStringAdapter.toJson(writer, value.serving)
            writer.name("hall_of_fame")
            booleanAdapter.toJson(writer, value.hallOfFame)
            writer.name("image_vertical_offset")
            nullableFloatAdapter.toJson(writer, value.imageVerticalOffset)
            writer.name("image_horizontal_offset")
            nullableFloatAdapter.toJson(writer, value.imageHorizontalOffset)
            writer.endObject()
        }
    }

    /**
     * The 56 only sets the builder's initial capacity; the result is
     * GeneratedJsonAdapter(SearchResultsLibraryRecipesItemDTO).
     */
    override fun toString(): String {
        return StringBuilder(56).append("GeneratedJsonAdapter(")
            .append("SearchResultsLibraryRecipesItemDTO")
            .append(')').toString()
    }
}
