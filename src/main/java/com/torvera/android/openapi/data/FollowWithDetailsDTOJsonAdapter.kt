/*
 * Converts FollowWithDetailsDTO to and from a JSON object with the keys type, id, follower,
 * followee and relationship. fromJson reads the keys in any order into nullable locals. The type
 * string goes to an enum adapter, id to a primitive int adapter, both users to one shared UserDTO
 * adapter and relationship to the FollowRelationshipDTO adapter. The DTO is built only after the
 * object closes. toJson writes the five keys in the same fixed order. All adapters and the key
 * table are created once at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FollowWithDetailsDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FollowWithDetailsDTO>() {
  public override fun fromJson(reader: JsonReader): FollowWithDetailsDTO {
    var type: FollowWithDetailsDTO.Type? = null
    var id: Int? = null
    var follower: UserDTO? = null
    var followee: UserDTO? = null
    var relationship: FollowRelationshipDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // Indices follow the options list: "follower" gives 2 and "followee" gives 3. Both users
          // go through the same adapter but land in separate locals. A repeated key keeps its last
          // value.
          when (reader.selectName(options)) {
        0 ->
            type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        1 ->
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 ->
            follower = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follower", "follower", reader)
        3 ->
            followee = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followee", "followee", reader)
        4 ->
            relationship = followRelationshipDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationship", "relationship", reader)
            -1 -> {
          // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        }
    }
        // The missingProperty checks run in argument order, so if both type and id are absent the
        // exception names type.
        reader.endObject()
        return FollowWithDetailsDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            follower = follower ?: throw Util.missingProperty("follower", "follower", reader),
            followee = followee ?: throw Util.missingProperty("followee", "followee", reader),
            relationship = relationship ?: throw Util.missingProperty("relationship",
            "relationship", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FollowWithDetailsDTO?) {
    // Only the top-level value is rejected here. Callers that need to write null wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("follower")
        userDTOAdapter.toJson(writer, value_.follower)
        writer.name("followee")
        userDTOAdapter.toJson(writer, value_.followee)
        writer.name("relationship")
        followRelationshipDTOAdapter.toJson(writer, value_.relationship)
        writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FollowWithDetailsDTO").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "id",
      "follower",
      "followee",
      "relationship")

  private val typeAdapter: JsonAdapter<FollowWithDetailsDTO.Type> =
      moshi.adapter(FollowWithDetailsDTO.Type::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * The name follower passed here labels the lookup; the same adapter also serves followee.
   */
  private val userDTOAdapter: JsonAdapter<UserDTO> =
      moshi.adapter(UserDTO::class.java, emptySet(), "follower")

  private val followRelationshipDTOAdapter: JsonAdapter<FollowRelationshipDTO> =
      moshi.adapter(FollowRelationshipDTO::class.java, emptySet(), "relationship")
}
