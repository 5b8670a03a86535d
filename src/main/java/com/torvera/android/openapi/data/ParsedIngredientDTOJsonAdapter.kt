/*
 * Converts ParsedIngredientDTO to and from a JSON object with the keys type, name, quantity and
 * quantity_and_name. Reading collects each known key into a local variable and skips unknown keys,
 * then checks the required fields before building the object. Writing emits all four keys in a
 * fixed order. The field adapters come from the Moshi instance passed to the constructor.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ParsedIngredientDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ParsedIngredientDTO>() {
  /**
   * Capacity 41 is the exact label length: 21 characters for the prefix and its opening
   * parenthesis, 19 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ParsedIngredientDTO").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "quantity",
      "quantity_and_name")

  private val typeAdapter: JsonAdapter<ParsedIngredientDTO.Type> =
      moshi.adapter(ParsedIngredientDTO.Type::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "quantityAndName")

  public override fun fromJson(reader: JsonReader): ParsedIngredientDTO {
    var type: ParsedIngredientDTO.Type? = null
    var name: String? = null
    var quantity: String? = null
    var quantityAndName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key. A repeated key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for type is rejected here. A missing type key is a separate case,
        // reported after the loop.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Name and quantity treat a JSON null and an absent key alike: both stay null.
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> quantity = nullableStringAdapter.fromJson(reader)
        3 -> quantityAndName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantityAndName",
            "quantity_and_name", reader)
      }
    }
    reader.endObject()
    return ParsedIngredientDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name,
        quantity = quantity,
        quantityAndName = quantityAndName ?: throw Util.missingProperty("quantityAndName", "quantity_and_name",
                reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ParsedIngredientDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("quantity")
    nullableStringAdapter.toJson(writer, value_.quantity)
    writer.name("quantity_and_name")
    stringAdapter.toJson(writer, value_.quantityAndName)
    writer.endObject()
  }
}
