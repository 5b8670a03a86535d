/*
 * Converts OrganizeStatusesBookmarkDTO to and from JSON objects with Moshi. Delegate adapters for
 * the item type, booleans and ints are fetched once from the Moshi instance at construction and
 * reused on every call. fromJson streams the object's keys into nullable locals and builds the DTO
 * only when all five were seen. toJson writes the same five keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizeStatusesBookmarkDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrganizeStatusesBookmarkDTO>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "type" through 4 for "saved_folder_count", or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "added", "recipe_count",
        "saved_in_any_folder", "saved_folder_count")

    private val organizeStatusesItemTypeDTOAdapter: JsonAdapter<OrganizeStatusesItemTypeDTO> =
        moshi.adapter(OrganizeStatusesItemTypeDTO::class.java, emptySet(), "type")

    /**
     * One Boolean adapter instance serves both added and savedInAnyFolder.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "added")

    /**
     * Likewise shared by recipeCount and savedFolderCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "recipeCount")

    override fun fromJson(reader: JsonReader): OrganizeStatusesBookmarkDTO {
        // Each local stays null until its key is read; a repeated key simply overwrites the
        // earlier value.
        var type: OrganizeStatusesItemTypeDTO? = null
        var added: Boolean? = null
        var recipeCount: Int? = null
        var savedInAnyFolder: Boolean? = null
        var savedFolderCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here, and the error names both the Kotlin property
                // and the JSON key.
                0 -> type = this.organizeStatusesItemTypeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)

                1 -> added = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("added",
                        "added", reader)

                2 -> recipeCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeCount",
                        "recipe_count", reader)

                3 -> savedInAnyFolder = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("savedInAnyFolder", "saved_in_any_folder", reader)

                4 -> savedFolderCount = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("savedFolderCount", "saved_folder_count", reader)

                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null means its key never appeared. For example, {"type": ..., "added":
        // true} leaves recipeCount null, so missingProperty is thrown for recipeCount /
        // recipe_count before the later fields are checked.
        return OrganizeStatusesBookmarkDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            added = added ?: throw Util.missingProperty("added", "added", reader),
            recipeCount = recipeCount ?: throw Util.missingProperty("recipeCount", "recipe_count", reader),
            savedInAnyFolder = savedInAnyFolder ?: throw Util.missingProperty("savedInAnyFolder",
                    "saved_in_any_folder", reader),
            savedFolderCount = savedFolderCount ?:
                    throw Util.missingProperty("savedFolderCount", "saved_folder_count", reader)
        )
    }

    /**
     * Emits keys in the same order as options, using the same delegate adapters as fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: OrganizeStatusesBookmarkDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.organizeStatusesItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("added")
        this.booleanAdapter.toJson(writer, value_.added)
        writer.name("recipe_count")
        this.intAdapter.toJson(writer, value_.recipeCount)
        writer.name("saved_in_any_folder")
        this.booleanAdapter.toJson(writer, value_.savedInAnyFolder)
        writer.name("saved_folder_count")
        this.intAdapter.toJson(writer, value_.savedFolderCount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for the class name
        // and 1 for ")".
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("OrganizeStatusesBookmarkDTO").append(')')
        return sb.toString()
    }
}
