/*
 * Converts ActivityLogDTO to and from JSON, with both event and timestamp required. fromJson fills
 * two local slots as keys arrive in any order. It rejects a null value when its key is read and a
 * missing key after endObject. toJson writes event, then timestamp.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.math.BigDecimal

public class ActivityLogDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityLogDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "event")

  /**
   * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must provide one; otherwise
   * constructing this adapter fails.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): ActivityLogDTO {
    var event: String? = null
    var timestamp: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> event = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("event", "event", reader)

        // The BigDecimal adapter decides which token forms it accepts; this line only rejects a
        // null result.
        1 -> timestamp = bigDecimalAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // event is checked first, so a body missing both keys reports event.
    return ActivityLogDTO(
        event = event ?: throw Util.missingProperty("event", "event", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ActivityLogDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.name("timestamp")
    bigDecimalAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ActivityLogDTO").append(')') }
}
