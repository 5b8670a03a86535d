/*
 * Reads and writes RecipeDAO JSON objects by handing each key to a Moshi adapter for that value's
 * type: nullable adapters for most fields, and a non-null String adapter for "image_id". fromJson
 * fills local variables as keys arrive and clears one bit of a mask for each defaulted parameter
 * it reads. It then calls the data class constructor directly when all ten were read, or else a
 * cached synthetic constructor that uses the mask to apply defaults. toJson always writes all
 * eleven keys in declaration order.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class RecipeDAOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeDAO>() {
  /**
   * Index order here must match the when branches in fromJson, where index 10 is
   * serving_converter.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "serving", "image", "image_id", "story", "cooking_time", "ingredients",
      "steps", "advice", "serving_converter")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableImageDAOAdapter: JsonAdapter<ImageDAO?> = moshi.adapter(ImageDAO::class.java,
      emptySet(), "image")

  /**
   * Non-null adapter, so an explicit JSON null for "image_id" is rejected instead of replacing the
   * empty-string default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageId")

  private val nullableListOfIngredientDAOAdapter: JsonAdapter<List<IngredientDAO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDAO::class.java),
      emptySet(), "ingredients")

  private val nullableListOfStepDAOAdapter: JsonAdapter<List<StepDAO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StepDAO::class.java), emptySet(),
      "steps")

  private val nullableIngredientConverterDAOAdapter: JsonAdapter<IngredientConverterDAO?> =
      moshi.adapter(IngredientConverterDAO::class.java, emptySet(), "servingConverter")

  @Volatile
  private var constructorRef: Constructor<RecipeDAO>? = null

  override fun fromJson(reader: JsonReader): RecipeDAO? {
    var recipeId: String? = null
    var title: String? = null
    var serving: String? = null
    var image: ImageDAO? = null
    var imageId: String? = null
    var story: String? = null
    var cookingTime: String? = null
    var ingredients: List<IngredientDAO>? = null
    var steps: List<StepDAO>? = null
    var advice: String? = null
    var servingConverter: IngredientConverterDAO? = null
    // Bits 0 through 9 stand for the ten parameters that have defaults, in constructor order;
    // servingConverter has no default and so has no bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          recipeId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          serving = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          image = nullableImageDAOAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // The bit is cleared only after a non-null value is stored, which is why the later cast
          // of imageId to String on the fast path cannot fail.
          imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "image_id",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          story = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          cookingTime = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          ingredients = nullableListOfIngredientDAOAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          steps = nullableListOfStepDAOAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          advice = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          // No mask update here: a missing serving_converter leaves the variable null, and that
          // null is passed to the constructor as is.
          servingConverter = nullableIngredientConverterDAOAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has the low ten bits cleared, meaning every defaulted key appeared. If "advice"
    // is missing, bit 9 stays set, the mask is 0xfffffe00, and the reflective path gives advice
    // its default.
    return if (mask == 0xfffffc00.toInt()) {
      RecipeDAO(
          id = recipeId,
          title = title,
          serving = serving,
          image = image,
          imageId = imageId as String,
          story = story,
          cookingTime = cookingTime,
          ingredients = ingredients,
          steps = steps,
          advice = advice,
          servingConverter = servingConverter
      )
    } else {
      // The parameter list ends with the Int mask and the marker type, in addition to the eleven
      // declared properties; these types must follow the property order of RecipeDAO.
      val localConstructor: Constructor<RecipeDAO> = this.constructorRef ?:
          RecipeDAO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, ImageDAO::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, List::class.java, String::class.java,
          IngredientConverterDAO::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          recipeId,
          title,
          serving,
          image,
          imageId,
          story,
          cookingTime,
          ingredients,
          steps,
          advice,
          servingConverter,
          mask,
          null
      )
    }
  }

  /**
   * Null properties are passed to their adapters as null. Whether a key then appears with a null
   * value depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RecipeDAO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("serving")
    nullableStringAdapter.toJson(writer, value_.serving)
    writer.name("image")
    nullableImageDAOAdapter.toJson(writer, value_.image)
    writer.name("image_id")
    stringAdapter.toJson(writer, value_.imageId)
    writer.name("story")
    nullableStringAdapter.toJson(writer, value_.story)
    writer.name("cooking_time")
    nullableStringAdapter.toJson(writer, value_.cookingTime)
    writer.name("ingredients")
    nullableListOfIngredientDAOAdapter.toJson(writer, value_.ingredients)
    writer.name("steps")
    nullableListOfStepDAOAdapter.toJson(writer, value_.steps)
    writer.name("advice")
    nullableStringAdapter.toJson(writer, value_.advice)
    writer.name("serving_converter")
    nullableIngredientConverterDAOAdapter.toJson(writer, value_.servingConverter)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RecipeDAO").append(')') }
}
