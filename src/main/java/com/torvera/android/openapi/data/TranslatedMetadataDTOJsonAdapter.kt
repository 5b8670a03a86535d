/*
 * Reads and writes TranslatedMetadataDTO as a JSON object with six snake_case string keys.
 * fromJson collects each value into a nullable local and builds the DTO only after the object
 * ends, so the keys may arrive in any order. toJson writes all six keys in a fixed order. One
 * string adapter from the Moshi instance handles every field. Every key is required, and a JSON
 * null for any of them is rejected.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TranslatedMetadataDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TranslatedMetadataDTO>() {

  /**
   * A key's position in this list is the number it is matched by in fromJson's when, so adding or
   * reordering keys means renumbering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("original_title",
      "original_country", "original_language", "original_href", "banner_message", "region_message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "originalTitle")

  override fun fromJson(reader: JsonReader): TranslatedMetadataDTO {
    var originalTitle: String? = null
    var originalCountry: String? = null
    var originalLanguage: String? = null
    var originalHref: String? = null
    var bannerMessage: String? = null
    var regionMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null throws the exception built by unexpectedNull at once, naming both the property
      // and the JSON key; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> originalTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("originalTitle",
            "original_title", reader)
        1 -> originalCountry = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("originalCountry", "original_country", reader)
        2 -> originalLanguage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "originalLanguage", "original_language", reader)
        3 -> originalHref = stringAdapter.fromJson(reader) ?: throw unexpectedNull("originalHref",
            "original_href", reader)
        4 -> bannerMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bannerMessage",
            "banner_message", reader)
        5 -> regionMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("regionMessage",
            "region_message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as a whole, nested objects or arrays included, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys surface only here. When several are missing, the first in argument order is
    // reported; for example, an object holding only "banner_message" fails on originalTitle.
    return TranslatedMetadataDTO(
        originalTitle = originalTitle ?: throw missingProperty("originalTitle", "original_title",
            reader),
        originalCountry = originalCountry ?: throw missingProperty("originalCountry",
            "original_country", reader),
        originalLanguage = originalLanguage ?: throw missingProperty("originalLanguage",
            "original_language", reader),
        originalHref = originalHref ?: throw missingProperty("originalHref", "original_href",
            reader),
        bannerMessage = bannerMessage ?: throw missingProperty("bannerMessage", "banner_message",
            reader),
        regionMessage = regionMessage ?: throw missingProperty("regionMessage", "region_message",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranslatedMetadataDTO?) {
    // This adapter cannot write a null value; callers that want JSON null must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("original_title")
    stringAdapter.toJson(writer, value_.originalTitle)
    writer.name("original_country")
    stringAdapter.toJson(writer, value_.originalCountry)
    writer.name("original_language")
    stringAdapter.toJson(writer, value_.originalLanguage)
    writer.name("original_href")
    stringAdapter.toJson(writer, value_.originalHref)
    writer.name("banner_message")
    stringAdapter.toJson(writer, value_.bannerMessage)
    writer.name("region_message")
    stringAdapter.toJson(writer, value_.regionMessage)
    writer.endObject()
  }

  /**
   * The capacity 43 is the exact length of the result: 20 for "GeneratedJsonAdapter", 21 for
   * "TranslatedMetadataDTO", plus two parentheses.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("TranslatedMetadataDTO").append(')')
  }
}
