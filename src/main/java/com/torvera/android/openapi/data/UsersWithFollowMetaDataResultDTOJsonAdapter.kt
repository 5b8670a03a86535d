/*
 * Reads and writes UsersWithFollowMetaDataResultDTO with Moshi, passing the user list and the
 * extra metadata to adapters that are obtained once at construction. fromJson accepts the two keys
 * in any order, skips unknown keys, and builds the DTO only after the object closes. toJson writes
 * result before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class UsersWithFollowMetaDataResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<UsersWithFollowMetaDataResultDTO>() {
  /**
   * Index 0 is result and index 1 is extra, and the branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfUserDTOAdapter: JsonAdapter<List<UserDTO>> = moshi.adapter<List<UserDTO>>(Types.newParameterizedType(List::class.java,
      UserDTO::class.java), emptySet(), "result")

  private val offsetPaginationWithFollowExtraDTOAdapter: JsonAdapter<OffsetPaginationWithFollowExtraDTO> =
      moshi.adapter<OffsetPaginationWithFollowExtraDTO>(OffsetPaginationWithFollowExtraDTO::class.java, emptySet(),
      "extra")

  override fun toString(): String = "GeneratedJsonAdapter(UsersWithFollowMetaDataResultDTO)"

  override fun fromJson(reader: JsonReader): UsersWithFollowMetaDataResultDTO {
    var result: List<UserDTO>? = null
    var extra: OffsetPaginationWithFollowExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either key fails here with unexpectedNull. A key that is absent
        // fails later with missingProperty when the DTO is built.
        0 -> result = listOfUserDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)

        1 -> extra = offsetPaginationWithFollowExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra", "extra",
            reader)

        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UsersWithFollowMetaDataResultDTO(result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader))
  }

  override fun toJson(writer: JsonWriter, value: UsersWithFollowMetaDataResultDTO?) {
    // The value must not be null; wrap the adapter with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfUserDTOAdapter.toJson(writer, value.result)
    writer.name("extra")
    offsetPaginationWithFollowExtraDTOAdapter.toJson(writer, value.extra)
    writer.endObject()
  }
}
