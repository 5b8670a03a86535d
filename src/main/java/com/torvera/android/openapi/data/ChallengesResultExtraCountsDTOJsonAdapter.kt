/*
 * Converts a JSON object of four integer counts to and from ChallengesResultExtraCountsDTO through
 * Moshi's streaming reader and writer. fromJson keeps each value in a nullable local and builds
 * the object only after the closing brace, so key order in the input does not matter, while toJson
 * always writes the four keys in one fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChallengesResultExtraCountsDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengesResultExtraCountsDTO>() {
  /**
   * selectName returns a key's position in this list, so this order must match branches 0 to 3 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("open", "coming_soon", "finished",
      "completed")

  /**
   * One primitive Int adapter serves all four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "open")

  /**
   * Capacity 52 is the exact result length: a 21-character prefix, a 30-character type name and
   * one parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ChallengesResultExtraCountsDTO").append(')') }

  public override fun fromJson(reader: JsonReader): ChallengesResultExtraCountsDTO {
    var open_: Int? = null
    var comingSoon: Int? = null
    var finished: Int? = null
    var completed: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> open_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("open_", "open",
            reader)
        1 -> comingSoon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comingSoon",
            "coming_soon", reader)
        2 -> finished = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finished",
            "finished", reader)
        3 -> completed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "completed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Positional arguments must follow constructor order; a repeated key keeps its last value, an
    // explicit null has already thrown, and an absent key throws here, e.g. an object lacking
    // completed throws missingProperty for completed.
    return ChallengesResultExtraCountsDTO(
        open_ ?: throw Util.missingProperty("open_", "open", reader),
        comingSoon ?: throw Util.missingProperty("comingSoon", "coming_soon", reader),
        finished ?: throw Util.missingProperty("finished", "finished", reader),
        completed ?: throw Util.missingProperty("completed", "completed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChallengesResultExtraCountsDTO?):
      Unit {
    // Plain null is rejected; wrapping the adapter with nullSafe is the way to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("open")
    intAdapter.toJson(writer, value_.open)
    writer.name("coming_soon")
    intAdapter.toJson(writer, value_.comingSoon)
    writer.name("finished")
    intAdapter.toJson(writer, value_.finished)
    writer.name("completed")
    intAdapter.toJson(writer, value_.completed)
    writer.endObject()
  }
}
