/*
 * Converts OrganizeStatusesRequestBodyDTO to and from a JSON object with five keys. Two delegate
 * adapters serve all fields: one Boolean adapter for the three flags and one List<Long> adapter
 * for both id lists. fromJson fills nullable locals in any key order and skips unknown keys. An
 * explicit null throws unexpectedNull as soon as it is read, and any key still absent after
 * endObject throws missingProperty. toJson writes the keys in the order the class declares them.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class OrganizeStatusesRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrganizeStatusesRequestBodyDTO>() {
  /**
   * Each name's position is the index selectName returns, so this order must match the when
   * branches 0 to 4 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookmarked", "goto_added",
      "add_folder_ids", "remove_folder_ids", "remove_all_folders_before_update")

  /**
   * Although it is created with the name bookmarked, this adapter also reads and writes goto_added
   * and remove_all_folders_before_update.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "bookmarked")

  /**
   * Long::class.javaObjectType supplies boxed java.lang.Long, since a parameterized List type
   * needs a reference type as its argument.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "addFolderIds")

  @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
  public override fun fromJson(reader: JsonReader): OrganizeStatusesRequestBodyDTO {
    var bookmarked: Boolean? = null
    var gotoAdded: Boolean? = null
    var addFolderIds: List<Long>? = null
    var removeFolderIds: List<Long>? = null
    var removeAllFoldersBeforeUpdate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bookmarked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("bookmarked",
            "bookmarked", reader)
        1 -> gotoAdded = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("gotoAdded",
            "goto_added", reader)
        // A JSON null list throws here, while an empty array is accepted as an empty list.
        2 -> addFolderIds = listOfLongAdapter.fromJson(reader) ?: throw unexpectedNull("addFolderIds",
            "add_folder_ids", reader)
        3 -> removeFolderIds = listOfLongAdapter.fromJson(reader)
            ?: throw unexpectedNull("removeFolderIds", "remove_folder_ids", reader)
        4 -> removeAllFoldersBeforeUpdate = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("removeAllFoldersBeforeUpdate",
            "remove_all_folders_before_update", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input with the other four keys but no remove_folder_ids throws missingProperty
    // naming removeFolderIds and remove_folder_ids.
    return OrganizeStatusesRequestBodyDTO(
        bookmarked = bookmarked ?: throw missingProperty("bookmarked", "bookmarked", reader),
        gotoAdded = gotoAdded ?: throw missingProperty("gotoAdded", "goto_added", reader),
        addFolderIds = addFolderIds ?: throw missingProperty("addFolderIds", "add_folder_ids",
            reader),
        removeFolderIds = removeFolderIds ?: throw missingProperty("removeFolderIds",
            "remove_folder_ids", reader),
        removeAllFoldersBeforeUpdate = removeAllFoldersBeforeUpdate ?: throw
            missingProperty("removeAllFoldersBeforeUpdate", "remove_all_folders_before_update",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrganizeStatusesRequestBodyDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookmarked")
    booleanAdapter.toJson(writer, value_.bookmarked)
    writer.name("goto_added")
    booleanAdapter.toJson(writer, value_.gotoAdded)
    writer.name("add_folder_ids")
    listOfLongAdapter.toJson(writer, value_.addFolderIds)
    writer.name("remove_folder_ids")
    listOfLongAdapter.toJson(writer, value_.removeFolderIds)
    writer.name("remove_all_folders_before_update")
    booleanAdapter.toJson(writer, value_.removeAllFoldersBeforeUpdate)
    writer.endObject()
  }

  /**
   * 52 is 21 prefix characters, 30 for the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OrganizeStatusesRequestBodyDTO").append(')') }
}
