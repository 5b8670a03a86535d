/*
 * Converts FeedFridgeIngredientDTO to and from a JSON object with the keys id, type, name and
 * image. Reading stores each field in a nullable local and builds the DTO only after the object
 * closes, so all four keys must be present and non-null. Writing emits the four keys in a fixed
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.io.IOException

internal class FeedFridgeIngredientDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedFridgeIngredientDTO>() {
    /**
     * The position of each key is the index selectName returns, and fromJson's branches 0 to 3
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "image")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This one String adapter serves both the type and the name properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): FeedFridgeIngredientDTO {
        var id: Long? = null
        var type: String? = null
        var name: String? = null
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null fails here through unexpectedNull, while an
                    // absent key fails later through missingProperty.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                }
                -1 -> {
                    // -1 means no listed key matched, so the name and its whole value, even a
                    // nested object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedFridgeIngredientDTO(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FeedFridgeIngredientDTO?) {
        // Nullable values must be written through a nullSafe wrapper instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            // The capacity of 45 is the exact length: 21 for the prefix, 23 for the class name and
            // 1 for the parenthesis.
            append("GeneratedJsonAdapter(").append("FeedFridgeIngredientDTO").append(')')
        }
}
