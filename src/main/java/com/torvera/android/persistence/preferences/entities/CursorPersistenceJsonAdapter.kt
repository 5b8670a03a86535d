/*
 * Converts CursorPersistence to and from a JSON object with the keys "type" and "value". Each
 * field goes through a nullable adapter that the Moshi instance supplies at construction. Reading
 * tolerates missing and unknown keys, while writing requires a non-null object.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CursorPersistenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CursorPersistence>() {
    /**
     * The index order matches the branches in fromJson: 0 is "type" and 1 is "value".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val nullableCursorTypePersistenceAdapter: JsonAdapter<CursorTypePersistence?> =
        moshi.adapter(CursorTypePersistence::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "value")

    /**
     * The capacity 39 is the exact length of "GeneratedJsonAdapter(CursorPersistence)": 21 + 17 +
     * 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CursorPersistence").append(')')
    }

    override fun fromJson(reader: JsonReader): CursorPersistence {
        var type: CursorTypePersistence? = null
        var value: String? = null

        // A missing key leaves its field null, and a repeated key keeps the last value read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableCursorTypePersistenceAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is skipped together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CursorPersistence(
            type = type,
            value = value)
    }

    override fun toJson(writer: JsonWriter, cursor: CursorPersistence?) {
        // A null object throws, so callers that need to write nulls wrap this adapter with
        // nullSafe().
        if (cursor == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableCursorTypePersistenceAdapter.toJson(writer, cursor.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, cursor.value)
        writer.endObject()
    }
}
