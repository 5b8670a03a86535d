/*
 * Converts FeedCookplanDTO to and from a JSON object with five keys, all required and none allowed
 * to be null. fromJson reads keys in any order into nullable locals, matching names through the
 * precomputed options table. It builds the DTO only after the object closes, throwing if any key
 * never appeared. toJson writes all five keys in a fixed order. The Int, Long and String adapters
 * are fetched from Moshi once, at construction, and reused on every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class FeedCookplanDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedCookplanDTO>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; for example "created_at" yields 2 and an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "created_at",
            "comments_count", "user_id")
    /**
     * One Int adapter serves comments_count and user_id; the "id" argument only labels it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * id is read as a Long, while user_id and comments_count go through the Int adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    override fun toString(): String = "GeneratedJsonAdapter(FeedCookplanDTO)"


    /**
     * Two failures are kept apart: a key present with JSON null throws unexpectedNull at once,
     * while an absent key throws missingProperty after endObject. If a key repeats, its last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): FeedCookplanDTO {
        var id: Long? = null
        var type: String? = null
        var createdAt: String? = null
        var commentsCount: Int? = null
        var userId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                2 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
                        "created_at", reader)
                3 -> commentsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("commentsCount",
                        "comments_count", reader)
                4 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId",
                        "user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value are both skipped so the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked here, in declaration order, so the first absent one named
        // in this list is the one reported.
        return FeedCookplanDTO(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
            commentsCount = commentsCount ?: throw missingProperty("commentsCount",
                    "comments_count", reader),
            userId = userId ?: throw missingProperty("userId", "user_id", reader)
        )
    }

    /**
     * Null is rejected rather than written; callers that need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FeedCookplanDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("comments_count")
        intAdapter.toJson(writer, value.commentsCount)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
