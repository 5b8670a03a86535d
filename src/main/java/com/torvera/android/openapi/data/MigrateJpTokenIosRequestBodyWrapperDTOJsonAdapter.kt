/*
 * Converts MigrateJpTokenIosRequestBodyWrapperDTO to and from a JSON object whose single member,
 * migrate_jp_token, holds the inner body. That value is delegated to the inner DTO's adapter from
 * Moshi. fromJson keeps the value in a local nullable variable while scanning, then requires it to
 * be set once the object ends.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MigrateJpTokenIosRequestBodyWrapperDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MigrateJpTokenIosRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("migrate_jp_token")

  private val migrateJpTokenIosRequestBodyDTOAdapter: JsonAdapter<MigrateJpTokenIosRequestBodyDTO>
      = moshi.adapter(MigrateJpTokenIosRequestBodyDTO::class.java, emptySet(), "migrateJpToken")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(")
      append("MigrateJpTokenIosRequestBodyWrapperDTO")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): MigrateJpTokenIosRequestBodyWrapperDTO {
    var migrateJpToken: MigrateJpTokenIosRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null is rejected here through Util.unexpectedNull rather than stored, since the
        // property is non-null.
        0 -> migrateJpToken =
            migrateJpTokenIosRequestBodyDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("migrateJpToken", "migrate_jp_token", reader)
      }
    }
    reader.endObject()
    // A missing migrate_jp_token arrives here as null and is reported with Util.missingProperty; a
    // repeated one keeps the last value.
    return MigrateJpTokenIosRequestBodyWrapperDTO(
        migrateJpToken = migrateJpToken ?: throw Util.missingProperty("migrateJpToken", "migrate_jp_token",
            reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MigrateJpTokenIosRequestBodyWrapperDTO?) {
    if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("migrate_jp_token")
    migrateJpTokenIosRequestBodyDTOAdapter.toJson(writer, value_.migrateJpToken)
    writer.endObject()
  }
}
