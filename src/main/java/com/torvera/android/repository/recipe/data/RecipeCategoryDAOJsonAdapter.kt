/*
 * Converts RecipeCategoryDAO to and from JSON objects with the keys "id", "name" and "isSelected",
 * handing each value to an adapter taken from the Moshi instance. fromJson accepts the keys in any
 * order and records in a bit mask which defaulted parameters were read. It then calls the primary
 * constructor if all of them were present, or otherwise a reflectively found synthetic constructor
 * that fills in defaults. toJson writes the three keys in a fixed order, and the cached
 * constructor is the only state kept between calls.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class RecipeCategoryDAOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeCategoryDAO>() {
  /**
   * The position of each name is the number that selectName returns and the when branches in
   * fromJson match, so reordering these names changes which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isSelected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSelected")

  /**
   * Found on first use and then reused; Volatile makes the stored value visible to other threads,
   * and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RecipeCategoryDAO>? = null

  override fun fromJson(reader: JsonReader): RecipeCategoryDAO? {
    var id: Int? = null
    var name: String? = null
    var isSelected: Boolean? = false
    // Every bit starts set, and a bit is cleared once its parameter is read. id has no bit because
    // it has no default, so if it is absent the code throws missingProperty.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "isSelected", reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has bits 1 and 2 cleared, so both name and isSelected were read. For
    // {"id":3,"name":"Soup"} the mask is 0xfffffffd, the else branch runs, and isSelected takes
    // its default.
    return if (mask == 0xfffffff9.toInt()) {
      RecipeCategoryDAO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name as String,
          isSelected = isSelected!!
      )
    } else {
      val localConstructor: Constructor<RecipeCategoryDAO> = this.constructorRef ?:
          RecipeCategoryDAO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask tell the synthetic constructor which arguments to replace with
      // defaults, and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          isSelected,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecipeCategoryDAO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RecipeCategoryDAO").append(')') }
}
