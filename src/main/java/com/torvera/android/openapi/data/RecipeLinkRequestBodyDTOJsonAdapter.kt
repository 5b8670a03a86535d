/*
 * Converts RecipeLinkRequestBodyDTO to and from a JSON object with the keys id, target_recipe_id,
 * target_tip_id and _destroy. fromJson matches each key to a field by its position in options and
 * collects the values in locals. It builds the DTO only after endObject, so the order of keys in
 * the input does not matter. toJson writes all four keys in a fixed order. The three ids may be
 * absent or null, while _destroy must be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RecipeLinkRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeLinkRequestBodyDTO>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson: 0 is id and 3 is _destroy.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "target_recipe_id",
      "target_tip_id", "_destroy")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "destroy")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RecipeLinkRequestBodyDTO").append(')') }

  override fun fromJson(reader: JsonReader): RecipeLinkRequestBodyDTO {
    var id: Int? = null
    var targetRecipeId: Int? = null
    var targetTipId: Int? = null
    var destroy: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> targetRecipeId = nullableIntAdapter.fromJson(reader)
        2 -> targetTipId = nullableIntAdapter.fromJson(reader)
        // An explicit null fails right here, while a missing key fails only when the DTO is built.
        // A repeated key simply overwrites the earlier value.
        3 -> destroy = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("destroy", "_destroy",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeLinkRequestBodyDTO(
        id = id,
        targetRecipeId = targetRecipeId,
        targetTipId = targetTipId,
        destroy = destroy ?: throw missingProperty("destroy", "_destroy", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipeLinkRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("target_recipe_id")
    nullableIntAdapter.toJson(writer, value_.targetRecipeId)
    writer.name("target_tip_id")
    nullableIntAdapter.toJson(writer, value_.targetTipId)
    writer.name("_destroy")
    booleanAdapter.toJson(writer, value_.destroy)
    writer.endObject()
  }
}
