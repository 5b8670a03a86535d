/*
 * Converts FollowsRelationshipResultDTO to and from a JSON object whose only key, "result", is
 * handled by the FollowRelationshipDTO adapter obtained from Moshi. fromJson skips unknown keys
 * and fails if "result" is null or absent, and toJson writes only that key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FollowsRelationshipResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FollowsRelationshipResultDTO>() {
  /**
   * selectName returns 0 for "result" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val followRelationshipDTOAdapter: JsonAdapter<FollowRelationshipDTO> =
      moshi.adapter(FollowRelationshipDTO::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): FollowsRelationshipResultDTO {
    reader.beginObject()

    var result: FollowRelationshipDTO? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "result" appears twice, the later value overwrites the earlier one, and an explicit
        // null throws at once.
        0 ->
          result = followRelationshipDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so an empty object {} fails here with
    // missingProperty rather than unexpectedNull.
    return FollowsRelationshipResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FollowsRelationshipResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    followRelationshipDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * The capacity of 50 is exactly 21 for "GeneratedJsonAdapter(", plus 28 for the type name, plus
   * 1 for ")".
   */
  public override fun toString(): String =
      buildString(50) {
    append("GeneratedJsonAdapter(").append("FollowsRelationshipResultDTO").append(')')
  }
}
