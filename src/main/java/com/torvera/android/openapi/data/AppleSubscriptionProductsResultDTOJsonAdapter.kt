/*
 * Parses and writes AppleSubscriptionProductsResultDTO. The "result" array goes to a List adapter
 * that reads each element with the product adapter, and the "extra" object goes to its own
 * adapter. Both keys are required and must not be null, and unknown keys are skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AppleSubscriptionProductsResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppleSubscriptionProductsResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * Types.newParameterizedType builds the List<AppleSubscriptionProductDTO> type at runtime,
   * because a class literal cannot carry the element type. Moshi resolves that type to a
   * collection adapter.
   */
  private val listOfAppleSubscriptionProductDTOAdapter:
      JsonAdapter<List<AppleSubscriptionProductDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppleSubscriptionProductDTO::class.java), emptySet(), "result")

  private val appleSubscriptionProductsResultExtraDTOAdapter: JsonAdapter<AppleSubscriptionProductsResultExtraDTO>
      = moshi.adapter(AppleSubscriptionProductsResultExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): AppleSubscriptionProductsResultDTO {
    var result: List<AppleSubscriptionProductDTO>? = null
    var extra: AppleSubscriptionProductsResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An empty array is accepted and yields an empty list. A failure in any single element,
        // such as an unknown type tag, aborts the whole parse.
        0 -> result = this.listOfAppleSubscriptionProductDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "result", "result", reader)
        1 -> extra = this.appleSubscriptionProductsResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Like the other adapters, it checks only after endObject. An object that lacks "extra"
    // therefore fails even when "result" parsed cleanly.
    return AppleSubscriptionProductsResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: AppleSubscriptionProductsResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.listOfAppleSubscriptionProductDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    this.appleSubscriptionProductsResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * 56 is 21 for the prefix, 34 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AppleSubscriptionProductsResultDTO").append(')') }
}
