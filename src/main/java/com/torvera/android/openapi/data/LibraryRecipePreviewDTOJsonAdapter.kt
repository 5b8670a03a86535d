/*
 * Converts LibraryRecipePreviewDTO to and from JSON objects with Moshi's streaming reader and
 * writer. The constructor asks Moshi once for one adapter per distinct property type, and both
 * directions hand each value to those shared adapters. fromJson gathers keys into locals in
 * whatever order they arrive, then checks the required ones while building the object, and toJson
 * writes every property in a fixed key order. The adapter's fields are all vals set in the
 * constructor, so a call depends only on the reader or writer passed to it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LibraryRecipePreviewDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryRecipePreviewDTO>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting a key in the middle means renumbering every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "author",
            "created_at", "cooked_at", "updated_at", "visited_at", "published_at", "authored_at",
            "saved_at", "cooksnapped_at", "story", "cooking_time", "ingredients", "valrilia_count",
            "serving", "hall_of_fame", "image_vertical_offset", "image_horizontal_offset")

    /**
     * This adapter is shared by id and valrilia_count. A JSON null makes it return null, which
     * the callers turn into unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One adapter serves all ten optional string properties, not just title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
            moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
            moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "author")

    /**
     * This is requested for the same String type as nullableStringAdapter; created_at and
     * updated_at stay non-null only because of the throws that follow each read in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "createdAt")

    private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
            emptySet(), "ingredients")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "hallOfFame")

    /**
     * javaObjectType asks for the boxed Float rather than primitive float, matching the nullable
     * Float? properties; both image offsets share this adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "imageVerticalOffset")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LibraryRecipePreviewDTO").append(')')
    }

    /**
     * Keys may arrive in any order. Each local stays null until its key is read, and only
     * valriliaCount starts at 0.
     */
    override fun fromJson(reader: JsonReader): LibraryRecipePreviewDTO {
        // A null local means the key has not appeared yet; for a required field this is kept apart
        // from a present JSON null, which throws inside the loop rather than at construction.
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
        // This starts at 0 rather than null, so a missing valrilia_count yields 0. An explicit
        // JSON null still throws in branch 15.
        var valriliaCount: Int? = 0
        var serving: String? = null
        var hallOfFame: Boolean? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null

        reader.beginObject()
        // If a key appears twice, the later value wins, since each branch just reassigns its
        // local.
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options without consuming it, so that
            // branch must skip the name and then its value to keep the reader aligned on the next
            // key.
            when (reader.selectName(options)) {
                // A required field whose adapter yields null throws unexpectedNull at once, naming
                // both the Kotlin property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // Optional fields take whatever the adapter returns, so an absent key and an
                // explicit null both end up as null.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> author = userThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull("author", "author", reader)
                4 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "created_at", reader)
                5 -> cookedAt = nullableStringAdapter.fromJson(reader)
                6 -> updatedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt", "updated_at", reader)
                7 -> visitedAt = nullableStringAdapter.fromJson(reader)
                8 -> publishedAt = nullableStringAdapter.fromJson(reader)
                9 -> authoredAt = nullableStringAdapter.fromJson(reader)
                10 -> savedAt = nullableStringAdapter.fromJson(reader)
                11 -> cooksnappedAt = nullableStringAdapter.fromJson(reader)
                12 -> story = nullableStringAdapter.fromJson(reader)
                13 -> cookingTime = nullableStringAdapter.fromJson(reader)
                14 -> ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?: throw unexpectedNull("ingredients", "ingredients", reader)
                15 -> valriliaCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("valriliaCount", "valrilia_count", reader)
                16 -> serving = nullableStringAdapter.fromJson(reader)
                17 -> hallOfFame = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hallOfFame", "hall_of_fame", reader)
                18 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                19 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Required fields are checked only after the closing brace is consumed, so a missing key
        // is reported once the whole object has been read.
        reader.endObject()

        // A required local that is still null here means its key never appeared, which gives
        // missingProperty; for example, an object with id, author, updated_at, ingredients and
        // hall_of_fame but no created_at fails with createdAt and created_at.
        return LibraryRecipePreviewDTO(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title,
                image = image,
                author = author ?: throw missingProperty("author", "author", reader),
                createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
                cookedAt = cookedAt,
                updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
                visitedAt = visitedAt,
                publishedAt = publishedAt,
                authoredAt = authoredAt,
                savedAt = savedAt,
                cooksnappedAt = cooksnappedAt,
                story = story,
                cookingTime = cookingTime,
                ingredients = ingredients ?: throw missingProperty("ingredients", "ingredients", reader),
                valriliaCount = valriliaCount ?: 0,
                serving = serving,
                hallOfFame = hallOfFame ?: throw missingProperty("hallOfFame", "hall_of_fame", reader),
                imageVerticalOffset = imageVerticalOffset,
                imageHorizontalOffset = imageHorizontalOffset,
        )
    }

    override fun toJson(writer: JsonWriter, value: LibraryRecipePreviewDTO?) {
        // The adapter does not accept a null DTO itself; a nullSafe() wrapper writes a JSON null
        // instead of reaching this check.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in the same order as options, one per property, through the same shared
        // adapters used for reading; whether a null value is emitted as key:null or dropped
        // depends on the writer's serializeNulls setting.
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

        // valriliaCount is always written, including 0, so reading this output back never relies
        // on the missing-key default.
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
