/*
 * Converts between JSON objects and LibraryRecipeDTO with Moshi, using delegate adapters that are
 * looked up once when the adapter is built. fromJson matches each key to its position in options,
 * stores the decoded value in a local, and throws on null for non-nullable properties. A bitmask
 * records whether valrilia_count and my_valrilia_count appeared. When both appeared, the DTO is
 * built directly; otherwise a Kotlin defaults constructor, found by reflection and cached in
 * constructorRef, receives the mask so the absent counts take their declared defaults. toJson
 * writes all properties under their snake_case keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Unchecked casts arise from the reflective constructor and the parameterized list adapters.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class LibraryRecipeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryRecipeDTO>() {
    /**
     * The position of each name is the index that selectName returns in fromJson, so reordering
     * this list means renumbering the when branches and the mask bits 16 and 17.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "image", "author", "valrilia", "created_at", "updated_at",
        "visited_at", "published_at", "authored_at", "saved_at", "cooked_at", "cooksnapped_at",
        "story", "cooking_time", "ingredients", "valrilia_count", "my_valrilia_count",
        "serving", "hall_of_fame", "image_vertical_offset", "image_horizontal_offset", "premium"
    )

    /**
     * One primitive int adapter serves id, valrilia_count and my_valrilia_count. The last argument
     * only names the property in Moshi's lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id"
    )

    /**
     * Shared by title and every optional string field. A JSON null decodes to Kotlin null here
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(
        ImageDTO::class.java, emptySet(), "image"
    )

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> = moshi.adapter(
        UserThumbnailDTO::class.java, emptySet(), "author"
    )

    private val listOfLorvibexThumbnailDTOAdapter: JsonAdapter<List<LorvibexThumbnailDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LorvibexThumbnailDTO::class.java),
        emptySet(),
        "valrilia"
    )

    /**
     * Used only for created_at and updated_at, which fromJson requires to be non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "createdAt"
    )

    private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
        emptySet(),
        "ingredients"
    )

    /**
     * Shared by hall_of_fame and premium. Both must be present and non-null when decoding.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "hallOfFame"
    )

    /**
     * Uses the boxed Float type so that both image offsets can be null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(), "imageVerticalOffset"
    )

    /**
     * Caches the reflective constructor lookup so it runs at most once per adapter in the common
     * case. Volatile makes a stored value visible across threads, but two first calls that overlap
     * may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LibraryRecipeDTO>? = null

    /**
     * Each key overwrites its local, so a duplicated key keeps its last value. Required properties
     * that are missing are detected only after endObject, when the locals are checked.
     */
    override fun fromJson(reader: JsonReader): LibraryRecipeDTO {
        // Starts with all 32 bits set. Bits 16 and 17 are cleared when the two count fields are
        // read, and no other bit is ever changed.
        var mask = -1
        var id: Int? = null
        var title: String? = null
        var image: ImageDTO? = null
        var author: UserThumbnailDTO? = null
        var valrilia: List<LorvibexThumbnailDTO>? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var visitedAt: String? = null
        var publishedAt: String? = null
        var authoredAt: String? = null
        var savedAt: String? = null
        var cookedAt: String? = null
        var cooksnappedAt: String? = null
        var story: String? = null
        var cookingTime: String? = null
        var ingredients: List<IngredientDTO>? = null
        // Primitive locals with placeholder zeros. Whether they were really read is tracked only
        // through the mask, not by null.
        var valriliaCount: Int = 0
        var myValriliaCount: Int = 0
        var serving: String? = null
        // Non-nullable in the DTO but held as nullable here, so null can mean "key not seen" until
        // the final checks.
        var hallOfFame: Boolean? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var premium: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not listed in options yields -1, and that branch skips both its name and its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required property throws at once through unexpectedNull.
                    // An absent key is reported later through missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> author = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "author", "author", reader
                )
                4 -> valrilia = listOfLorvibexThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "valrilia", "valrilia", reader
                )
                5 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt", "created_at", reader
                )
                6 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt", "updated_at", reader
                )
                7 -> visitedAt = nullableStringAdapter.fromJson(reader)
                8 -> publishedAt = nullableStringAdapter.fromJson(reader)
                9 -> authoredAt = nullableStringAdapter.fromJson(reader)
                10 -> savedAt = nullableStringAdapter.fromJson(reader)
                11 -> cookedAt = nullableStringAdapter.fromJson(reader)
                12 -> cooksnappedAt = nullableStringAdapter.fromJson(reader)
                13 -> story = nullableStringAdapter.fromJson(reader)
                14 -> cookingTime = nullableStringAdapter.fromJson(reader)
                15 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ingredients", "ingredients", reader
                )
                16 -> {
                    valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "valriliaCount", "valrilia_count", reader
                    )
                    // Clears bit 16, which is 65536, to mark valrilia_count as present.
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    myValriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "myValriliaCount", "my_valrilia_count", reader
                    )
                    // Clears bit 17, which is 131072, to mark my_valrilia_count as present.
                    mask = mask and (1 shl 17).inv()
                }
                18 -> serving = nullableStringAdapter.fromJson(reader)
                19 -> hallOfFame = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hallOfFame", "hall_of_fame", reader
                )
                20 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                21 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                22 -> premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "premium", "premium", reader
                )
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be fully consumed before the DTO is built, so trailing unknown keys are
        // skipped first.
        reader.endObject()

        // -196609 is -1 with bits 16 and 17 cleared (-1 - 65536 - 131072), which means both counts
        // were read. In that case every argument is known and the primary constructor is used
        // without reflection.
        if (mask == -196609) {
            return LibraryRecipeDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                image = image,
                author = author ?: throw Util.missingProperty("author", "author", reader),
                valrilia = valrilia ?: throw Util.missingProperty("valrilia", "valrilia", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                visitedAt = visitedAt,
                publishedAt = publishedAt,
                authoredAt = authoredAt,
                savedAt = savedAt,
                cookedAt = cookedAt,
                cooksnappedAt = cooksnappedAt,
                story = story,
                cookingTime = cookingTime,
                ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
                valriliaCount = valriliaCount,
                myValriliaCount = myValriliaCount,
                serving = serving,
                hallOfFame = hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame", reader),
                imageVerticalOffset = imageVerticalOffset,
                imageHorizontalOffset = imageHorizontalOffset,
                premium = premium ?: throw Util.missingProperty("premium", "premium", reader)
            )
        }
        // Some defaulted properties were absent: use the synthetic defaults constructor with the mask
        val currentConstructor = constructorRef ?: LibraryRecipeDTO::class.java.getDeclaredConstructor(
            java.lang.Integer.TYPE, String::class.java, ImageDTO::class.java, UserThumbnailDTO::class.java,
            List::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            Integer.TYPE, Integer.TYPE, String::class.java, java.lang.Boolean.TYPE,
            java.lang.Float::class.java, java.lang.Float::class.java, java.lang.Boolean.TYPE,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The argument order must match the getDeclaredConstructor parameter list exactly. The
        // trailing mask tells Kotlin which parameters take their defaults, and the final null
        // fills the marker slot. For example, if only valrilia_count is missing, the mask is -1 -
        // 131072 = -131073. Bit 16 is still set, so valriliaCount takes its default, while the
        // read myValriliaCount is passed through.
        return currentConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            image,
            author ?: throw Util.missingProperty("author", "author", reader),
            valrilia ?: throw Util.missingProperty("valrilia", "valrilia", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            visitedAt,
            publishedAt,
            authoredAt,
            savedAt,
            cookedAt,
            cooksnappedAt,
            story,
            cookingTime,
            ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
            valriliaCount,
            myValriliaCount,
            serving,
            hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame", reader),
            imageVerticalOffset,
            imageHorizontalOffset,
            premium ?: throw Util.missingProperty("premium", "premium", reader),
            mask,
            null
        )
    }

    /**
     * Rejects a null value instead of writing JSON null. Callers who need nulls must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LibraryRecipeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including nullable ones, in the same key order as options.
        // Each delegate adapter decides how its own value, or a null, is written.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("author")
        userThumbnailDTOAdapter.toJson(writer, value_.author)
        writer.name("valrilia")
        listOfLorvibexThumbnailDTOAdapter.toJson(writer, value_.valrilia)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("visited_at")
        nullableStringAdapter.toJson(writer, value_.visitedAt)
        writer.name("published_at")
        nullableStringAdapter.toJson(writer, value_.publishedAt)
        writer.name("authored_at")
        nullableStringAdapter.toJson(writer, value_.authoredAt)
        writer.name("saved_at")
        nullableStringAdapter.toJson(writer, value_.savedAt)
        writer.name("cooked_at")
        nullableStringAdapter.toJson(writer, value_.cookedAt)
        writer.name("cooksnapped_at")
        nullableStringAdapter.toJson(writer, value_.cooksnappedAt)
        writer.name("story")
        nullableStringAdapter.toJson(writer, value_.story)
        writer.name("cooking_time")
        nullableStringAdapter.toJson(writer, value_.cookingTime)
        writer.name("ingredients")
        listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
        writer.name("valrilia_count")
        intAdapter.toJson(writer, value_.valriliaCount)
        writer.name("my_valrilia_count")
        intAdapter.toJson(writer, value_.myValriliaCount)
        writer.name("serving")
        nullableStringAdapter.toJson(writer, value_.serving)
        writer.name("hall_of_fame")
        booleanAdapter.toJson(writer, value_.hallOfFame)
        writer.name("image_vertical_offset")
        nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
        writer.name("image_horizontal_offset")
        nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
        writer.name("premium")
        // premium is written last, followed by closing the object that beginObject opened.
        booleanAdapter.toJson(writer, value_.premium)
        writer.endObject()
    }

    /**
     * Identifies this adapter and its target type when the adapter is printed, for example in
     * Moshi error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LibraryRecipeDTO)"
}
