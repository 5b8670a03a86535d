/*
 * Converts the free-trial extra result object to and from JSON with Moshi. Reading walks the
 * object's names once and matches each against a prebuilt options table. A matched value goes to a
 * list-of-strings adapter taken from the shared Moshi instance, and unknown names are skipped.
 * Writing emits the single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AppleSubscriptionProductsResultExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppleSubscriptionProductsResultExtraDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("free_trial_eligibility")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "freeTrialEligibility")

  public override fun fromJson(reader: JsonReader): AppleSubscriptionProductsResultExtraDTO {
    var freeTrialEligibility: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, which here can only be 0, or -1 for any
      // name not listed.
      when (reader.selectName(options)) {
        0 -> freeTrialEligibility = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("freeTrialEligibility", "free_trial_eligibility", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key and an explicit JSON null both end in an exception, so the list in the result
    // is never null.
    return AppleSubscriptionProductsResultExtraDTO(
        freeTrialEligibility = freeTrialEligibility ?: throw
            Util.missingProperty("freeTrialEligibility", "free_trial_eligibility", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppleSubscriptionProductsResultExtraDTO?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("free_trial_eligibility")
    listOfStringAdapter.toJson(writer, value_.freeTrialEligibility)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("AppleSubscriptionProductsResultExtraDTO").append(')')
      }
}
