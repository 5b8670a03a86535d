/*
 * Converts RecommendedCollectionItemResultExtraDTO to and from a JSON object, reusing one adapter
 * per distinct list type. Reading collects each known key into a nullable local and builds the DTO
 * only after the whole object is consumed, so keys may come in any order and a repeated key keeps
 * its last value. Writing always emits all five keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class RecommendedCollectionItemResultExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendedCollectionItemResultExtraDTO>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 4
   * depend on this order; reordering one without the other swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookmarked_recipe_ids",
      "follower_user_ids", "followee_user_ids", "current_user_reactions", "reaction_counts")

  /**
   * Int::class.javaObjectType asks for boxed Integer elements, since a List cannot hold primitive
   * ints; this one adapter serves all three id lists.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "bookmarkedRecipeIds")

  private val listOfReactionDTOAdapter: JsonAdapter<List<ReactionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReactionDTO::class.java),
      emptySet(), "currentUserReactions")

  private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java),
      emptySet(), "reactionCounts")

  public override fun fromJson(reader: JsonReader): RecommendedCollectionItemResultExtraDTO {
    var bookmarkedRecipeIds: List<Int>? = null
    var followerUserIds: List<Int>? = null
    var followeeUserIds: List<Int>? = null
    var currentUserReactions: List<ReactionDTO>? = null
    var reactionCounts: List<ReactionCountDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once with both the Kotlin and JSON names,
        // instead of being treated like an absent key.
        0 -> bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
        1 -> followerUserIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followerUserIds",
            "follower_user_ids", reader)
        2 -> followeeUserIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followeeUserIds",
            "followee_user_ids", reader)
        3 -> currentUserReactions = listOfReactionDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentUserReactions", "current_user_reactions", reader)
        4 -> reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reactionCounts", "reaction_counts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested array or object, keeping the reader aligned on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is caught only here, after endObject, and the first missing property in
    // declaration order is the one reported.
    return RecommendedCollectionItemResultExtraDTO(
        bookmarkedRecipeIds = bookmarkedRecipeIds ?: throw Util.missingProperty("bookmarkedRecipeIds",
        "bookmarked_recipe_ids", reader),
        followerUserIds = followerUserIds ?: throw Util.missingProperty("followerUserIds",
        "follower_user_ids", reader),
        followeeUserIds = followeeUserIds ?: throw Util.missingProperty("followeeUserIds",
        "followee_user_ids", reader),
        currentUserReactions = currentUserReactions ?: throw Util.missingProperty("currentUserReactions",
        "current_user_reactions", reader),
        reactionCounts = reactionCounts ?: throw Util.missingProperty("reactionCounts",
        "reaction_counts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecommendedCollectionItemResultExtraDTO?) {
    // A null top-level value is rejected; callers that must write null need the nullSafe() wrapper
    // the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookmarked_recipe_ids")
    listOfIntAdapter.toJson(writer, value.bookmarkedRecipeIds)
    writer.name("follower_user_ids")
    listOfIntAdapter.toJson(writer, value.followerUserIds)
    writer.name("followee_user_ids")
    listOfIntAdapter.toJson(writer, value.followeeUserIds)
    writer.name("current_user_reactions")
    listOfReactionDTOAdapter.toJson(writer, value.currentUserReactions)
    writer.name("reaction_counts")
    listOfReactionCountDTOAdapter.toJson(writer, value.reactionCounts)
    writer.endObject()
  }

  /**
   * Capacity 61 is the exact label length: 21 for the prefix with its parenthesis, 39 for the
   * class name, 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("RecommendedCollectionItemResultExtraDTO").append(')')
  }
}
