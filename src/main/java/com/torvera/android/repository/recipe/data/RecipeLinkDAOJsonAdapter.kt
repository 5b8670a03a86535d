/*
 * Converts between JSON objects and RecipeLinkDAO instances with Moshi. fromJson reads each known
 * key through a shared delegate adapter into a local variable. It records in a bit mask which of
 * the six defaultable parameters appeared. It then builds the result through either the primary
 * constructor or a defaults constructor found by reflection. toJson writes all seven properties
 * back under the same keys. The only mutable state is the cached constructor, which fromJson fills
 * when it first needs it.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecipeLinkDAOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeLinkDAO>() {
  /**
   * Capacity 35 is the exact length of "GeneratedJsonAdapter(RecipeLinkDAO)": 21 + 13 + 1
   * characters.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RecipeLinkDAO").append(')')
    }

  /**
   * selectName returns the index of the matched key in this list, or -1 for an unknown key, so the
   * order here must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "_destroy", "type",
      "target_recipe_id", "target_recipe", "target_tip_id", "target_tip")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDeleted")

  private val nullableRecipeBasicInfoDAOAdapter: JsonAdapter<RecipeBasicInfoDAO?> =
      moshi.adapter(RecipeBasicInfoDAO::class.java, emptySet(), "targetRecipe")

  private val nullableCookingTipBasicInfoDAOAdapter: JsonAdapter<CookingTipBasicInfoDAO?> =
      moshi.adapter(CookingTipBasicInfoDAO::class.java, emptySet(), "targetTip")

  @Volatile
  private var constructorRef: Constructor<RecipeLinkDAO>? = null

  public override fun fromJson(reader: JsonReader): RecipeLinkDAO {
    var linkId: String? = null
    var isDeleted: Boolean? = null
    var type: String? = null
    var targetRecipeId: String? = null
    var targetRecipe: RecipeBasicInfoDAO? = null
    var targetTipId: String? = null
    var targetTip: CookingTipBasicInfoDAO? = null
    // Starts with all 32 bits set. Each defaultable key clears its own bit: id clears bit 0, type
    // bit 2, target_recipe_id bit 3, target_recipe bit 4, target_tip_id bit 5 and target_tip bit
    // 6. _destroy clears nothing. A key present with a JSON null still clears its bit, so the
    // explicit null is kept.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          linkId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          targetRecipeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          targetRecipe = nullableRecipeBasicInfoDAOAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          targetTipId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          targetTip = nullableCookingTipBasicInfoDAOAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all six keys arrive, bits 0 and 2 to 6 are cleared and mask0 equals 0xffffff82. If "type"
    // is missing, bit 2 stays set, mask0 is 0xffffff86, and the else branch runs.
    return if (mask0 == 0xffffff82.toInt()) {
      // Every defaulted property was present, so the primary constructor is called
      RecipeLinkDAO(
        id = linkId,
        isDeleted = isDeleted,
        type = type,
        targetRecipeId = targetRecipeId,
        targetRecipe = targetRecipe,
        targetTipId = targetTipId,
        targetTip = targetTip
      )
    } else {
      // At least one defaulted property was absent, so the synthetic defaults constructor is used
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<RecipeLinkDAO> = this.constructorRef ?:
          RecipeLinkDAO::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          RecipeBasicInfoDAO::class.java, String::class.java, CookingTipBasicInfoDAO::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caching the constructor means later calls skip getDeclaredConstructor; two threads
            // racing here may each look it up.
            this.constructorRef = it
          }
      // The seven values are followed by mask0 and a null marker. Each set bit in mask0 tells the
      // Kotlin defaults constructor to use that parameter's default. For example, 0xffffff86 makes
      // type fall back to its default.
      localConstructor.newInstance(
          linkId,
          isDeleted,
          type,
          targetRecipeId,
          targetRecipe,
          targetTipId,
          targetTip,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Keys are written in a fixed order whether or not they were in the source JSON; a writer with
   * serializeNulls off drops the entries whose value is null.
   */
  public override fun toJson(writer: JsonWriter, value_: RecipeLinkDAO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("_destroy")
    nullableBooleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("target_recipe_id")
    nullableStringAdapter.toJson(writer, value_.targetRecipeId)
    writer.name("target_recipe")
    nullableRecipeBasicInfoDAOAdapter.toJson(writer, value_.targetRecipe)
    writer.name("target_tip_id")
    nullableStringAdapter.toJson(writer, value_.targetTipId)
    writer.name("target_tip")
    nullableCookingTipBasicInfoDAOAdapter.toJson(writer, value_.targetTip)
    writer.endObject()
  }
}
