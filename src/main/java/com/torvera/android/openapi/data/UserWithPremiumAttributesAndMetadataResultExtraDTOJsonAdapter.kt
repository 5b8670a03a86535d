/*
 * Converts between JSON objects and UserWithPremiumAttributesAndMetadataResultExtraDTO with Moshi.
 * fromJson matches each key against a fixed name table and hands its value to a per-type adapter.
 * It builds the DTO only after the object closes. toJson writes all six keys through the same
 * adapters. Those adapters are fetched once from the Moshi instance in the constructor and are
 * shared by both directions and by every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class UserWithPremiumAttributesAndMetadataResultExtraDTOJsonAdapter(moshi: Moshi): JsonAdapter<UserWithPremiumAttributesAndMetadataResultExtraDTO>() {
  /**
   * The index of each name is the branch number in fromJson: 0 is blocker_user_ids and 5 is
   * user_follows_me. Reordering this list without changing the branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blocker_user_ids",
      "blockee_user_ids", "relevant_mutual_followings", "mutual_followings_count",
      "followed_by_current_user", "user_follows_me")

  /**
   * One adapter serves both id lists. The element type is the boxed Integer class because List
   * elements are objects.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "blockerUserIds")

  private val listOfUserThumbnailDTOAdapter: JsonAdapter<List<UserThumbnailDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserThumbnailDTO::class.java), emptySet(), "relevantMutualFollowings")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mutualFollowingsCount")

  /**
   * Shared by followedByCurrentUser and userFollowsMe.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "followedByCurrentUser")

  override fun fromJson(reader: JsonReader): UserWithPremiumAttributesAndMetadataResultExtraDTO {
    reader.beginObject()
    // Null here means the key has not been read yet. Missing keys are reported only once the whole
    // object has been read.
    var blockerUserIds: List<Int>? = null
    var blockeeUserIds: List<Int>? = null
    var relevantMutualFollowings: List<UserThumbnailDTO>? = null
    var mutualFollowingsCount: Int? = null
    var followedByCurrentUser: Boolean? = null
    var userFollowsMe: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its value, so the reader stays aligned on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws, naming both the property and the key. A repeated key
        // overwrites the earlier value.
        0 -> blockerUserIds = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("blockerUserIds", "blocker_user_ids", reader)
        1 -> blockeeUserIds = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("blockeeUserIds", "blockee_user_ids", reader)
        2 -> relevantMutualFollowings = listOfUserThumbnailDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("relevantMutualFollowings", "relevant_mutual_followings", reader)
        3 -> mutualFollowingsCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mutualFollowingsCount", "mutual_followings_count", reader)
        4 -> followedByCurrentUser = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("followedByCurrentUser", "followed_by_current_user", reader)
        5 -> userFollowsMe = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userFollowsMe", "user_follows_me", reader)
      }
    }
    reader.endObject()
    // A field that is still null here was absent. For example, an object without user_follows_me
    // throws missingProperty for userFollowsMe. The checks run in argument order, so the first
    // absent field is the one reported.
    return UserWithPremiumAttributesAndMetadataResultExtraDTO(blockerUserIds ?: throw
        Util.missingProperty("blockerUserIds", "blocker_user_ids", reader), blockeeUserIds ?: throw
        Util.missingProperty("blockeeUserIds", "blockee_user_ids", reader)
        , relevantMutualFollowings ?: throw Util.missingProperty("relevantMutualFollowings",
        "relevant_mutual_followings", reader), mutualFollowingsCount ?: throw
        Util.missingProperty("mutualFollowingsCount", "mutual_followings_count", reader)
        , followedByCurrentUser ?: throw Util.missingProperty("followedByCurrentUser",
        "followed_by_current_user", reader), userFollowsMe ?: throw
        Util.missingProperty("userFollowsMe", "user_follows_me", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UserWithPremiumAttributesAndMetadataResultExtraDTO?) {
    // Null values are rejected, so callers needing null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are always written, in the same order as the name table.
    writer.beginObject()
    writer.name("blocker_user_ids")
    listOfIntAdapter.toJson(writer, value_.blockerUserIds)
    writer.name("blockee_user_ids")
    listOfIntAdapter.toJson(writer, value_.blockeeUserIds)
    writer.name("relevant_mutual_followings")
    listOfUserThumbnailDTOAdapter.toJson(writer, value_.relevantMutualFollowings)
    writer.name("mutual_followings_count")
    intAdapter.toJson(writer, value_.mutualFollowingsCount)
    writer.name("followed_by_current_user")
    booleanAdapter.toJson(writer, value_.followedByCurrentUser)
    writer.name("user_follows_me")
    booleanAdapter.toJson(writer, value_.userFollowsMe)
    writer.endObject()
  }

  /**
   * The 72 only sets the builder's starting capacity. The text is fixed.
   */
  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("UserWithPremiumAttributesAndMetadataResultExtraDTO")
      append(')')
  }
}
