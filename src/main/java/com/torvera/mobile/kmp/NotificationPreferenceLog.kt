/*
 * Defines the notification preference analytics events as subclasses of a sealed LogCategory. Each
 * subclass has a fixed event name and a JSON property map built once from its constructor
 * arguments. Every constructor is internal, so code outside this module gets instances only from
 * the companion factories, which pass their arguments straight through. Serialization of each
 * subclass is delegated to LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class NotificationPreferenceLog : LogCategory {
  /**
   * logEventName は `properties["event"]` の値と一致する（logEventName == properties["event"]）。
   */
  @Serializable(with = LogCategorySerializer::class)
  class Change internal constructor(
    private val tips: Boolean?,
    private val cookingLogs: Boolean?,
  ) : NotificationPreferenceLog() {
    /**
     * Built eagerly when the object is created, so the map holds the arguments passed to change().
     * A null tips or cookingLogs still adds its key, with a JSON null value. Example: change(true,
     * null) gives event = "notification_preference.change", tips = true and cooking_logs = null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "notification_preference.change")
      put("tips", tips)
      put("cooking_logs", cookingLogs)
    }

    /**
     * Must stay equal to the event literal written into properties, so edit both strings together.
     */
    override val logEventName = "notification_preference.change"
  }

  @Serializable(with = LogCategorySerializer::class)
  class RequestPermissionClick internal constructor(
    private val keyword: Keyword?,
  ) : NotificationPreferenceLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "notification_preference.request_permission.click")
      // A null keyword writes the keyword key as JSON null rather than leaving it out.
      put("keyword", keyword?.value)
    }

    override val logEventName = "notification_preference.request_permission.click"

    enum class Keyword(val value: String) {
      DENIED(value = "denied"),
      NOT_DETERMINED(value = "not_determined"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class RequestPermissionDialogShow internal constructor(
    private val keyword: Keyword,
  ) : NotificationPreferenceLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "notification_preference.request_permission_dialog.show")
      // keyword is non-null here, so this entry always holds one of the two enum strings.
      put("keyword", keyword.value)
    }

    override val logEventName = "notification_preference.request_permission_dialog.show"

    /**
     * This enum is separate from RequestPermissionClick.Keyword and RequestPermissionShow.Keyword.
     * It offers PERMANENTLY_DENIED instead of NOT_DETERMINED, and the three types are not
     * interchangeable.
     */
    enum class Keyword(val value: String) {
      DENIED(value = "denied"),
      PERMANENTLY_DENIED(value = "permanently_denied"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class RequestPermissionShow internal constructor(
    private val keyword: Keyword?,
  ) : NotificationPreferenceLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "notification_preference.request_permission.show")
      put("keyword", keyword?.value)
    }

    override val logEventName = "notification_preference.request_permission.show"

    enum class Keyword(val value: String) {
      DENIED(value = "denied"),
      NOT_DETERMINED(value = "not_determined"),
    }
  }

  companion object {
    fun change(
      tips: Boolean?,
      cookingLogs: Boolean?,
    ): Change = Change(
      tips = tips,
      cookingLogs = cookingLogs,
    )
    fun requestPermissionClick(keyword: RequestPermissionClick.Keyword?): RequestPermissionClick = RequestPermissionClick(
      keyword = keyword,
    )
    fun requestPermissionDialogShow(keyword: RequestPermissionDialogShow.Keyword): RequestPermissionDialogShow = RequestPermissionDialogShow(
      keyword = keyword,
    )
    fun requestPermissionShow(keyword: RequestPermissionShow.Keyword?): RequestPermissionShow = RequestPermissionShow(
      keyword = keyword,
    )
  }
}
