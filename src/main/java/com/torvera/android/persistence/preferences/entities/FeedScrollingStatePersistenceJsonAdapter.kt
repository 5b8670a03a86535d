/*
 * Reads and writes FeedScrollingStatePersistence as a JSON object with four keys, each handled by
 * its own adapter from Moshi. While reading, a bitmask records which keys appeared. If all four
 * appeared, the primary constructor is called. Otherwise a cached, reflectively found constructor
 * takes the mask and applies the class defaults.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedScrollingStatePersistenceJsonAdapter(moshi: Moshi) : JsonAdapter<FeedScrollingStatePersistence>() {
    /**
     * Positions here are both the branch indices in fromJson and the bits in mask0: 0→1, 1→2, 2→4,
     * 3→8.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("feedLastVisitedAt", "lastSeenFeedItemId", "lastSeenFeedItemCursor",
            "lastSeenFeedItemOffset")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "feedLastVisitedAt")
  
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastSeenFeedItemId")
  
    private val nullableCursorPersistenceAdapter: JsonAdapter<CursorPersistence?> =
            moshi.adapter(CursorPersistence::class.java, emptySet(), "lastSeenFeedItemCursor")
  
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "lastSeenFeedItemOffset")

    @Volatile
    private var constructorRef: Constructor<FeedScrollingStatePersistence>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("FeedScrollingStatePersistence").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedScrollingStatePersistence {
        var feedLastVisitedAt: Long? = null
        var lastSeenFeedItemId: String? = null
        var lastSeenFeedItemCursor: CursorPersistence? = null
        // This starts at the declared default, so an absent key still yields 0.
        var lastSeenFeedItemOffset: Int = 0

        // A set bit marks a property absent from the JSON, whose default value applies
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feedLastVisitedAt = nullableLongAdapter.fromJson(reader)
                    // Clearing the bit marks the key as present even if its value is null, so an
                    // explicit null overrides the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lastSeenFeedItemId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    lastSeenFeedItemCursor = nullableCursorPersistenceAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // A JSON null here throws instead of falling back to 0, because only an absent
                    // key gets the default.
                    lastSeenFeedItemOffset = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastSeenFeedItemOffset",
                        "lastSeenFeedItemOffset", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value -16 is -1 with the low four bits cleared, meaning all keys were seen. Example:
        // if only the first two keys appear, mask0 is -1 & ~1 & ~2 = -4, so the defaults path
        // runs.
        if (mask0 == -16) {
            return FeedScrollingStatePersistence(
                feedLastVisitedAt = feedLastVisitedAt,
                lastSeenFeedItemId = lastSeenFeedItemId,
                lastSeenFeedItemCursor = lastSeenFeedItemCursor,
                lastSeenFeedItemOffset = lastSeenFeedItemOffset)
        }
        // The parameter types are the four properties, then an Int for the mask and the marker
        // type. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<FeedScrollingStatePersistence> = this.constructorRef
            ?: FeedScrollingStatePersistence::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java, CursorPersistence::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // For each set bit in mask0, the constructor applies the default and ignores the
        // placeholder passed in. The trailing null fills the marker parameter.
        val result = localConstructor.newInstance(feedLastVisitedAt,
            lastSeenFeedItemId,
            lastSeenFeedItemCursor,
            lastSeenFeedItemOffset,
            mask0,
            null)
        return result
    }

    /**
     * A null state throws. Because all four keys are always written, reading the output back
     * clears every mask bit.
     */
    override fun toJson(writer: JsonWriter, scrollingState: FeedScrollingStatePersistence?) {
        if (scrollingState == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("feedLastVisitedAt")
        nullableLongAdapter.toJson(writer, scrollingState.feedLastVisitedAt)
      
        writer.name("lastSeenFeedItemId")
        nullableStringAdapter.toJson(writer, scrollingState.lastSeenFeedItemId)
      
        writer.name("lastSeenFeedItemCursor")
        nullableCursorPersistenceAdapter.toJson(writer, scrollingState.lastSeenFeedItemCursor)
      
        writer.name("lastSeenFeedItemOffset")
        intAdapter.toJson(writer, scrollingState.lastSeenFeedItemOffset)
      
        writer.endObject()
    }
}
