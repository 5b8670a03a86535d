/*
 * Converts DeliciousWayDTO to and from JSON with Moshi. fromJson stores each recognised key in a
 * nullable local as it scans and skips unknown keys. It checks required fields only once the
 * object is closed, so key order does not matter. toJson writes the four keys in a fixed order
 * through the same two adapters, which are built once per adapter instance.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliciousWayDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeliciousWayDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query", "delicious_way", "recommended_query", "image")

    /**
     * One non-null string adapter serves query, delicious_way and recommended_query, and each
     * branch names its own field when a null is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): DeliciousWayDTO {
        var query: String? = null
        var deliciousWay: String? = null
        var recommendedQuery: String? = null
        var image: ImageDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                1 -> deliciousWay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliciousWay", "delicious_way", reader)
                2 -> recommendedQuery = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendedQuery", "recommended_query", reader)
                // Image is the only nullable field, so both a JSON null and an absent key leave it
                // null without error.
                3 -> image = nullableImageDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeliciousWayDTO(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                deliciousWay = deliciousWay ?: throw Util.missingProperty("deliciousWay", "delicious_way", reader),
                recommendedQuery = recommendedQuery
                        ?: throw Util.missingProperty("recommendedQuery", "recommended_query", reader),
                image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliciousWayDTO?) {
        if (value_ == null) {
            // Null input is refused here, so writing a nullable DeliciousWayDTO requires wrapping
            // the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("delicious_way")
        stringAdapter.toJson(writer, value_.deliciousWay)
        writer.name("recommended_query")
        stringAdapter.toJson(writer, value_.recommendedQuery)
        writer.name("image")
        // Whether a null image is written as null or omitted follows the writer's serializeNulls
        // setting.
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeliciousWayDTO)"
}
