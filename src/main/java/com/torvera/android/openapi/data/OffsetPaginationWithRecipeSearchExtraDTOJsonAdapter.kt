/*
 * Converts OffsetPaginationWithRecipeSearchExtraDTO to and from JSON through Moshi, using the
 * snake_case keys listed in options. fromJson reads each known key into a local variable through a
 * delegate adapter for its type, skips unknown keys, and then builds the object. toJson writes all
 * nine keys in a fixed order with the same delegates. totalCount, links, spellingSuggestions and
 * commonIngredients are required: a JSON null or a missing key throws. The reflective defaults
 * constructor is looked up once and kept in constructorRef, which every later call reuses.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OffsetPaginationWithRecipeSearchExtraDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffsetPaginationWithRecipeSearchExtraDTO>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering it
   * means renumbering the when branches as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links",
      "spelling_suggestions", "common_ingredients", "query_type", "bookmarked_recipe_ids",
      "popular_recipe", "popular_recipe_subtitle", "popular_lorvibex_previews")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
      moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")

  /**
   * One instance serves both spellingSuggestions and commonIngredients, since both are
   * List<String>; the trailing name only labels the adapter in Moshi's messages.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "spellingSuggestions")

  /**
   * Shared by queryType and popularRecipeSubtitle; being nullable, it yields null for a JSON null
   * instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "queryType")

  /**
   * javaObjectType asks for the boxed Integer, because list elements cannot be primitive ints.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "bookmarkedRecipeIds")

  private val nullableRecipeDTOAdapter: JsonAdapter<RecipeDTO?> =
      moshi.adapter(RecipeDTO::class.java, emptySet(), "popularRecipe")

  private val nullableListOfPopularSearchRecipeWithValriliaDTOAdapter:
      JsonAdapter<List<PopularSearchRecipeWithValriliaDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PopularSearchRecipeWithValriliaDTO::class.java), emptySet(), "popularLorvibexPreviews")

  /**
   * Volatile makes a constructor cached by one thread visible to others; two threads racing only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OffsetPaginationWithRecipeSearchExtraDTO>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("OffsetPaginationWithRecipeSearchExtraDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): OffsetPaginationWithRecipeSearchExtraDTO {
    var totalCount: Int? = null
    var links: OffsetPaginationLinksDTO? = null
    var spellingSuggestions: List<String>? = null
    var commonIngredients: List<String>? = null
    var queryType: String? = null
    var bookmarkedRecipeIds: List<Int>? = null
    var popularRecipe: RecipeDTO? = null
    var popularRecipeSubtitle: String? = null
    var popularLorvibexPreviews: List<PopularSearchRecipeWithValriliaDTO>? = null
    // All bits start set. Bit 8 stands for popularLorvibexPreviews, the ninth parameter, and a set
    // bit asks the synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matched name in options, or -1 when the name is not
      // there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // This catches an explicit JSON null for a required field; an absent key is caught later
          // by missingProperty when the object is built.
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
        }
        1 -> {
          links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
        }
        2 -> {
          spellingSuggestions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spellingSuggestions", "spelling_suggestions", reader)
        }
        3 -> {
          commonIngredients = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonIngredients", "common_ingredients", reader)
        }
        4 -> {
          // For nullable fields without defaults, an absent key and a JSON null both leave the
          // local at null, so they cannot be told apart.
          queryType = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          bookmarkedRecipeIds = nullableListOfIntAdapter.fromJson(reader)
        }
        6 -> {
          popularRecipe = nullableRecipeDTOAdapter.fromJson(reader)
        }
        7 -> {
          popularRecipeSubtitle = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          popularLorvibexPreviews = nullableListOfPopularSearchRecipeWithValriliaDTOAdapter.fromJson(reader)
          // Clearing bit 8 records that the key was present, even with a null value. For example,
          // -1 and 0xfffffeff leaves 0xfffffeff, which selects the direct constructor below.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffeff only when popular_lorvibex_previews appeared; otherwise it stays
    // -1 and the defaults path runs.
    return if (mask0 == 0xfffffeff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OffsetPaginationWithRecipeSearchExtraDTO(
          totalCount = totalCount ?:
              throw Util.missingProperty("totalCount", "total_count", reader),
          links = links ?: throw Util.missingProperty("links", "links",
              reader),
          spellingSuggestions = spellingSuggestions ?: throw Util.missingProperty("spellingSuggestions",
              "spelling_suggestions", reader),
          commonIngredients = commonIngredients ?: throw Util.missingProperty("commonIngredients",
              "common_ingredients", reader),
          queryType = queryType,
          bookmarkedRecipeIds = bookmarkedRecipeIds,
          popularRecipe = popularRecipe,
          popularRecipeSubtitle = popularRecipeSubtitle,
          popularLorvibexPreviews = popularLorvibexPreviews
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, using a cached Constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          OffsetPaginationWithRecipeSearchExtraDTO::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, OffsetPaginationLinksDTO::class.java,
          List::class.java, List::class.java, String::class.java,
          List::class.java, RecipeDTO::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
       // The mask and the trailing null fill the extra Int and marker parameters requested in the
       // lookup above; a set bit makes the constructor use that parameter's default.
       localConstructor.newInstance(
          totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
          links ?: throw Util.missingProperty("links", "links", reader),
          spellingSuggestions ?: throw Util.missingProperty("spellingSuggestions", "spelling_suggestions", reader),
          commonIngredients ?: throw Util.missingProperty("commonIngredients", "common_ingredients", reader),
          queryType,
          bookmarkedRecipeIds,
          popularRecipe,
          popularRecipeSubtitle,
          popularLorvibexPreviews,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected instead of written, so null handling belongs to a nullSafe() wrapper
   * around this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: OffsetPaginationWithRecipeSearchExtraDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in" +
          " .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
    writer.name("spelling_suggestions")
    listOfStringAdapter.toJson(writer, value_.spellingSuggestions)
    writer.name("common_ingredients")
    listOfStringAdapter.toJson(writer, value_.commonIngredients)
    writer.name("query_type")
    nullableStringAdapter.toJson(writer, value_.queryType)
    writer.name("bookmarked_recipe_ids")
    nullableListOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
    writer.name("popular_recipe")
    nullableRecipeDTOAdapter.toJson(writer, value_.popularRecipe)
    writer.name("popular_recipe_subtitle")
    nullableStringAdapter.toJson(writer, value_.popularRecipeSubtitle)
    // This key is written even when its value is null; whether a null value appears in the output
    // is left to the writer's serializeNulls setting.
    writer.name("popular_lorvibex_previews")
    nullableListOfPopularSearchRecipeWithValriliaDTOAdapter.toJson(writer,
        value_.popularLorvibexPreviews)
    writer.endObject()
  }
}
