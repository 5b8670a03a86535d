/*
 * Converts NotificationPreferenceCategoryDTO to and from a JSON object using Moshi's streaming
 * reader and writer. fromJson takes keys in any order, parses each value with the shared string or
 * boolean adapter into a local, and builds the DTO only after endObject, once all four are known.
 * toJson writes the four keys in a fixed order, and all four properties are required and non-null
 * on both paths.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationPreferenceCategoryDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationPreferenceCategoryDTO>() {
  /**
   * Positions here fix the branch numbers in fromJson, from 0 for id to 3 for enabled, so
   * reordering this list means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationPreferenceCategoryDTO)"

  public override fun fromJson(reader: JsonReader): NotificationPreferenceCategoryDTO {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as an explicit null throws here at once, while a duplicate key simply
        // overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        3 -> enabled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enabled", "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, so {"id":"a","title":"b","description":"c"} throws
    // missingProperty for enabled.
    return NotificationPreferenceCategoryDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationPreferenceCategoryDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
