/*
 * Models six log events under the recipe_published prefix as subclasses of a sealed LogCategory
 * base. Each subclass fixes its event name and builds a JSON properties object from at most one
 * enum argument. The constructors are internal, so code outside the module creates events through
 * the companion factories. Those factories only forward their argument. The properties object is
 * built once, when the event is constructed, and repeats the event name under the "event" key.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class RecipePublishedLog : LogCategory {
  /**
   * Each event class names LogCategorySerializer as its serializer instead of a generated one.
   */
  @Serializable(LogCategorySerializer::class)
  class CloseClick internal constructor(private val metadata: Metadata) : RecipePublishedLog() {
    /**
     * Only value is written into properties, so renaming a constant leaves the logged output
     * unchanged, while editing its string changes what is logged.
     */
    enum class Metadata(public val value: String) {
      NOTIFICATION_NOT_PERMITTED("notification_not_permitted"),
      NOTIFICATION_PERMITTED("notification_permitted"),
    }

    /**
     * Built from the fixed name plus metadata: for example, NOTIFICATION_PERMITTED gives
     * {"event":"recipe_published.close.click","metadata":"notification_permitted"}.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_published.close.click")
      put("metadata", metadata.value)
    }

    /**
     * Holds the same string as the "event" key above, so editing only one of them makes the two
     * disagree.
     */
    override val logEventName: String = "recipe_published.close.click"
  }

  @Serializable(LogCategorySerializer::class)
  class NotificationNotConfigurableClick internal constructor() : RecipePublishedLog() {
    /**
     * The constructor takes no arguments, so these properties hold only the event key.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_published.notification_not_configurable.click")
    }

    override val logEventName: String = "recipe_published.notification_not_configurable.click"
  }

  @Serializable(LogCategorySerializer::class)
  class ReceiveNotificationsClick internal constructor(
    private val keyword: Keyword?,
  ) : RecipePublishedLog() {
    /**
     * This Keyword is its own type, separate from the enums with equal values in the sibling
     * classes, so a constant from one cannot be passed to another without mapping it.
     */
    enum class Keyword(public val value: String) {
      DENIED("denied"),
      EPHEMERAL("ephemeral"),
      GRANTED("granted"),
      NOT_DETERMINED("not_determined"),
      PROVISIONAL("provisional"),
    }

    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_published.receive_notifications.click")
      // keyword is nullable here, and a null argument still writes the "keyword" key, with JSON
      // null as its value instead of dropping it.
      put("keyword", keyword?.value)
    }

    override val logEventName: String = "recipe_published.receive_notifications.click"
  }

  @Serializable(LogCategorySerializer::class)
  class SetNotificationPermission internal constructor(
    private val keyword: Keyword,
  ) : RecipePublishedLog() {
    enum class Keyword(public val value: String) {
      DENIED("denied"),
      EPHEMERAL("ephemeral"),
      GRANTED("granted"),
      NOT_DETERMINED("not_determined"),
      PROVISIONAL("provisional"),
    }

    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_published.set_notification_permission")
      // Unlike ReceiveNotificationsClick, keyword is non-null here, so this key always holds one
      // of the five strings.
      put("keyword", keyword.value)
    }

    override val logEventName: String = "recipe_published.set_notification_permission"
  }

  @Serializable(LogCategorySerializer::class)
  class SetupNotificationLaterClick internal constructor(
    private val keyword: Keyword,
  ) : RecipePublishedLog() {
    enum class Keyword(public val value: String) {
      DENIED("denied"),
      EPHEMERAL("ephemeral"),
      GRANTED("granted"),
      NOT_DETERMINED("not_determined"),
      PROVISIONAL("provisional"),
    }

    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_published.setup_notification_later.click")
      put("keyword", keyword.value)
    }

    override val logEventName: String = "recipe_published.setup_notification_later.click"
  }

  @Serializable(LogCategorySerializer::class)
  class Shown internal constructor(private val metadata: Metadata) : RecipePublishedLog() {
    enum class Metadata(public val value: String) {
      NOTIFICATION_NOT_PERMITTED("notification_not_permitted"),
      NOTIFICATION_PERMITTED("notification_permitted"),
    }

    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe_published.shown")
      put("metadata", metadata.value)
    }

    override val logEventName: String = "recipe_published.shown"
  }

  /**
   * Each factory only passes its arguments to the matching internal constructor, adding no checks
   * or defaults.
   */
  public companion object {
    public fun closeClick(metadata: CloseClick.Metadata): CloseClick = CloseClick(metadata)

    public fun notificationNotConfigurableClick(): NotificationNotConfigurableClick =
      NotificationNotConfigurableClick()

    public fun receiveNotificationsClick(keyword: ReceiveNotificationsClick.Keyword?):
        ReceiveNotificationsClick = ReceiveNotificationsClick(keyword)

    public fun setNotificationPermission(keyword: SetNotificationPermission.Keyword):
        SetNotificationPermission = SetNotificationPermission(keyword)

    public fun setupNotificationLaterClick(keyword: SetupNotificationLaterClick.Keyword):
        SetupNotificationLaterClick = SetupNotificationLaterClick(keyword)

    public fun shown(metadata: Shown.Metadata): Shown = Shown(metadata)
  }
}
