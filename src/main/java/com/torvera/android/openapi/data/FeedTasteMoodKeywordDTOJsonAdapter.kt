/*
 * Converts FeedTasteMoodKeywordDTO to and from JSON with Moshi, following the same steps as the
 * carousel adapter but for five keys. It looks up its child adapters once, at construction.
 * fromJson gathers fields into nullable locals, skips unknown keys and builds the object only
 * after the closing brace. image is the only field that may be null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedTasteMoodKeywordDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedTasteMoodKeywordDTO>() {

    /**
     * These positions match the when branches in fromJson: "image" is index 3 and "query" is index
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "type",
        "name",
        "image",
        "query")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Typed as nullable so that a JSON null for image is stored as null instead of raising an
     * error, unlike the other fields.
     */
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    /**
     * If a key repeats, its later value overwrites the earlier one. An explicit null on any key
     * except image throws unexpectedNull immediately.
     */
    override fun fromJson(reader: JsonReader): FeedTasteMoodKeywordDTO {
        var id: Long? = null
        var type: String? = null
        var name: String? = null
        var image: ImageDTO? = null
        var query: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    // There is no null check here. Both an explicit null and a missing image key
                    // leave image null, and the constructor accepts that.
                    image = nullableImageDTOAdapter.fromJson(reader)
                }
                4 -> {
                    query = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("query", "query", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only image skips the missingProperty check, because its constructor parameter is
        // nullable.
        return FeedTasteMoodKeywordDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                image = image,
                query = query ?: throw Util.missingProperty("query", "query", reader)
        )
    }

    /**
     * Writes the five keys in the same order as options, and a null value throws instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FeedTasteMoodKeywordDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    /**
     * The capacity 45 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 23 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FeedTasteMoodKeywordDTO").append(')')
    }
}
