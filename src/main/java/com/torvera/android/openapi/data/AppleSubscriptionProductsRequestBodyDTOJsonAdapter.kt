/*
 * Converts AppleSubscriptionProductsRequestBodyDTO to and from a JSON object of four string keys.
 * One nullable string adapter serves receipt, paywall_via and first_launched_at. A separate
 * non-null adapter guards bundle_identifier, the only key that fromJson insists on. Keys may come
 * in any order, and unknown ones are skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AppleSubscriptionProductsRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppleSubscriptionProductsRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receipt", "bundle_identifier",
      "paywall_via", "first_launched_at")

  /**
   * This adapter is shared by three fields. A JSON null and an absent key both leave the field
   * null, so the DTO cannot tell the two apart.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "receipt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bundleIdentifier")

  public override fun fromJson(reader: JsonReader): AppleSubscriptionProductsRequestBodyDTO {
    var receipt: String? = null
    var bundleIdentifier: String? = null
    var paywallVia: String? = null
    var firstLaunchedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> receipt = this.nullableStringAdapter.fromJson(reader)
        // A JSON null for bundle_identifier throws unexpectedNull at once. If the key never
        // appears, missingProperty is thrown after endObject instead.
        1 -> bundleIdentifier = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundleIdentifier",
            "bundle_identifier", reader)
        2 -> paywallVia = this.nullableStringAdapter.fromJson(reader)
        3 -> firstLaunchedAt = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppleSubscriptionProductsRequestBodyDTO(
        receipt = receipt,
        bundleIdentifier = bundleIdentifier ?: throw Util.missingProperty("bundleIdentifier", "bundle_identifier",
            reader),
        paywallVia = paywallVia,
        firstLaunchedAt = firstLaunchedAt
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: AppleSubscriptionProductsRequestBodyDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields still pass through writer.name and the nullable adapter. Whether the pair shows
    // up in the output depends on the writer's serializeNulls setting, because by default a
    // JsonWriter drops a name whose value is null.
    writer.name("receipt")
    this.nullableStringAdapter.toJson(writer, value_.receipt)
    writer.name("bundle_identifier")
    this.stringAdapter.toJson(writer, value_.bundleIdentifier)
    writer.name("paywall_via")
    this.nullableStringAdapter.toJson(writer, value_.paywallVia)
    writer.name("first_launched_at")
    this.nullableStringAdapter.toJson(writer, value_.firstLaunchedAt)
    writer.endObject()
  }

  /**
   * 61 = 21 for the prefix + 39 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("AppleSubscriptionProductsRequestBodyDTO").append(')') }
}
