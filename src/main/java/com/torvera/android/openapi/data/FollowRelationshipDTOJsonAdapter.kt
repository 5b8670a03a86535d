/*
 * Converts FollowRelationshipDTO to and from a JSON object with the keys type,
 * following_other_user and user_follows_me. fromJson collects each value into a nullable local. It
 * hands the type string to the enum adapter Moshi supplies and both flags to one shared boolean
 * adapter. It then builds the DTO after the object closes and throws for any absent key. toJson
 * writes the three keys back in a fixed order. Both value adapters and the key table are created
 * once at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FollowRelationshipDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FollowRelationshipDTO>() {
  public override fun fromJson(reader: JsonReader): FollowRelationshipDTO {
    var type: FollowRelationshipDTO.Type? = null
    var followingOtherUser: Boolean? = null
    var userFollowsMe: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // The index comes from the options list, so "user_follows_me" gives 2. Keys not in the
          // list give -1, and their name and value are skipped whole.
          when (reader.selectName(options)) {
        0 ->
            type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        1 ->
            followingOtherUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followingOtherUser", "following_other_user", reader)
        2 ->
            userFollowsMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userFollowsMe", "user_follows_me", reader)
            -1 -> {
          // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        }
    }
        reader.endObject()
        return FollowRelationshipDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            followingOtherUser = followingOtherUser ?: throw Util.missingProperty("followingOtherUser", "following_other_user", reader),
            userFollowsMe = userFollowsMe ?: throw Util.missingProperty("userFollowsMe", "user_follows_me", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FollowRelationshipDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("following_other_user")
        booleanAdapter.toJson(writer, value_.followingOtherUser)
        writer.name("user_follows_me")
        booleanAdapter.toJson(writer, value_.userFollowsMe)
        writer.endObject()
  }

  /**
   * Capacity 43 equals 21 prefix characters, 21 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FollowRelationshipDTO").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "following_other_user",
      "user_follows_me")

  /**
   * The enum adapter maps the JSON string through each constant's Json name, so only
   * "follows/relationship" round-trips.
   */
  private val typeAdapter: JsonAdapter<FollowRelationshipDTO.Type> =
      moshi.adapter(FollowRelationshipDTO.Type::class.java, emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "followingOtherUser")
}
