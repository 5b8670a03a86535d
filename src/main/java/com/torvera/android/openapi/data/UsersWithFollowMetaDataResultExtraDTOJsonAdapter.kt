/*
 * Converts UsersWithFollowMetaDataResultExtraDTO to and from JSON by mapping the keys total_count,
 * follower_user_ids, followee_user_ids and links onto the class properties. Three delegate
 * adapters come from the Moshi instance: one for Int, one list-of-Int adapter shared by both id
 * lists, and one for LinkDTO. fromJson accepts the keys in any order and requires all four. toJson
 * always writes them in declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UsersWithFollowMetaDataResultExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UsersWithFollowMetaDataResultExtraDTO>() {
  /**
   * The index order here fixes the numbers used in the when branches below, so reordering these
   * names requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "follower_user_ids",
      "followee_user_ids", "links")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  /**
   * Boxed Integer is used because a generic List cannot hold primitive ints.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "followerUserIds")

  private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter(LinkDTO::class.java, emptySet(),
      "links")

  override fun fromJson(reader: JsonReader): UsersWithFollowMetaDataResultExtraDTO {
    // Nullable locals tell a key never seen apart from one that was read.
    var totalCount: Int? = null
    var followerUserIds: List<Int>? = null
    var followeeUserIds: List<Int>? = null
    var links: LinkDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        1 -> followerUserIds = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("followerUserIds", "follower_user_ids", reader)
        // Both id lists reuse the same adapter; only the property and key names passed to the
        // error differ.
        2 -> followeeUserIds = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("followeeUserIds", "followee_user_ids", reader)
        3 -> links = linkDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in order, so an object lacking both total_count and links reports
    // total_count.
    return UsersWithFollowMetaDataResultExtraDTO(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        followerUserIds = followerUserIds ?: throw Util.missingProperty("followerUserIds",
            "follower_user_ids", reader),
        followeeUserIds = followeeUserIds ?: throw Util.missingProperty("followeeUserIds",
            "followee_user_ids", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UsersWithFollowMetaDataResultExtraDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("follower_user_ids")
    listOfIntAdapter.toJson(writer, value_.followerUserIds)
    writer.name("followee_user_ids")
    listOfIntAdapter.toJson(writer, value_.followeeUserIds)
    writer.name("links")
    linkDTOAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  /**
   * Capacity 59 equals 21 prefix characters, 37 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("UsersWithFollowMetaDataResultExtraDTO").append(')')
  }
}
