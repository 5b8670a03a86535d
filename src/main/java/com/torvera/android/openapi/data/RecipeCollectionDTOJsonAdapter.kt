/*
 * Reads and writes RecipeCollectionDTO as a JSON object with five required keys: type, id, name,
 * entries_count and collection_type. fromJson walks the object key by key into nullable locals and
 * constructs the DTO once the object ends, so the order of keys in the input does not matter.
 * toJson always writes the five keys in one fixed order. The enum, Int and String adapters are
 * obtained from Moshi when this adapter is built and are reused for every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeCollectionDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecipeCollectionDTO>() {
    override fun toJson(
        writer: JsonWriter,
        value_: RecipeCollectionDTO?,
    ) {
        // Null input throws here; only a nullSafe() wrapper lets null through as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("entries_count")
        intAdapter.toJson(writer, value_.entriesCount)
        writer.name("collection_type")
        stringAdapter.toJson(writer, value_.collectionType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RecipeCollectionDTO {
        var type: RecipeCollectionDTO.Type? = null
        var id: Int? = null
        var name: String? = null
        var entriesCount: Int? = null
        var collectionType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Case numbers index into options, so reordering either the options list or these
            // branches would send values to the wrong field. Unknown keys return -1 and are
            // skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // type is decoded by the enum adapter, which maps the JSON string through the
                // @Json name on each Type constant.
                0 -> {
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                2 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                // id and entries_count share one Int adapter. A null value for either throws
                // immediately, while a repeated key just overwrites the earlier value.
                3 -> {
                    entriesCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "entriesCount",
                            "entries_count",
                            reader,
                        )
                }

                4 -> {
                    collectionType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "collectionType",
                            "collection_type",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Keys are checked in argument order, and the first one absent throws, naming both the
        // Kotlin and the JSON name. For example, an object lacking only collection_type fails on
        // that field after the other four have been read.
        return RecipeCollectionDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            entriesCount =
                entriesCount ?: throw Util.missingProperty(
                    "entriesCount",
                    "entries_count",
                    reader,
                ),
            collectionType =
                collectionType ?: throw Util.missingProperty(
                    "collectionType",
                    "collection_type",
                    reader,
                ),
        )
    }

    /**
     * 41 is the exact result length: 21 characters of prefix, 19 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RecipeCollectionDTO").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "id",
            "name",
            "entries_count",
            "collection_type",
        )

    private val typeAdapter: JsonAdapter<RecipeCollectionDTO.Type> =
        moshi.adapter(
            RecipeCollectionDTO.Type::class.java,
            emptySet(),
            "type",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )
}
