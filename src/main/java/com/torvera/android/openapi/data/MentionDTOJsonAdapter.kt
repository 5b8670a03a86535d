/*
 * Converts MentionDTO to and from a JSON object with three required keys. fromJson loops over the
 * object's keys and routes type through Moshi's enum adapter, id through the Int adapter and
 * torvera_id through the String adapter. It constructs the DTO only once the object has been fully
 * read. toJson writes the keys in the fixed order type, id, torvera_id, using the same three
 * delegates.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class MentionDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MentionDTO>() {
  /**
   * The indices 0, 1 and 2 map to type, id and torvera_id in the when below. Keep this order in
   * sync with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "torvera_id")

  private val typeAdapter: JsonAdapter<MentionDTO.Type> = moshi.adapter(MentionDTO.Type::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "torveraId")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MentionDTO").append(')') }

  public override fun fromJson(reader: JsonReader): MentionDTO {
    var type: MentionDTO.Type? = null
    var id: Int? = null
    var torveraId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"type":"mention","id":7,"torvera_id":"a","x":[1]}, the indices run 0, 1, 2, -1, and x
      // is skipped together with its array value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Errors report both the Kotlin name torveraId and the JSON key torvera_id.
        2 -> torveraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("torveraId",
            "torvera_id", reader)
      }
    }
    reader.endObject()
    // A missing key fails here after endObject; for example, no id gives missingProperty. A JSON
    // null fails earlier, at the value, through unexpectedNull.
    return MentionDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        torveraId = torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MentionDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under their JSON names, so torveraId goes out as torvera_id and reads back
    // through fromJson.
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("torvera_id")
    stringAdapter.toJson(writer, value_.torveraId)
    writer.endObject()
  }
}
