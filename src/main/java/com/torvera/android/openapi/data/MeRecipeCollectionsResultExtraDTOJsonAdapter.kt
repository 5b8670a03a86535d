/*
 * Converts MeRecipeCollectionsResultExtraDTO to and from a JSON object with the keys total_count,
 * links and total_collections_containing_recipe. Reading matches each key against the options
 * table and stores its value in a nullable local. The DTO is built only after the object closes,
 * so the order of keys in the input does not matter. Writing always emits the three keys in one
 * fixed order. The field adapters are fetched from the Moshi instance once, when this adapter is
 * built, and are shared by both directions.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeRecipeCollectionsResultExtraDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeRecipeCollectionsResultExtraDTO>() {
    override fun toJson(
        writer: JsonWriter,
        value_: MeRecipeCollectionsResultExtraDTO?,
    ) {
        // Null is rejected instead of being written as JSON null; callers that need nulls must use
        // the nullSafe() wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        linkDTOAdapter.toJson(writer, value_.links)
        writer.name("total_collections_containing_recipe")
        intAdapter.toJson(writer, value_.totalCollectionsContainingRecipe)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MeRecipeCollectionsResultExtraDTO {
        var totalCount: Int? = null
        var links: LinkDTO? = null
        var totalCollectionsContainingRecipe: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so cases 0 to 2 must follow the
            // order in which options lists the names. -1 marks an unknown key, and its name and
            // value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that appears twice keeps its last value. An explicit JSON null throws at
                // once rather than counting as an absent key.
                0 -> {
                    totalCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalCount",
                            "total_count",
                            reader,
                        )
                }

                1 -> {
                    links =
                        linkDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                }

                2 -> {
                    totalCollectionsContainingRecipe =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalCollectionsContainingRecipe",
                            "total_collections_containing_recipe",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // This throws when any of the three keys was absent, and only after the whole object has
        // been consumed.
        return MeRecipeCollectionsResultExtraDTO(
            totalCount = totalCount ?: throw Util.missingProperty(
                "totalCount",
                "total_count",
                reader,
            ),
            links = links ?: throw Util.missingProperty("links", "links", reader),
            totalCollectionsContainingRecipe =
                totalCollectionsContainingRecipe ?: throw Util.missingProperty(
                    "totalCollectionsContainingRecipe",
                    "total_collections_containing_recipe",
                    reader,
                ),
        )
    }

    /**
     * 55 is the exact length of the result: 21 characters of prefix, 33 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("MeRecipeCollectionsResultExtraDTO").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "total_count",
            "links",
            "total_collections_containing_recipe",
        )

    /**
     * One Int adapter serves both total_count and total_collections_containing_recipe.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "totalCount",
        )

    private val linkDTOAdapter: JsonAdapter<LinkDTO> =
        moshi.adapter(
            LinkDTO::class.java,
            emptySet(),
            "links",
        )
}
