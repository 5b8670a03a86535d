/*
 * Converts SearchHistoryDTO to and from JSON and maps the snake_case keys occurred_at and
 * new_recipes_count to their Kotlin properties. fromJson gathers values into nullable locals while
 * it scans keys in any order. Only after endObject does it check that type, keyword and occurredAt
 * were present. toJson writes all five keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchHistoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHistoryDTO>() {
    /**
     * selectName returns the index in this list, and the when branches in fromJson rely on that
     * index.
     */
    private val options: Options = Options.of("type", "keyword", "occurred_at", "image",
            "new_recipes_count")

    private val typeAdapter: JsonAdapter<SearchHistoryDTO.Type> =
            moshi.adapter(SearchHistoryDTO.Type::class.java, emptySet(), "type")

    /**
     * One adapter serves both required strings, keyword and occurredAt.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "keyword")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
            moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "newRecipesCount")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SearchHistoryDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHistoryDTO {
        reader.beginObject()
        var type: SearchHistoryDTO.Type? = null
        var keyword: String? = null
        var occurredAt: String? = null
        var image: ImageDTO? = null
        var newRecipesCount: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The type adapter accepts only "search/search_history", and a JSON null here
                // throws unexpectedNull immediately.
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> keyword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("keyword",
                        "keyword", reader)
                2 -> occurredAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "occurredAt", "occurred_at", reader)
                3 -> image = nullableImageDTOAdapter.fromJson(reader)
                // Read as a string. Moshi's nextString also accepts a JSON number and returns 3 as
                // "3".
                4 -> newRecipesCount = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type": "search/search_history", "keyword": "egg", "occurred_at": "x"} builds
        // an entry with null image and newRecipesCount. If "keyword" is dropped, missingProperty
        // throws here instead.
        return SearchHistoryDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                keyword = keyword ?: throw missingProperty("keyword", "keyword", reader),
                occurredAt = occurredAt ?: throw missingProperty("occurredAt", "occurred_at", reader),
                image = image,
                newRecipesCount = newRecipesCount
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchHistoryDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("occurred_at")
        stringAdapter.toJson(writer, value.occurredAt)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("new_recipes_count")
        // A null count is written as null or has its name omitted, depending on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.newRecipesCount)
        writer.endObject()
    }
}
