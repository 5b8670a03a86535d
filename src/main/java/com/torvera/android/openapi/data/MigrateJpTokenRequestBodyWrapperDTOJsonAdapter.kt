/*
 * Reads and writes MigrateJpTokenRequestBodyWrapperDTO as a JSON object holding a single
 * migrate_jp_token entry. The inner object goes to whatever adapter Moshi supplies for
 * MigrateJpTokenRequestBodyDTO. Unlike the inner DTO's fields, this field is required: parsing
 * fails if the key is absent or its value decodes to null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MigrateJpTokenRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<MigrateJpTokenRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("migrate_jp_token")

  private val migrateJpTokenRequestBodyDTOAdapter: JsonAdapter<MigrateJpTokenRequestBodyDTO> =
      moshi.adapter(MigrateJpTokenRequestBodyDTO::class.java, emptySet(), "migrateJpToken")

  override fun fromJson(reader: JsonReader): MigrateJpTokenRequestBodyWrapperDTO {
    var migrateJpToken: MigrateJpTokenRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value fails here through unexpectedNull, before the missing-key check
        // below is reached.
        0 -> migrateJpToken =
            migrateJpTokenRequestBodyDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("migrateJpToken", "migrate_jp_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If migrateJpToken is still null at this point, the key never appeared, and missingProperty
    // reports that.
    return MigrateJpTokenRequestBodyWrapperDTO(
        migrateJpToken = migrateJpToken ?: throw
        Util.missingProperty("migrateJpToken", "migrate_jp_token", reader)
    )
  }


  override fun toJson(writer: JsonWriter, value_: MigrateJpTokenRequestBodyWrapperDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("migrate_jp_token")
    migrateJpTokenRequestBodyDTOAdapter.toJson(writer, value_.migrateJpToken)
    writer.endObject()
  }


  /**
   * 57 = 21 prefix characters + 35 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("MigrateJpTokenRequestBodyWrapperDTO").append(')')
  }
}
