/*
 * Converts FeedRecommendedCollectionItemDTO to and from JSON using the keys type, id, name, image
 * and search_keyword. fromJson collects values in local variables while scanning keys in any
 * order. It then requires type, id, name and searchKeyword, and lets image be absent or null.
 * toJson writes all five keys in a fixed order with the same adapters.
 */
package com.torvera.android.openapi.data

import com.torvera.android.openapi.data.FeedRecommendedCollectionItemDTO.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeedRecommendedCollectionItemDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<FeedRecommendedCollectionItemDTO>() {

    private val options = JsonReader.Options.of("type", "id", "name", "image", "search_keyword")
    
    /**
     * Reads the nested Type enum, so the type key accepts only the one string that enum declares.
     */
    private val typeAdapter: JsonAdapter<Type> =
            moshi.adapter<Type>(Type::class.java, emptySet(), "type")

    /**
     * id is an Int here, so a JSON number outside the Int range fails when read, unlike the Long
     * id of FeedRecommendedCollectionDTO.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Shared by name and searchKeyword.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
            moshi.adapter<ImageDTO?>(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): FeedRecommendedCollectionItemDTO {
        var type: Type? = null
        var id: Int? = null
        var name: String? = null
        var image: ImageDTO? = null
        var searchKeyword: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type, id, name or search_keyword fails at once via
                // unexpectedNull, while image accepts null; a repeated key keeps its last value.
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                3 -> image = nullableImageDTOAdapter.fromJson(reader)
                4 -> searchKeyword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchKeyword",
                        "search_keyword", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and its value moves past unknown keys without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys fail here, after the whole object is read; the error for
        // searchKeyword names both the property and its JSON key search_keyword.
        return FeedRecommendedCollectionItemDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                image = image,
                searchKeyword = searchKeyword ?: throw missingProperty("searchKeyword", "search_keyword",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedRecommendedCollectionItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // For a null image, the writer's serializeNulls setting decides whether the image pair is
        // emitted.
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("search_keyword")
        stringAdapter.toJson(writer, value_.searchKeyword)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 54 fits the 21-character prefix, the 32-character class name and the closing
        // parenthesis.
        return StringBuilder(54)
                .append("GeneratedJsonAdapter(").append("FeedRecommendedCollectionItemDTO")
                .append(')').toString()
    }
}
