/*
 * Converts FeedChallengesCollectionDTO to and from a JSON object with the keys id, type, title and
 * challenges. Each value is handled by an adapter taken from the Moshi instance when the adapter
 * is built. Reading matches keys against a prebuilt options table and keeps the values in nullable
 * locals. The DTO is built only after the object closes. Writing always emits all four keys in
 * that same fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedChallengesCollectionDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedChallengesCollectionDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so "id" is 0 and
     * "challenges" is 3, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type", "title", "challenges")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * This one String adapter is shared by the type and title fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * The parameterized List type keeps the element type, so each array entry is decoded as a
     * ContestDTO rather than a plain map.
     */
    private val listOfContestDTOAdapter: JsonAdapter<List<ContestDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ContestDTO::class.java),
            emptySet(), "challenges")

    override fun fromJson(reader: JsonReader): FeedChallengesCollectionDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var challenges: List<ContestDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A known key holding JSON null throws at once through unexpectedNull instead of being
            // stored. A key that appears twice simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> challenges = listOfContestDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("challenges", "challenges", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as a whole, so nested objects or arrays under an
                    // unknown key are passed over too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field has a default, so any of the four keys missing from the object throws
        // missingProperty here.
        return FeedChallengesCollectionDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                challenges = challenges ?: throw Util.missingProperty("challenges", "challenges",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeedChallengesCollectionDTO?) {
        // A null value cannot be written as an object; callers that need JSON null must use the
        // nullSafe() wrapper.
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
        writer.name("challenges")
        listOfContestDTOAdapter.toJson(writer, value.challenges)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the result: 21 characters for the prefix and its parenthesis, 27
     * for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FeedChallengesCollectionDTO").append(')')
    }
}
