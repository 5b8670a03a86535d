/*
 * Reads and writes ActivityLogRequestBodyDTO as an object whose events array is handled element by
 * element through an ActivityLogDTO adapter obtained from moshi. Unknown members are skipped, and
 * a missing or null events member throws.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ActivityLogRequestBodyDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityLogRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  /**
   * newParameterizedType builds the type List<ActivityLogDTO>, so Moshi returns a collection
   * adapter for that element type rather than one for a raw List.
   */
  private val listOfActivityLogDTOAdapter: JsonAdapter<List<ActivityLogDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityLogDTO::class.java),
      emptySet(), "events")

  public override fun fromJson(reader: JsonReader): ActivityLogRequestBodyDTO {
    var events: List<ActivityLogDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array [] is accepted and yields an empty list; only null is rejected.
        0 -> events = listOfActivityLogDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("events", "events", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityLogRequestBodyDTO(
        events = events ?: throw Util.missingProperty("events", "events", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ActivityLogRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfActivityLogDTOAdapter.toJson(writer, value_.events)
    writer.endObject()
  }

  /**
   * Capacity 47 is 21 for the prefix, 25 for ActivityLogRequestBodyDTO and 1 for ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ActivityLogRequestBodyDTO").append(')') }
}
