/*
 * Reads and writes AppleSubscriptionProductDTO as a JSON object made of a type tag, a product id
 * and an extended-trial flag, each handed to an adapter fetched from Moshi when this adapter is
 * built. fromJson accepts keys in any order and skips unknown ones. A JSON null fails on the spot,
 * and an absent key fails once the object closes. toJson writes the three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AppleSubscriptionProductDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppleSubscriptionProductDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "product_id",
      "extended_trial")

  /**
   * This adapter maps only "payment/apple_iap/subscription_product", so any other string under
   * "type" makes fromJson throw.
   */
  private val typeAdapter: JsonAdapter<AppleSubscriptionProductDTO.Type> =
      moshi.adapter(AppleSubscriptionProductDTO.Type::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "extendedTrial")

  public override fun fromJson(reader: JsonReader): AppleSubscriptionProductDTO {
    var type: AppleSubscriptionProductDTO.Type? = null
    var productId: String? = null
    var extendedTrial: Boolean? = null
    reader.beginObject()
    // Each pass consumes exactly one name and its value, whether the key is known or unknown; that
    // keeps the reader aligned until hasNext reports the end of the object.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> productId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id",
            reader)
        2 -> extendedTrial = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extendedTrial",
            "extended_trial", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required, and the flag gets no default. For example, an object with only
    // "type" and "product_id" throws missingProperty for extendedTrial instead of taking false.
    return AppleSubscriptionProductDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        extendedTrial = extendedTrial ?: throw Util.missingProperty("extendedTrial", "extended_trial", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppleSubscriptionProductDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("product_id")
    this.stringAdapter.toJson(writer, value_.productId)
    writer.name("extended_trial")
    this.booleanAdapter.toJson(writer, value_.extendedTrial)
    writer.endObject()
  }

  /**
   * 49 is the exact length: a 21-character prefix, a 27-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AppleSubscriptionProductDTO").append(')') }
}
