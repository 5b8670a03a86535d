/*
 * Parses and writes LibraryObvoZoResultDTO as a JSON object whose single required key "result"
 * holds an array of BookmarkFolderDTO. The list adapter is built once from a parameterized List
 * type, so Moshi supplies the conversion of each element.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class LibraryObvoZoResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryObvoZoResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure.
     */
    private val listOfBookmarkFolderDTOAdapter: JsonAdapter<List<BookmarkFolderDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookmarkFolderDTO::class.java), emptySet(),
            "result")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "LibraryObvoZoResultDTO" + ")"


    override fun fromJson(reader: JsonReader): LibraryObvoZoResultDTO {
        var result: List<BookmarkFolderDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "result" throws, while an empty array is accepted and gives an empty
                // list.
                0 -> result = listOfBookmarkFolderDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                    "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "result", such as {}, fails here with missingProperty.
        return LibraryObvoZoResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraryObvoZoResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only the result key is written, and the list is serialized through the same element
        // adapter used for reading.
        writer.beginObject()
        writer.name("result")
        listOfBookmarkFolderDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
