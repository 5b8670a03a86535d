/*
 * Converts FeedSearchRecipesExtraDTO to and from a JSON object with seven snake_case keys. Five
 * adapters, fetched once from the Moshi instance, do the value work. The three id lists share one
 * List<Int> adapter, and the string and each object list have their own. fromJson fills seven
 * nullable locals in whatever order the keys arrive and builds the DTO only after endObject, so
 * every key must be present. toJson writes all seven in declared order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedSearchRecipesExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedSearchRecipesExtraDTO>() {
  /**
   * Each key's position is the index selectName returns, matching the when branches 0 to 6.
   * Reordering this list without renumbering the branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookmarked_recipe_ids",
      "constructed_query", "follower_user_ids", "followee_user_ids", "current_user_reactions",
      "reaction_counts", "search_variations")

  /**
   * Uses the boxed Int type because generic list elements can't be primitives. This one instance
   * serves bookmarked_recipe_ids, follower_user_ids and followee_user_ids.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "bookmarkedRecipeIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "constructedQuery")

  /**
   * Element conversion is left to whatever adapter the Moshi instance supplies for ReactionDTO,
   * and the same holds for the two list adapters below.
   */
  private val listOfReactionDTOAdapter: JsonAdapter<List<ReactionDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ReactionDTO::class.java), emptySet(), "currentUserReactions")

  private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java), emptySet(), "reactionCounts")

  private val listOfSearchVariationDTOAdapter: JsonAdapter<List<SearchVariationDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchVariationDTO::class.java), emptySet(),
          "searchVariations")

  override fun fromJson(reader: JsonReader): FeedSearchRecipesExtraDTO {
    // Every local starts null, so a null after the loop means its key never appeared.
    var bookmarkedRecipeIds: List<Int>? = null
    var constructedQuery: String? = null
    var followerUserIds: List<Int>? = null
    var followeeUserIds: List<Int>? = null
    var currentUserReactions: List<ReactionDTO>? = null
    var reactionCounts: List<ReactionCountDTO>? = null
    var searchVariations: List<SearchVariationDTO>? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognized key is skipped along with its whole value, including any nested object
          // or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected at once, and the error names both the property and
          // the key, here bookmarkedRecipeIds and bookmarked_recipe_ids.
          bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkedRecipeIds",
              "bookmarked_recipe_ids", reader)
        }
        1 -> {
          constructedQuery = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constructedQuery",
              "constructed_query", reader)
        }
        2 -> {
          followerUserIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followerUserIds",
              "follower_user_ids", reader)
        }
        3 -> {
          followeeUserIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followeeUserIds",
              "followee_user_ids", reader)
        }
        4 -> {
          currentUserReactions = listOfReactionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentUserReactions",
              "current_user_reactions", reader)
        }
        5 -> {
          reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactionCounts",
              "reaction_counts", reader)
        }
        6 -> {
          searchVariations = listOfSearchVariationDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchVariations",
              "search_variations", reader)
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in this argument order, and the first one found throws. A body
    // lacking both constructed_query and reaction_counts therefore reports constructed_query.
    return FeedSearchRecipesExtraDTO(
        bookmarkedRecipeIds = bookmarkedRecipeIds ?: throw Util.missingProperty("bookmarkedRecipeIds",
            "bookmarked_recipe_ids", reader),
        constructedQuery = constructedQuery ?: throw Util.missingProperty("constructedQuery", "constructed_query",
            reader),
        followerUserIds = followerUserIds ?: throw Util.missingProperty("followerUserIds", "follower_user_ids", reader),
        followeeUserIds = followeeUserIds ?: throw Util.missingProperty("followeeUserIds", "followee_user_ids", reader),
        currentUserReactions = currentUserReactions ?: throw Util.missingProperty("currentUserReactions",
            "current_user_reactions", reader),
        reactionCounts = reactionCounts ?: throw Util.missingProperty("reactionCounts", "reaction_counts", reader),
        searchVariations = searchVariations ?: throw Util.missingProperty("searchVariations", "search_variations",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedSearchRecipesExtraDTO?) {
    // A null DTO is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("bookmarked_recipe_ids")
    listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
    writer.name("constructed_query")
    stringAdapter.toJson(writer, value_.constructedQuery)
    writer.name("follower_user_ids")
    listOfIntAdapter.toJson(writer, value_.followerUserIds)
    writer.name("followee_user_ids")
    listOfIntAdapter.toJson(writer, value_.followeeUserIds)
    writer.name("current_user_reactions")
    listOfReactionDTOAdapter.toJson(writer, value_.currentUserReactions)
    writer.name("reaction_counts")
    listOfReactionCountDTOAdapter.toJson(writer, value_.reactionCounts)
    writer.name("search_variations")
    listOfSearchVariationDTOAdapter.toJson(writer, value_.searchVariations)
    writer.endObject()
  }

  /**
   * Capacity 47 is the label's length: 21 for the prefix, 25 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("FeedSearchRecipesExtraDTO").append(')')
  }
}
