/*
 * Converts RecipeCategoryDTO to and from a JSON object with Moshi. The constructor looks up one
 * sub-adapter per property type from the given Moshi and reuses them on every call. fromJson walks
 * the object key by key, hands each known key to its sub-adapter and keeps the value in a nullable
 * local. It builds the DTO only after the object is closed. toJson writes the three keys in a
 * fixed order: type, id, name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeCategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCategoryDTO>() {

    /**
     * selectName returns a key's index in this list, or -1 for any other key, so this order must
     * match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name")

    private val typeAdapter: JsonAdapter<RecipeCategoryDTO.Type> =
            moshi.adapter(RecipeCategoryDTO.Type::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RecipeCategoryDTO {
        // Locals stay null until their key is seen; if a key appears twice, the later value wins.
        var type: RecipeCategoryDTO.Type? = null
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, which is a separate
                    // error from a key that never appears.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to reach the next key. For example,
                    // {"type":"recipe_category","id":3,"name":"Soups","extra":1} drops extra and
                    // yields RecipeCategoryDTO(RECIPE_CATEGORY, 3, "Soups").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared raises missingProperty only here, after the whole
        // object is read. A body without id therefore fails even when type and name are valid.
        return RecipeCategoryDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCategoryDTO?) {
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
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact length of the text: 21 for the prefix, 17 for the class
        // name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("RecipeCategoryDTO").append(')')
        }
    }
}
