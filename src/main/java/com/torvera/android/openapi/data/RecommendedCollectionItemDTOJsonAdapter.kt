/*
 * Converts a recommended collection item between a JSON object and its DTO. fromJson collects each
 * of the seven keys into a nullable local and hands each value to a per-type adapter obtained from
 * Moshi when the adapter is built. It then checks that the five required keys were seen before it
 * builds the DTO. description and image may be absent or null. toJson writes all seven keys in a
 * fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RecommendedCollectionItemDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendedCollectionItemDTO>() {

    /**
     * Position in this list is the index selectName returns for branches 0 through 6, so
     * reordering the list without the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "name",
        "description",
        "image",
        "search_keyword",
        "recipes"
    )

    private val typeAdapter: JsonAdapter<RecommendedCollectionItemDTO.Type> =
        moshi.adapter(RecommendedCollectionItemDTO.Type::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by both the "name" and "search_keyword" values.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This is the same String type as stringAdapter, but fromJson adds no null check for it, so a
     * JSON null passes through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RecipeDTO::class.java),
            emptySet(),
            "recipes"
        )

    override fun fromJson(reader: JsonReader): RecommendedCollectionItemDTO {
        var type: RecommendedCollectionItemDTO.Type? = null
        var id: Int? = null
        var name: String? = null
        var description: String? = null // nullable field
        var image: ImageDTO? = null // nullable field
        var searchKeyword: String? = null
        var recipes: List<RecipeDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required key throws at once on an explicit JSON null. The error names both
                // the Kotlin property and its JSON key, for example searchKeyword and
                // search_keyword.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // There is no null check here, so a JSON null and a missing key both leave
                // description null. The same holds for image on the next branch.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> image = nullableImageDTOAdapter.fromJson(reader)
                5 -> searchKeyword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("searchKeyword", "search_keyword", reader)
                6 -> recipes = listOfRecipeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipes", "recipes", reader)
                -1 -> {
                    // Any key not in options, such as a "subtitle" key, is skipped with its value,
                    // so unexpected fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null here can only mean the key never appeared, because present nulls already threw
        // inside the loop. The checks run in this order, so the first missing key is the one
        // reported.
        if (type == null) throw Util.missingProperty("type", "type", reader)
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (searchKeyword == null) throw Util.missingProperty("searchKeyword", "search_keyword", reader)
        if (recipes == null) throw Util.missingProperty("recipes", "recipes", reader)

        // Each non-null assertion holds because the checks above threw for every required local
        // that was still null.
        return RecommendedCollectionItemDTO(
            type = type!!,
            id = id!!,
            name = name!!,
            description = description,
            image = image,
            searchKeyword = searchKeyword!!,
            recipes = recipes!!
        )
    }

    /**
     * A null value is refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RecommendedCollectionItemDTO?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)

        writer.name("search_keyword")
        stringAdapter.toJson(writer, value.searchKeyword)

        writer.name("recipes")
        listOfRecipeDTOAdapter.toJson(writer, value.recipes)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendedCollectionItemDTO)"
}
