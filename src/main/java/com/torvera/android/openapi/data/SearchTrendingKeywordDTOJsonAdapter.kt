/*
 * Reads and writes SearchTrendingKeywordDTO as a JSON object with the keys type, keyword, rank,
 * last_rank and image. fromJson reads the object once and hands each known key's value to that
 * field's adapter. It builds the DTO only after endObject. toJson writes the same five keys in a
 * fixed order. type, keyword and rank are required and non-null, while last_rank and image may be
 * null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SearchTrendingKeywordDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchTrendingKeywordDTO>() {
    /**
     * The order of these keys must match the indices 0 to 4 in fromJson's when branches, so
     * reordering one without the other sends values to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "keyword",
            "rank",
            "last_rank",
            "image",
        )
    private val typeAdapter: JsonAdapter<SearchTrendingKeywordDTO.Type> =
        moshi.adapter(
            SearchTrendingKeywordDTO.Type::class.java,
            emptySet(),
            "type",
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyword")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")
    /**
     * Uses the boxed Integer type, so a JSON null gives null instead of failing as intAdapter
     * would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "lastRank")
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): SearchTrendingKeywordDTO {
        reader.beginObject()
        var type: SearchTrendingKeywordDTO.Type? = null
        var keyword: String? = null
        var rank: Int? = null
        var lastRank: Int? = null
        var image: ImageDTO? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here at once. A duplicate key
                // overwrites the earlier value.
                0 ->
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)

                1 ->
                    keyword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("keyword", "keyword", reader)

                2 ->
                    rank = intAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank", reader)

                3 -> lastRank = nullableIntAdapter.fromJson(reader)
                4 -> image = nullableImageDTOAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for an unknown key, so both the name and its value
                    // are skipped; for example, an extra "score": 3 is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent required key can only be detected after the loop, so missingProperty is thrown
        // here, while an absent last_rank or image stays null.
        return SearchTrendingKeywordDTO(
            type = type ?: throw missingProperty("type", "type", reader),
            keyword = keyword ?: throw missingProperty("keyword", "keyword", reader),
            rank = rank ?: throw missingProperty("rank", "rank", reader),
            lastRank = lastRank,
            image = image,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchTrendingKeywordDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("last_rank")
        // For a null lastRank or image, the writer's serializeNulls setting decides whether null
        // is written or the name is dropped.
        nullableIntAdapter.toJson(writer, value_.lastRank)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchTrendingKeywordDTO)"
}
