/*
 * Converts FeedMyRepertoireCarouselDTO to and from JSON with Moshi, mapping snake_case keys such
 * as recipes_title and cta_title to Kotlin properties. fromJson reads keys in any order into
 * nullable locals, matching each key to its position in options. It builds the DTO only after the
 * object closes, so a JSON null fails as soon as it is read, while a missing key fails only at the
 * end. toJson writes all seven keys in a fixed order, and both directions reuse child adapters
 * fetched once from Moshi at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedMyRepertoireCarouselDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedMyRepertoireCarouselDTO>() {
    /**
     * Key order fixes the indices that selectName returns: "id" is 0 and "keywords" is 6, matching
     * the when branches below, so inserting or reordering a name here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "subtitle",
        "recipes_title", "cta_title", "keywords")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * This one String adapter serves all five string keys, not only type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Keywords are read as a List of FeedMyRepertoireKeywordDTO, so each element is parsed by
     * whatever adapter Moshi supplies for that type.
     */
    private val listOfFeedMyRepertoireKeywordDTOAdapter: JsonAdapter<List<FeedMyRepertoireKeywordDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FeedMyRepertoireKeywordDTO::class.java), emptySet(), "keywords")

    override fun fromJson(reader: JsonReader): FeedMyRepertoireCarouselDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var recipesTitle: String? = null
        var ctaTitle: String? = null
        var keywords: List<FeedMyRepertoireKeywordDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its value are
            // dropped, so extra fields from the server do not break parsing. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here at once; the error names both the Kotlin
                    // property and the JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                }
                4 -> {
                    recipesTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("recipesTitle", "recipes_title", reader)
                }
                5 -> {
                    ctaTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaTitle", "cta_title", reader)
                }
                6 -> {
                    keywords = listOfFeedMyRepertoireKeywordDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("keywords", "keywords", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here. For
        // example, an object with every key except keywords fails only after endObject.
        return FeedMyRepertoireCarouselDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            recipesTitle = recipesTitle ?: throw Util.missingProperty("recipesTitle", "recipes_title", reader),
            ctaTitle = ctaTitle ?: throw Util.missingProperty("ctaTitle", "cta_title", reader),
            keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedMyRepertoireCarouselDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so all seven keys are always written, in the same order as
        // options.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("recipes_title")
        stringAdapter.toJson(writer, value_.recipesTitle)
        writer.name("cta_title")
        stringAdapter.toJson(writer, value_.ctaTitle)
        writer.name("keywords")
        listOfFeedMyRepertoireKeywordDTOAdapter.toJson(writer, value_.keywords)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact result length: 21 for the prefix, 27 for the class name and 1
        // for the parenthesis.
        return StringBuilder(49)
            .append("GeneratedJsonAdapter(").append("FeedMyRepertoireCarouselDTO").append(')').toString()
    }
}
