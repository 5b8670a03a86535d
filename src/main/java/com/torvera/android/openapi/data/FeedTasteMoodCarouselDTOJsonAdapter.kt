/*
 * Converts FeedTasteMoodCarouselDTO to and from JSON with Moshi. The constructor asks the Moshi
 * instance once for each child adapter it needs, and fromJson and toJson hand each field to one of
 * them. Reading collects the fields into nullable locals in whatever order they arrive and skips
 * unknown keys. The object is built only after the closing brace, so a missing or null required
 * field raises a Moshi exception and no partial object is returned.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedTasteMoodCarouselDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedTasteMoodCarouselDTO>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so this list and
     * the when branches must change together. For example, "button_title" is index 4 and fills
     * buttonTitle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "type",
        "title",
        "subtitle",
        "button_title",
        "keywords")

    /**
     * Adapter for a primitive long, with no qualifier annotations; the last argument only names
     * the property in error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * This single string adapter is shared by type, title, subtitle and button_title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Built from a parameterized List type so that each element is read and written through
     * Moshi's adapter for FeedTasteMoodKeywordDTO.
     */
    private val listOfFeedTasteMoodKeywordDTOAdapter: JsonAdapter<List<FeedTasteMoodKeywordDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FeedTasteMoodKeywordDTO::class.java), emptySet(), "keywords")

    /**
     * A key that is present with a JSON null throws unexpectedNull at once, while an absent key
     * throws missingProperty only after the loop. If a key repeats, the last value wins because
     * each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): FeedTasteMoodCarouselDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var buttonTitle: String? = null
        var keywords: List<FeedTasteMoodKeywordDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subtitle", "subtitle", reader)
                }
                4 -> {
                    buttonTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("buttonTitle", "button_title", reader)
                }
                5 -> {
                    keywords = listOfFeedTasteMoodKeywordDTOAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("keywords", "keywords", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's whole value, including any nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the loop, which lets keys arrive in any order.
        reader.endObject()
        return FeedTasteMoodCarouselDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                buttonTitle = buttonTitle ?: throw Util.missingProperty("buttonTitle", "button_title",
                        reader),
                keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader)
        )
    }

    /**
     * Writes all six keys in a fixed order and uses button_title as the JSON name for buttonTitle.
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FeedTasteMoodCarouselDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("button_title")
        stringAdapter.toJson(writer, value_.buttonTitle)
        writer.name("keywords")
        listOfFeedTasteMoodKeywordDTOAdapter.toJson(writer, value_.keywords)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 24 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FeedTasteMoodCarouselDTO").append(')')
    }
}
