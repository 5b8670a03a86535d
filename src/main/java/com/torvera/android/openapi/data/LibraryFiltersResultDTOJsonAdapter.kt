/*
 * Reads and writes LibraryFiltersResultDTO as a JSON object with the keys "result" and "extra",
 * handing each value to a nested adapter that the Moshi instance supplies at construction. Parsing
 * collects both fields into nullable locals, skips unknown keys and builds the DTO only after the
 * object is closed. Writing always emits result before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class LibraryFiltersResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryFiltersResultDTO>() {

    /**
     * Positions in this list are the indexes that selectName returns: 0 for result, 1 for extra,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val listOfLibraryFiltersItemDTOAdapter: JsonAdapter<List<LibraryFiltersItemDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LibraryFiltersItemDTO::class.java), emptySet(),
            "result")

    private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
            moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): LibraryFiltersResultDTO {
        var result: List<LibraryFiltersItemDTO>? = null
        var extra: OffsetPaginationExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while an explicit JSON null throws
            // instead of being stored.
            when (reader.selectName(options)) {
                0 -> {
                    result = listOfLibraryFiltersItemDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
                            "result", reader)
                }
                1 -> {
                    extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra", "extra",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty; for example,
        // {"result":[]} fails on extra.
        return LibraryFiltersResultDTO(
                result = result ?: throw missingProperty("result", "result", reader),
                extra = extra ?: throw missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraryFiltersResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfLibraryFiltersItemDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * The capacity of 45 matches the output length: 21 characters for the prefix, 23 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("LibraryFiltersResultDTO").append(')')
        }
}
