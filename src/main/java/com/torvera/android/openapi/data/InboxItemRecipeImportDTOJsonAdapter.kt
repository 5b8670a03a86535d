/*
 * Converts InboxItemRecipeImportDTO to and from JSON objects with Moshi. The constructor gets one
 * delegate adapter for each distinct field type from the given Moshi. The single string adapter is
 * reused for type, source_type, created_at and updated_at. fromJson fills nullable locals while it
 * walks the object's keys, then builds the DTO only after endObject, so keys may arrive in any
 * order. toJson writes the six keys back in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class InboxItemRecipeImportDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboxItemRecipeImportDTO>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must be renumbered if this list is reordered; for example "source_type" is index 2 and sets
   * sourceType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "source_type",
      "state", "created_at", "updated_at")

  /**
   * The last argument is the field name Moshi uses in its error messages; it does not limit which
   * fields this adapter serves.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stateAdapter: JsonAdapter<InboxItemRecipeImportDTO.State> =
      moshi.adapter(InboxItemRecipeImportDTO.State::class.java, emptySet(), "state")

  /**
   * 46 is the exact final length: 21 characters of prefix, 24 of class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InboxItemRecipeImportDTO").append(')') }

  public override fun fromJson(reader: JsonReader): InboxItemRecipeImportDTO {
    var type: String? = null
    var id: Int? = null
    var sourceType: String? = null
    var state: InboxItemRecipeImportDTO.State? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is read again, and its later value overwrites the earlier one;
      // a key that is present with a JSON null fails at once through unexpectedNull.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> sourceType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sourceType", "source_type", reader)
        3 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        5 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required here: a key that never appeared leaves its local null, and
    // missingProperty throws, naming both the Kotlin property and the JSON key.
    return InboxItemRecipeImportDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceType = sourceType ?: throw Util.missingProperty("sourceType", "source_type", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: InboxItemRecipeImportDTO?): Unit {
    // A null value is rejected rather than written as JSON null; wrapping this adapter with
    // nullSafe() adds that handling.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("source_type")
    stringAdapter.toJson(writer, value.sourceType)
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }
}
