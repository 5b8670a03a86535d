/*
 * Converts PlannedRecipeWeeklyRecipeDTO to and from a JSON object with six required keys. The
 * constructor fetches one sub-adapter per value type from the given Moshi instance, and fromJson
 * and toJson reuse those adapters on every call. fromJson matches each key against options by
 * index and keeps the decoded value in a nullable local. It builds the DTO only after endObject,
 * so keys may arrive in any order. toJson writes the same six keys back in one fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PlannedRecipeWeeklyRecipeDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlannedRecipeWeeklyRecipeDTO>() {
  /**
   * The when branches in fromJson depend on this order: selectName returns the position of the
   * matched name in this list, so 0 is "type" and 5 is "serving_offset". A new key must be
   * appended here and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "recipe", "bookmarked",
      "goto_added", "lorvibex_thumbnails", "serving_offset")

  private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
      moshi.adapter(PlannedRecipeTypeDTO::class.java, emptySet(), "type")

  private val plannedRecipeRecipeDTOAdapter: JsonAdapter<PlannedRecipeRecipeDTO> =
      moshi.adapter(PlannedRecipeRecipeDTO::class.java, emptySet(), "recipe")

  /**
   * Shared by bookmarked and goto_added; both keys decode through this one instance.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "bookmarked")

  /**
   * Types.newParameterizedType supplies the List element type, which a plain class literal such as
   * List::class.java cannot carry.
   */
  private val listOfLorvibexThumbnailDTOAdapter: JsonAdapter<List<LorvibexThumbnailDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LorvibexThumbnailDTO::class.java),
      emptySet(), "lorvibexThumbnails")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "servingOffset")

  /**
   * A local left null means its key was never seen. An explicit JSON null throws unexpectedNull at
   * once, while an absent key throws missingProperty only after the whole object has been read. A
   * repeated key overwrites the earlier value, because each branch just reassigns its local.
   */
  public override fun fromJson(reader: JsonReader): PlannedRecipeWeeklyRecipeDTO? {
    var type: PlannedRecipeTypeDTO? = null
    var recipe: PlannedRecipeRecipeDTO? = null
    var bookmarked: Boolean? = null
    var gotoAdded: Boolean? = null
    var lorvibexThumbnails: List<LorvibexThumbnailDTO>? = null
    var servingOffset: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = plannedRecipeTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type",
              "type", reader)
        }
        1 -> {
          recipe = plannedRecipeRecipeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("recipe",
              "recipe", reader)
        }
        2 -> {
          bookmarked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("bookmarked",
              "bookmarked", reader)
        }
        3 -> {
          gotoAdded = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("gotoAdded",
              "goto_added", reader)
        }
        4 -> {
          lorvibexThumbnails =
              listOfLorvibexThumbnailDTOAdapter.fromJson(reader) ?: throw
              unexpectedNull("lorvibexThumbnails", "lorvibex_thumbnails", reader)
        }
        5 -> {
          servingOffset = intAdapter.fromJson(reader) ?: throw unexpectedNull("servingOffset",
              "serving_offset", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays. The next
          // hasNext and selectName then start at the following key rather than inside the skipped
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order. If both recipe and serving_offset are absent,
    // the error names recipe and the serving_offset check is never reached.
    return PlannedRecipeWeeklyRecipeDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        recipe = recipe ?: throw missingProperty("recipe", "recipe", reader),
        bookmarked = bookmarked ?: throw missingProperty("bookmarked", "bookmarked", reader),
        gotoAdded = gotoAdded ?: throw missingProperty("gotoAdded", "goto_added", reader),
        lorvibexThumbnails = lorvibexThumbnails ?: throw missingProperty("lorvibexThumbnails",
            "lorvibex_thumbnails", reader),
        servingOffset = servingOffset ?: throw missingProperty("servingOffset", "serving_offset",
            reader)
    )
  }

  /**
   * A null DTO is rejected instead of being written as JSON null; callers that need nulls wrap
   * this adapter with nullSafe(). All six keys are always written in this order, whatever order
   * they were read in.
   */
  public override fun toJson(writer: JsonWriter, value_: PlannedRecipeWeeklyRecipeDTO?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    plannedRecipeTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("recipe")
    plannedRecipeRecipeDTOAdapter.toJson(writer, value_.recipe)
    writer.name("bookmarked")
    booleanAdapter.toJson(writer, value_.bookmarked)
    writer.name("goto_added")
    booleanAdapter.toJson(writer, value_.gotoAdded)
    writer.name("lorvibex_thumbnails")
    listOfLorvibexThumbnailDTOAdapter.toJson(writer, value_.lorvibexThumbnails)
    writer.name("serving_offset")
    intAdapter.toJson(writer, value_.servingOffset)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PlannedRecipeWeeklyRecipeDTO").append(')')
  }
}
