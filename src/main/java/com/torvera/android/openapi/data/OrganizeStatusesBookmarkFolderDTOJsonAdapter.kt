/*
 * Reads and writes OrganizeStatusesBookmarkFolderDTO as a JSON object through Moshi. The
 * constructor obtains one delegate adapter per distinct property type (item type, Boolean, Long,
 * String and Int), and every fromJson and toJson call reuses them. Parsing collects keys in any
 * order into nullable locals and constructs the DTO only once all five are present. Writing emits
 * the five keys in the order listed in options.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizeStatusesBookmarkFolderDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrganizeStatusesBookmarkFolderDTO>() {
    /**
     * Positions 0 to 4 are the when branch numbers in fromJson; an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "added",
        "bookmark_folder_id", "bookmark_folder_name", "recipe_count")

    private val organizeStatusesItemTypeDTOAdapter: JsonAdapter<OrganizeStatusesItemTypeDTO> =
        moshi.adapter(OrganizeStatusesItemTypeDTO::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "added")

    /**
     * Folder ids use Long, unlike the Int counts, so ids beyond Int range still parse.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "bookmarkFolderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookmarkFolderName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "recipeCount")

    override fun fromJson(reader: JsonReader): OrganizeStatusesBookmarkFolderDTO {
        var type: OrganizeStatusesItemTypeDTO? = null
        var added: Boolean? = null
        // Each local starts null and is filled when its key arrives, in any order; a duplicate key
        // keeps the last value.
        var bookmarkFolderId: Long? = null
        var bookmarkFolderName: String? = null
        var recipeCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> type = this.organizeStatusesItemTypeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)

                1 -> added = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("added",
                        "added", reader)

                // A present key holding JSON null is rejected at once, before the rest of the
                // object is read.
                2 -> bookmarkFolderId = this.longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bookmarkFolderId", "bookmark_folder_id", reader)

                3 -> bookmarkFolderName = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bookmarkFolderName", "bookmark_folder_name", reader)

                4 -> recipeCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeCount",
                        "recipe_count", reader)

                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A still-null local means its key was absent. For example, an object lacking
        // bookmark_folder_name gets through the loop but throws missingProperty here, naming
        // bookmarkFolderName.
        return OrganizeStatusesBookmarkFolderDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            added = added ?: throw Util.missingProperty("added", "added", reader),
            bookmarkFolderId = bookmarkFolderId ?: throw Util.missingProperty("bookmarkFolderId",
                    "bookmark_folder_id", reader),
            bookmarkFolderName = bookmarkFolderName ?:
                    throw Util.missingProperty("bookmarkFolderName", "bookmark_folder_name", reader),
            recipeCount = recipeCount ?: throw Util.missingProperty("recipeCount", "recipe_count", reader)
        )
    }

    /**
     * Accepts non-null values only; nullable ones need nullSafe(). Keys are written in the same
     * order as options.
     */
    override fun toJson(writer: JsonWriter, value_: OrganizeStatusesBookmarkFolderDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.organizeStatusesItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("added")
        this.booleanAdapter.toJson(writer, value_.added)
        writer.name("bookmark_folder_id")
        this.longAdapter.toJson(writer, value_.bookmarkFolderId)
        writer.name("bookmark_folder_name")
        this.stringAdapter.toJson(writer, value_.bookmarkFolderName)
        writer.name("recipe_count")
        this.intAdapter.toJson(writer, value_.recipeCount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 55 is exactly 21 for "GeneratedJsonAdapter(", 33 for the class name and 1 for
        // ")".
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("OrganizeStatusesBookmarkFolderDTO").append(')')
        return sb.toString()
    }
}
