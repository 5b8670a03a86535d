/*
 * Converts MigrateJpTokenAndroidRequestBodyWrapperDTO to and from a JSON object whose only member,
 * migrate_jp_token, holds the inner body. The nested value is read and written by the inner DTO's
 * adapter, which is obtained from Moshi in the constructor. Because the Kotlin property is
 * non-null, fromJson rejects both a JSON null and a missing member instead of building a wrapper.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MigrateJpTokenAndroidRequestBodyWrapperDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MigrateJpTokenAndroidRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("migrate_jp_token")

  private val migrateJpTokenAndroidRequestBodyDTOAdapter: JsonAdapter<MigrateJpTokenAndroidRequestBodyDTO>
      = moshi.adapter(MigrateJpTokenAndroidRequestBodyDTO::class.java, emptySet(), "migrateJpToken")

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(")
      append("MigrateJpTokenAndroidRequestBodyWrapperDTO")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): MigrateJpTokenAndroidRequestBodyWrapperDTO {
    var migrateJpToken: MigrateJpTokenAndroidRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here at once throws the JsonDataException from Util.unexpectedNull, naming
        // both the property and its JSON key.
        0 -> migrateJpToken =
            migrateJpTokenAndroidRequestBodyDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("migrateJpToken", "migrate_jp_token", reader)
      }
    }
    reader.endObject()
    // This runs after the whole object is consumed; if migrate_jp_token never appeared,
    // Util.missingProperty raises a JsonDataException.
    return MigrateJpTokenAndroidRequestBodyWrapperDTO(
        migrateJpToken = migrateJpToken ?: throw Util.missingProperty("migrateJpToken", "migrate_jp_token",
            reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MigrateJpTokenAndroidRequestBodyWrapperDTO?) {
    if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("migrate_jp_token")
    migrateJpTokenAndroidRequestBodyDTOAdapter.toJson(writer, value_.migrateJpToken)
    writer.endObject()
  }
}
