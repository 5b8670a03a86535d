/*
 * Reads and writes ReplyPreviewCursorDTO with no null or presence checks: a key that is missing or
 * null leaves its field null, unknown keys are skipped, and writing always names both keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ReplyPreviewCursorDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReplyPreviewCursorDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("before", "after")

  /**
   * One string adapter serves both cursors; its result is stored directly, with no throw on null.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "before")

  override fun fromJson(reader: JsonReader): ReplyPreviewCursorDTO {
    var before: String? = null
    var after: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> before = nullableStringAdapter.fromJson(reader)
        1 -> after = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no required fields, even an empty object {} succeeds and gives before = null, after =
    // null.
    return ReplyPreviewCursorDTO(
        before = before,
        after = after
    )
  }

  override fun toJson(writer: JsonWriter, value: ReplyPreviewCursorDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("before")
    nullableStringAdapter.toJson(writer, value.before)
    writer.name("after")
    nullableStringAdapter.toJson(writer, value.after)
    writer.endObject()
  }

  /**
   * 43 = 21 prefix characters + 21 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReplyPreviewCursorDTO").append(')')
  }
}
