/*
 * Converts NotificationPreferencesDTO to and from a JSON object holding two arrays of category
 * objects. One list adapter, obtained from moshi for List<NotificationPreferenceCategoryDTO>,
 * reads and writes both arrays and hands each element to moshi's adapter for the category type. An
 * error inside any one category therefore propagates and fails the whole read. fromJson collects
 * both lists in any key order and checks them only after endObject.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NotificationPreferencesDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationPreferencesDTO>() {
  /**
   * Index 0 is push_categories and 1 is email_categories, the reverse of the email-first order in
   * the request body adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("push_categories", "email_categories")

  private val listOfNotificationPreferenceCategoryDTOAdapter:
      JsonAdapter<List<NotificationPreferenceCategoryDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NotificationPreferenceCategoryDTO::class.java), emptySet(), "pushCategories")

  public override fun toString(): String = "GeneratedJsonAdapter(NotificationPreferencesDTO)"

  public override fun fromJson(reader: JsonReader): NotificationPreferencesDTO {
    var pushCategories: List<NotificationPreferenceCategoryDTO>? = null
    var emailCategories: List<NotificationPreferenceCategoryDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pushCategories = listOfNotificationPreferenceCategoryDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pushCategories", "push_categories", reader)
        // An empty array is accepted as an empty list; only a null or absent array is rejected.
        1 -> emailCategories = listOfNotificationPreferenceCategoryDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("emailCategories", "email_categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both lists must have appeared, so {"push_categories":[]} alone throws missingProperty for
    // emailCategories.
    return NotificationPreferencesDTO(
        pushCategories = pushCategories ?: throw Util.missingProperty("pushCategories",
            "push_categories", reader),
        emailCategories = emailCategories ?: throw Util.missingProperty("emailCategories",
            "email_categories", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationPreferencesDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_categories")
    listOfNotificationPreferenceCategoryDTOAdapter.toJson(writer, value_.pushCategories)
    writer.name("email_categories")
    listOfNotificationPreferenceCategoryDTOAdapter.toJson(writer, value_.emailCategories)
    writer.endObject()
  }
}
