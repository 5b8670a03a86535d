/*
 * Converts FeedAuthorsCarouselDTO to and from JSON with Moshi. fromJson reads the four keys in any
 * order into locals and hands the authors array to a list adapter built from Moshi. It builds the
 * carousel only after the object ends, so a missing key is reported at that point rather than
 * while reading. toJson writes the keys back in declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeedAuthorsCarouselDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedAuthorsCarouselDTO>() {

    /**
     * Positions match the when branches in fromJson; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "authors")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Used for both type and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfFeedAuthorDTOAdapter = moshi.adapter<List<FeedAuthorDTO>>(Types.newParameterizedType(
        List::class.java, FeedAuthorDTO::class.java), emptySet(), "authors")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FeedAuthorsCarouselDTO" + ")"
    }

    override fun fromJson(reader: JsonReader): FeedAuthorsCarouselDTO {
        reader.beginObject()

        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var authors: List<FeedAuthorDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The id is read as a Long; a JSON null for any of the four keys throws at once,
                // naming both the property and the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                3 -> authors = listOfFeedAuthorDTOAdapter.fromJson(reader) ?: throw unexpectedNull("authors", "authors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No mask or reflection is needed because every parameter is required: a plain constructor
        // call is enough, and each absent key throws missingProperty.
        return FeedAuthorsCarouselDTO(
            id ?: throw missingProperty("id", "id", reader),
            type ?: throw missingProperty("type", "type", reader),
            title ?: throw missingProperty("title", "title", reader),
            authors ?: throw missingProperty("authors", "authors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedAuthorsCarouselDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("authors")
        listOfFeedAuthorDTOAdapter.toJson(writer, value.authors)
        writer.endObject()
    }
}
