/*
 * Converts FeedRecommendedCollectionDTO to and from a JSON object with the keys id, type, title
 * and items. fromJson reads the keys in any order and dispatches each by its index in options. It
 * builds the object only after endObject, so every one of the four properties must be present and
 * non-null. toJson always writes the four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeedRecommendedCollectionDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<FeedRecommendedCollectionDTO>() {

    /**
     * The index order here must match the when branches in fromJson: 0 id, 1 type, 2 title, 3
     * items.
     */
    private val options = JsonReader.Options.of("id", "type", "title", "items")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "id")

    /**
     * Shared by type and title, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    /**
     * The list type is built with Types.newParameterizedType because List::class.java alone does
     * not carry the element type at runtime.
     */
    private val listOfFeedRecommendedCollectionItemDTOAdapter:
            JsonAdapter<List<FeedRecommendedCollectionItemDTO>> =
            moshi.adapter<List<FeedRecommendedCollectionItemDTO>>(Types.newParameterizedType(List::class.java,
            FeedRecommendedCollectionItemDTO::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): FeedRecommendedCollectionDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var items: List<FeedRecommendedCollectionItemDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys fails immediately with unexpectedNull; a
                // duplicated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                        "title", reader)
                3 -> items = listOfFeedRecommendedCollectionItemDTOAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen fails here with missingProperty; for example, an object with id, type
        // and title but no items is rejected.
        return FeedRecommendedCollectionDTO(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                items = items ?: throw missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedRecommendedCollectionDTO?) {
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
        writer.name("items")
        listOfFeedRecommendedCollectionItemDTOAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 equals the 21-character prefix, the 28-character class name and the closing
        // parenthesis.
        return StringBuilder(50)
                .append("GeneratedJsonAdapter(").append("FeedRecommendedCollectionDTO")
                .append(')').toString()
    }
}
