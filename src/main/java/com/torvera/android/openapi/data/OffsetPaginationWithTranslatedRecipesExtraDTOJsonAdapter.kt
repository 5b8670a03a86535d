/*
 * Converts OffsetPaginationWithTranslatedRecipesExtraDTO to and from a JSON object with the keys
 * total_count, links and translated_recipes. Three delegate adapters are obtained once from the
 * Moshi instance at construction. fromJson matches each key by index against a fixed options table
 * and keeps the values in local nullables, then builds the DTO after the closing brace. All three
 * properties are required: a JSON null fails as soon as it is read, and an absent key fails after
 * the object ends. toJson writes the same keys in the same order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.squareup.moshi.internal.Util

class OffsetPaginationWithTranslatedRecipesExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OffsetPaginationWithTranslatedRecipesExtraDTO>() {
    /**
     * Order matters: selectName returns the position in this list, so 0 is total_count, 1 is links
     * and 2 is translated_recipes, matching the branches in fromJson; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_count",
        "links",
        "translated_recipes"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "totalCount"
    )

    private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
        moshi.adapter<OffsetPaginationLinksDTO>(
            OffsetPaginationLinksDTO::class.java,
            emptySet(), "links"
        )

    /**
     * The parameterized type makes Moshi supply an adapter for a JSON object with string keys and
     * TranslatedRecipePreviewDTO values.
     */
    private val mapOfStringTranslatedRecipePreviewDTOAdapter: JsonAdapter<Map<String,
        TranslatedRecipePreviewDTO>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            TranslatedRecipePreviewDTO::class.java
        ),
        emptySet(), "translatedRecipes"
    )

    override fun fromJson(reader: JsonReader): OffsetPaginationWithTranslatedRecipesExtraDTO? {
        var totalCount: Int? = null
        var links: OffsetPaginationLinksDTO? = null
        var translatedRecipes: Map<String, TranslatedRecipePreviewDTO>? = null
        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = intAdapter.fromJson(reader)
                    if (totalCount == null) {
                        throw Util.unexpectedNull(
                            "totalCount", "total_count",
                            reader
                        )
                    }
                }

                1 -> links = offsetPaginationLinksDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "links", "links", reader
                    )

                2 -> translatedRecipes =
                    mapOfStringTranslatedRecipePreviewDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "translatedRecipes",
                            "translated_recipes", reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key; for example an extra "page": 2 is passed over without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run here, after endObject, so an input such as {"total_count": 3,
        // "links": {...}} fails with a missing-property error naming translatedRecipes and
        // translated_recipes.
        return OffsetPaginationWithTranslatedRecipesExtraDTO(
            totalCount = totalCount
                ?: throw Util.missingProperty("totalCount", "total_count", reader),
            links = links
                ?: throw Util.missingProperty("links", "links", reader),
            translatedRecipes = translatedRecipes
                ?: throw Util.missingProperty(
                    "translatedRecipes",
                    "translated_recipes", reader
                )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OffsetPaginationWithTranslatedRecipesExtraDTO?) {
        // The DTO must be non-null; call sites that may hold null use the nullSafe wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("translated_recipes")
        mapOfStringTranslatedRecipePreviewDTOAdapter.toJson(
            writer, value_.translatedRecipes
        )
        writer.endObject()
    }

    override fun toString(): String {
        return (
            "GeneratedJsonAdapter(" + "OffsetPaginationWithTranslatedRecipesExtraDTO"
                + ")"
            )
    }
}
