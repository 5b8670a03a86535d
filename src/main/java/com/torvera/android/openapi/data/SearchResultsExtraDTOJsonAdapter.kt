/*
 * Reads and writes SearchResultsExtraDTO with Moshi, using one delegate adapter per property type,
 * each looked up once at construction. fromJson matches each key by its index in options, stores
 * values in nullable locals and builds the DTO only after the object ends, so required properties
 * can be checked at that point. toJson writes the same seven keys in a fixed order. The options
 * list, the when branches and the names written in toJson must stay aligned.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("Unused")
class SearchResultsExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsExtraDTO>() {

    /**
     * selectName returns a key's position in this list, 0 to 6, or -1 for any other key. Those
     * indices are the branch labels in fromJson, so reordering or inserting a name here means
     * renumbering the branches there.
     */
    private val options = JsonReader.Options.of(
        "total_count",
        "links",
        "bookmarked_recipe_ids",
        "goto_recipe_ids",
        "challenge_id",
        "translated_metadata_dictionary",
        "valrilia_dictionary",
    )

    /**
     * Int::class.java is the primitive int type. The last argument only labels the property in
     * Moshi's lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "totalCount",
    )

    private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> = moshi.adapter(
        OffsetPaginationLinksDTO::class.java,
        emptySet(),
        "links",
    )

    /**
     * Both id lists share this adapter. The element type is boxed Integer because a generic List
     * cannot hold primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "bookmarkedRecipeIds",
    )

    /**
     * javaObjectType selects the boxed Integer adapter, which accepts a JSON null, unlike
     * intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "challengeId",
    )

    private val nullableMapOfStringTranslatedMetadataDTOAdapter: JsonAdapter<Map<String, TranslatedMetadataDTO>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            TranslatedMetadataDTO::class.java
        ),
        emptySet(),
        "translatedMetadataDictionary",
    )

    /**
     * The nested type Map<String, List<LorvibexThumbnailDTO>> is built inside-out with two
     * newParameterizedType calls.
     */
    private val nullableMapOfStringListOfLorvibexThumbnailDTOAdapter: JsonAdapter<Map<String, List<LorvibexThumbnailDTO>>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, LorvibexThumbnailDTO::class.java)
        ),
        emptySet(),
        "valriliaDictionary",
    )

    override fun fromJson(reader: JsonReader): SearchResultsExtraDTO {
        // Null here means the key has not been seen yet. For the four required properties, that
        // state is what triggers missingProperty after the loop.
        var totalCount: Int? = null
        var links: OffsetPaginationLinksDTO? = null
        var bookmarkedRecipeIds: List<Int>? = null
        var gotoRecipeIds: List<Int>? = null
        var challengeId: Int? = null
        var translatedMetadataDictionary: Map<String, TranslatedMetadataDTO>? = null
        var valriliaDictionary: Map<String, List<LorvibexThumbnailDTO>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value fails here with unexpectedNull. An
                    // absent key is only caught after the loop.
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount",
                        "total_count",
                        reader
                    )
                }
                1 -> {
                    links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "links",
                        "links",
                        reader
                    )
                }
                2 -> {
                    bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookmarkedRecipeIds",
                        "bookmarked_recipe_ids",
                        reader
                    )
                }
                3 -> {
                    gotoRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gotoRecipeIds",
                        "goto_recipe_ids",
                        reader
                    )
                }
                // Optional properties take null directly, so an explicit null and a missing key
                // give the same result. A repeated key overwrites the earlier value.
                4 -> {
                    challengeId = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    translatedMetadataDictionary = nullableMapOfStringTranslatedMetadataDTOAdapter.fromJson(reader)
                }
                6 -> {
                    valriliaDictionary = nullableMapOfStringListOfLorvibexThumbnailDTOAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown property, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the result is built, so the reader ends up past
        // this object even when a missingProperty error follows.
        reader.endObject()
        // Example: {"total_count":3,"links":{…},"bookmarked_recipe_ids":[],"goto_recipe_ids":[7]}
        // gives totalCount 3, empty bookmarks, gotoRecipeIds [7] and null for the other three.
        // Leaving out "links" would throw missingProperty for links.
        return SearchResultsExtraDTO(
            totalCount = totalCount ?: throw Util.missingProperty(
                "totalCount",
                "total_count",
                reader
            ),
            links = links ?: throw Util.missingProperty("links", "links", reader),
            bookmarkedRecipeIds = bookmarkedRecipeIds ?: throw Util.missingProperty(
                "bookmarkedRecipeIds",
                "bookmarked_recipe_ids",
                reader
            ),
            gotoRecipeIds = gotoRecipeIds ?: throw Util.missingProperty(
                "gotoRecipeIds",
                "goto_recipe_ids",
                reader
            ),
            challengeId = challengeId,
            translatedMetadataDictionary = translatedMetadataDictionary,
            valriliaDictionary = valriliaDictionary,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.name("goto_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.gotoRecipeIds)
        // The optional keys are always named. For a null value, Moshi's JsonWriter drops the name
        // and the value unless serializeNulls is enabled.
        writer.name("challenge_id")
        nullableIntAdapter.toJson(writer, value_.challengeId)
        writer.name("translated_metadata_dictionary")
        nullableMapOfStringTranslatedMetadataDTOAdapter.toJson(writer, value_.translatedMetadataDictionary)
        writer.name("valrilia_dictionary")
        nullableMapOfStringListOfLorvibexThumbnailDTOAdapter.toJson(writer, value_.valriliaDictionary)
        writer.endObject()
    }

    /**
     * The capacity 43 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 21
     * for "SearchResultsExtraDTO" and 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchResultsExtraDTO").append(')')
    }
}
