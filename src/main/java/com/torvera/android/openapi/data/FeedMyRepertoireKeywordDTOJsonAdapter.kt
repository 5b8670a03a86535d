/*
 * Converts FeedMyRepertoireKeywordDTO to and from JSON with Moshi. fromJson collects each known
 * key into a nullable local and builds the DTO after the object closes. query, occurred_at and
 * type must be present and non-null, while image may be null or absent. toJson writes all four
 * keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedMyRepertoireKeywordDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedMyRepertoireKeywordDTO>() {
    /**
     * The indices 0 to 3 returned by selectName follow this order and drive the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "image", "occurred_at", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")
    /**
     * The type is nullable ImageDTO, so a JSON null image can be stored instead of being rejected.
     */
    private val imageAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")
    private val typeAdapter: JsonAdapter<FeedMyRepertoireKeywordDTO.Type> =
        moshi.adapter(FeedMyRepertoireKeywordDTO.Type::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): FeedMyRepertoireKeywordDTO {
        var query: String? = null
        var image: ImageDTO? = null
        var occurredAt: String? = null
        var type: FeedMyRepertoireKeywordDTO.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                }
                1 -> {
                    // There is no null check here: a JSON null and a missing image key both end up
                    // as null, so the two cases cannot be told apart after parsing.
                    image = imageAdapter.fromJson(reader)
                }
                2 -> {
                    occurredAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurredAt",
                        "occurred_at", reader)
                }
                3 -> {
                    // A type string other than feeds/my_repertoire_keyword makes the enum adapter
                    // throw before this null check is reached.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        return FeedMyRepertoireKeywordDTO(
            query = query ?: throw Util.missingProperty("query", "query", reader),
            image = image,
            occurredAt = occurredAt ?: throw Util.missingProperty("occurredAt", "occurred_at", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedMyRepertoireKeywordDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("image")
        // The image key is written even when image is null, and imageAdapter decides how null is
        // rendered.
        imageAdapter.toJson(writer, value_.image)
        writer.name("occurred_at")
        stringAdapter.toJson(writer, value_.occurredAt)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48)
            .append("GeneratedJsonAdapter(").append("FeedMyRepertoireKeywordDTO").append(')').toString()
    }
}
