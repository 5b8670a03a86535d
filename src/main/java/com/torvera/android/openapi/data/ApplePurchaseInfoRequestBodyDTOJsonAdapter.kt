/*
 * Converts ApplePurchaseInfoRequestBodyDTO to and from a JSON object with "notification" and
 * "bundle_identifier", handing the nested notification object and the string to adapters fetched
 * from Moshi once, at construction. fromJson holds each field in a nullable local while keys
 * arrive in any order, and builds the DTO only after the object closes.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApplePurchaseInfoRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ApplePurchaseInfoRequestBodyDTO>() {
  /**
   * The indexes must match the when branches in fromJson: 0 is notification and 1 is
   * bundle_identifier.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notification", "bundle_identifier")

  private val applePurchaseInfoNotificationDTOAdapter: JsonAdapter<ApplePurchaseInfoNotificationDTO>
      = moshi.adapter(ApplePurchaseInfoNotificationDTO::class.java, emptySet(), "notification")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bundleIdentifier")

  public override fun fromJson(reader: JsonReader): ApplePurchaseInfoRequestBodyDTO {
    var notification: ApplePurchaseInfoNotificationDTO? = null
    var bundleIdentifier: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, so its name must be
      // skipped before its value; a repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> notification = this.applePurchaseInfoNotificationDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notification", "notification", reader)
        1 -> bundleIdentifier = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundleIdentifier",
            "bundle_identifier", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, while a JSON null was already
    // rejected by unexpectedNull inside the loop.
    return ApplePurchaseInfoRequestBodyDTO(
        notification = notification ?: throw Util.missingProperty("notification", "notification", reader),
        bundleIdentifier = bundleIdentifier ?: throw Util.missingProperty("bundleIdentifier", "bundle_identifier",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApplePurchaseInfoRequestBodyDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notification")
    this.applePurchaseInfoNotificationDTOAdapter.toJson(writer, value_.notification)
    writer.name("bundle_identifier")
    this.stringAdapter.toJson(writer, value_.bundleIdentifier)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length of the result: 21 for the prefix, 31 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApplePurchaseInfoRequestBodyDTO").append(')') }
}
