/*
 * Converts OffsetPaginationWithFollowExtraDTO to and from a JSON object with four required keys.
 * The value adapters are resolved once from the Moshi instance in the constructor and reused on
 * every call. fromJson collects each recognised key into a local nullable variable, skipping
 * unknown members. It then builds the DTO, throwing if any key was never seen. toJson emits the
 * keys in the same order as the options table.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class OffsetPaginationWithFollowExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OffsetPaginationWithFollowExtraDTO>() {
  /**
   * Index positions 0 to 3 here are the values selectName returns and must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links",
      "follower_user_ids", "followee_user_ids")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "totalCount")

  private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
      moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(),
      "links")

  /**
   * One adapter serves both follower_user_ids and followee_user_ids, since both are List<Int>.
   * Int::class.javaObjectType supplies the boxed Integer element type that a parameterised List
   * needs.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "followerUserIds")

  public override fun toString(): String =
      "GeneratedJsonAdapter("+"OffsetPaginationWithFollowExtraDTO"+")"

  public override fun fromJson(reader: JsonReader): OffsetPaginationWithFollowExtraDTO {
    var totalCount: Int? = null
    var links: OffsetPaginationLinksDTO? = null
    var followerUserIds: List<Int>? = null
    var followeeUserIds: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped with their values. Known keys overwrite any
      // earlier occurrence.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          totalCount =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
        }
        1 -> {
          links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("links", "links", reader)
        }
        2 -> {
          // Only a null for the whole list is rejected here. An empty array is accepted as an
          // empty list.
          followerUserIds =
              listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followerUserIds",
              "follower_user_ids", reader)
        }
        3 -> {
          followeeUserIds =
              listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followeeUserIds",
              "followee_user_ids", reader)
        }
      }
    }
    reader.endObject()
    // Any of the four keys that never appeared raises missingProperty, checked in the order
    // listed.
    return OffsetPaginationWithFollowExtraDTO(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        followerUserIds = followerUserIds ?: throw Util.missingProperty("followerUserIds",
            "follower_user_ids", reader),
        followeeUserIds = followeeUserIds ?: throw Util.missingProperty("followeeUserIds",
            "followee_user_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OffsetPaginationWithFollowExtraDTO?) {
    // A null value is refused outright; nullable use needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
    writer.name("follower_user_ids")
    listOfIntAdapter.toJson(writer, value_.followerUserIds)
    writer.name("followee_user_ids")
    listOfIntAdapter.toJson(writer, value_.followeeUserIds)
    writer.endObject()
  }
}
