/*
 * Reads and writes LibraryFiltersBookmarkFolderDTO as a flat JSON object of four keys, each
 * handled by a type-specific adapter fetched from Moshi when this adapter is built. fromJson scans
 * the keys in any order, skips unknown ones and collects values into nullable locals. It
 * constructs the DTO only after the object closes with all four present. toJson writes the keys in
 * a fixed order and throws for a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LibraryFiltersBookmarkFolderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryFiltersBookmarkFolderDTO>() {
    /**
     * Positions 0 to 3 are what selectName returns, and they must line up with the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "bookmark_folder_id",
        "bookmark_folder_name", "recipe_count")

    private val libraryFiltersItemTypeDTOAdapter: JsonAdapter<LibraryFiltersItemTypeDTO> =
        moshi.adapter(LibraryFiltersItemTypeDTO::class.java, emptySet(),
            "type")

    /**
     * Folder ids are read through the Long adapter, so values beyond the Int range are kept.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "bookmarkFolderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookmarkFolderName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "recipeCount")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "LibraryFiltersBookmarkFolderDTO" + ")"


    override fun fromJson(reader: JsonReader): LibraryFiltersBookmarkFolderDTO {
        var type: LibraryFiltersItemTypeDTO? = null
        var bookmarkFolderId: Long? = null
        var bookmarkFolderName: String? = null
        var recipeCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws at once rather than leaving the
                // local null; duplicate keys overwrite, so the last value wins.
                0 -> type = libraryFiltersItemTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> bookmarkFolderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkFolderId",
                    "bookmark_folder_id", reader)
                2 -> bookmarkFolderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkFolderName",
                    "bookmark_folder_name", reader)
                3 -> recipeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeCount",
                    "recipe_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes the
                    // whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, and the first missing one in argument order
        // raises missingProperty.
        return LibraryFiltersBookmarkFolderDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            bookmarkFolderId = bookmarkFolderId ?: throw Util.missingProperty("bookmarkFolderId", "bookmark_folder_id",
                reader),
            bookmarkFolderName = bookmarkFolderName ?: throw Util.missingProperty("bookmarkFolderName",
                "bookmark_folder_name", reader),
            recipeCount = recipeCount ?: throw Util.missingProperty("recipeCount", "recipe_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraryFiltersBookmarkFolderDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output order is fixed, whatever order the keys were read in.
        writer.name("type")
        libraryFiltersItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("bookmark_folder_id")
        longAdapter.toJson(writer, value_.bookmarkFolderId)
        writer.name("bookmark_folder_name")
        stringAdapter.toJson(writer, value_.bookmarkFolderName)
        writer.name("recipe_count")
        intAdapter.toJson(writer, value_.recipeCount)
        writer.endObject()
    }
}
