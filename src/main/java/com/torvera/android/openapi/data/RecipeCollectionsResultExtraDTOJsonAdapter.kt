/*
 * Converts between RecipeCollectionsResultExtraDTO and a JSON object with total_count and links
 * keys. fromJson reads keys in any order into nullable locals, passing each value to an adapter
 * taken from Moshi at construction, and builds the DTO once the object closes. toJson writes both
 * keys in a fixed order, and both are required when reading.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeCollectionsResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeCollectionsResultExtraDTO>() {
    /**
     * The position of each name here is what selectName returns, so it must match the when
     * branches 0 and 1 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "totalCount"
    )

    private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter(
        LinkDTO::class.java, emptySet(), "links"
    )

    override fun fromJson(reader: JsonReader): RecipeCollectionsResultExtraDTO {
        // Null means the key has not been seen yet, and a null left after the loop triggers
        // missingProperty; a repeated key overwrites the earlier value.
        var totalCount: Int? = null
        var links: LinkDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalCount", "total_count", reader
                )

                1 -> links = linkDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "links", "links", reader
                )

                -1 -> {
                    // selectName returns -1 for unknown keys, and both the name and its value must
                    // be consumed before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeCollectionsResultExtraDTO(
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipeCollectionsResultExtraDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("links")
        linkDTOAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * The capacity of 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("RecipeCollectionsResultExtraDTO")
        append(')')
    }
}
