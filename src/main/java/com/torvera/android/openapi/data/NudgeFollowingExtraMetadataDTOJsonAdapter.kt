/*
 * Reads and writes NudgeFollowingExtraMetadataDTO as a JSON object with one boolean under
 * "nudge_following". fromJson stores the boolean when that name matches and skips all others. It
 * builds the DTO once the object ends, and toJson writes back the same single pair.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NudgeFollowingExtraMetadataDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NudgeFollowingExtraMetadataDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nudge_following")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "nudgeFollowing")

  override fun fromJson(reader: JsonReader): NudgeFollowingExtraMetadataDTO {
    var nudgeFollowing: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The last "nudge_following" wins if the key repeats. A null from the boolean adapter
          // becomes an error naming both the property and the JSON key.
          nudgeFollowing = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nudgeFollowing", "nudge_following", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"other": 1}, the loop ends with nudgeFollowing still null, so this throws a
    // missing-property error.
    return NudgeFollowingExtraMetadataDTO(nudgeFollowing = nudgeFollowing ?: throw
        Util.missingProperty("nudgeFollowing", "nudge_following", reader))
  }

  override fun toJson(writer: JsonWriter, value_: NudgeFollowingExtraMetadataDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nudge_following")
    booleanAdapter.toJson(writer, value_.nudgeFollowing)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("NudgeFollowingExtraMetadataDTO").append(')') }
}
