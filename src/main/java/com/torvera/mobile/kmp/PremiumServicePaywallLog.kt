/*
 * Defines the analytics events for the premium service paywall. There are five of them: shown,
 * close, purchase, purchased on other platforms and restore, and each is a LogCategory. Each event
 * builds its JSON properties payload and its event name once, in its constructor, from the
 * arguments it is given. Callers normally go through the companion factory functions and pass
 * nested enum choices, whose value strings are what end up in the payload. Every event class
 * declares its own Via and Target enums, so a value from one event cannot be passed to another
 * even where the strings match.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sealed, so the subclasses are fixed to the five nested event classes, and a when over a
 * PremiumServicePaywallLog can be exhaustive without an else branch.
 */
sealed class PremiumServicePaywallLog : LogCategory {
  /**
   * Serialization of this event goes through LogCategorySerializer instead of a generated
   * serializer, so the private fields below carry no serialization annotations of their own.
   */
  @Serializable(with = LogCategorySerializer::class)
  class CloseClick : PremiumServicePaywallLog {
    private val findMethod: FindMethod?

    private val keyword: String?

    private val via: Via

    /**
     * Refers to CloseClick's own nested Target enum, not the same-named enums declared in the
     * other event classes.
     */
    private val target: com.torvera.mobile.kmp.PremiumServicePaywallLog.CloseClick.Target?

    override val properties: JsonObject

    /**
     * Holds the same literal as the "event" entry in properties; if the event is renamed, both
     * strings must change together or the name and payload will disagree.
     */
    override val logEventName: String

    /**
     * A null findMethod, keyword or target does not remove its key, because kotlinx put with a
     * null value writes JSON null, so the payload always has five keys. Example: CloseClick(null,
     * null, Via.DEEPLINK, Target.JP_FREETRIAL) gives event "premium_service_paywall.close.click",
     * find_method null, keyword null, via "deeplink" and target "jp_freetrial".
     */
    constructor(
      findMethod: FindMethod?,
      keyword: String?,
      via: Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.CloseClick.Target?,
    ) {
      this.findMethod = findMethod
      this.keyword = keyword
      this.via = via
      this.target = target
      // Built from the constructor parameters in a fixed key order. The fields are vals, so the
      // payload never changes after construction.
      properties = buildJsonObject {
        put("event", "premium_service_paywall.close.click")
        put("find_method", findMethod?.value)
        put("keyword", keyword)
        put("via", via.value)
        put("target", target?.value)
      }
      logEventName = "premium_service_paywall.close.click"
    }

    /**
     * Allowed via strings for this event. CloseClick and Shown both include BUTTON and
     * SUBSCRIPTION, which the purchase events' Via enums lack.
     */
    enum class Via(
      val`value`: String,
    ) {
      ACTIVITY_ICON("activity_icon"),
      BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
      BUTTON("button"),
      CREATE_FOLDER_BUTTON("create_folder_button"),
      DEEPLINK("deeplink"),
      GOTO_BUTTON("goto_button"),
      JP_RECIPE_CATEGORY("jp_recipe_category"),
      MYLIBRARY_TAB("mylibrary_tab"),
      OVERFLOW_MENU("overflow_menu"),
      PREMIUM_SEARCH_FILTERS("premium_search_filters"),
      PREMIUM_SETTINGS("premium_settings"),
      PREMIUM_TAB("premium_tab"),
      RECIPE_CARD("recipe_card"),
      SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
      SEARCH_TAB("search_tab"),
      STANDARD_PAYWALL("standard_paywall"),
      SUBSCRIPTION("subscription"),
    }

    /**
     * Only two targets exist, and a null target is sent as JSON null.
     */
    enum class Target(
      val`value`: String,
    ) {
      BIRTHDAY_LP("birthday_lp"),
      JP_FREETRIAL("jp_freetrial"),
    }
  }

  /**
   * Has the same payload shape as CloseClick under a different event name. Its Via set is
   * narrower, leaving out BUTTON and SUBSCRIPTION.
   */
  @Serializable(with = LogCategorySerializer::class)
  class PurchaseClick : PremiumServicePaywallLog {
    private val findMethod: FindMethod?

    private val keyword: String?

    private val via: Via

    private val target: com.torvera.mobile.kmp.PremiumServicePaywallLog.PurchaseClick.Target?

    override val properties: JsonObject

    override val logEventName: String

    constructor(
      findMethod: FindMethod?,
      keyword: String?,
      via: Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.PurchaseClick.Target?,
    ) {
      this.findMethod = findMethod
      this.keyword = keyword
      this.via = via
      this.target = target
      properties = buildJsonObject {
        put("event", "premium_service_paywall.purchase.click")
        put("find_method", findMethod?.value)
        put("keyword", keyword)
        put("via", via.value)
        put("target", target?.value)
      }
      logEventName = "premium_service_paywall.purchase.click"
    }

    /**
     * Adding an entry here does not add it to the other events' Via enums. Each event's enum has
     * to be edited separately.
     */
    enum class Via(
      val`value`: String,
    ) {
      ACTIVITY_ICON("activity_icon"),
      BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
      CREATE_FOLDER_BUTTON("create_folder_button"),
      DEEPLINK("deeplink"),
      GOTO_BUTTON("goto_button"),
      JP_RECIPE_CATEGORY("jp_recipe_category"),
      MYLIBRARY_TAB("mylibrary_tab"),
      OVERFLOW_MENU("overflow_menu"),
      PREMIUM_SEARCH_FILTERS("premium_search_filters"),
      PREMIUM_SETTINGS("premium_settings"),
      PREMIUM_TAB("premium_tab"),
      RECIPE_CARD("recipe_card"),
      SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
      SEARCH_TAB("search_tab"),
      STANDARD_PAYWALL("standard_paywall"),
    }

    enum class Target(
      val`value`: String,
    ) {
      BIRTHDAY_LP("birthday_lp"),
      JP_FREETRIAL("jp_freetrial"),
    }
  }

  /**
   * Unlike the other click events, this one requires findMethod and takes no keyword, so its
   * payload has four keys instead of five.
   */
  @Serializable(with = LogCategorySerializer::class)
  class PurchasedOnOtherPlatformsClick : PremiumServicePaywallLog {
    private val findMethod: FindMethod

    private val via: Via

    private val target: com.torvera.mobile.kmp.PremiumServicePaywallLog.PurchasedOnOtherPlatformsClick.Target?

    override val properties: JsonObject

    override val logEventName: String

    constructor(
      findMethod: FindMethod,
      via: Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.PurchasedOnOtherPlatformsClick.Target?,
    ) {
      this.findMethod = findMethod
      this.via = via
      this.target = target
      properties = buildJsonObject {
        put("event", "premium_service_paywall.purchased_on_other_platforms.click")
        // Uses no ?. because findMethod is non-null here, so find_method always carries a string.
        put("find_method", findMethod.value)
        put("via", via.value)
        put("target", target?.value)
      }
      logEventName = "premium_service_paywall.purchased_on_other_platforms.click"
    }

    enum class Via(
      val`value`: String,
    ) {
      ACTIVITY_ICON("activity_icon"),
      BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
      CREATE_FOLDER_BUTTON("create_folder_button"),
      DEEPLINK("deeplink"),
      GOTO_BUTTON("goto_button"),
      JP_RECIPE_CATEGORY("jp_recipe_category"),
      MYLIBRARY_TAB("mylibrary_tab"),
      OVERFLOW_MENU("overflow_menu"),
      PREMIUM_SEARCH_FILTERS("premium_search_filters"),
      PREMIUM_SETTINGS("premium_settings"),
      PREMIUM_TAB("premium_tab"),
      RECIPE_CARD("recipe_card"),
      SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
      SEARCH_TAB("search_tab"),
      STANDARD_PAYWALL("standard_paywall"),
    }

    enum class Target(
      val`value`: String,
    ) {
      BIRTHDAY_LP("birthday_lp"),
      JP_FREETRIAL("jp_freetrial"),
    }
  }

  /**
   * Here target is a free-form String written exactly as passed, not an enum, so any text, or JSON
   * null, can reach the target key.
   */
  @Serializable(with = LogCategorySerializer::class)
  class RestoreClick : PremiumServicePaywallLog {
    private val findMethod: FindMethod

    private val via: Via

    private val target: String?

    override val properties: JsonObject

    override val logEventName: String

    constructor(
      findMethod: FindMethod,
      via: Via,
      target: String?,
    ) {
      this.findMethod = findMethod
      this.via = via
      this.target = target
      properties = buildJsonObject {
        put("event", "premium_service_paywall.restore.click")
        put("find_method", findMethod.value)
        put("via", via.value)
        put("target", target)
      }
      logEventName = "premium_service_paywall.restore.click"
    }

    /**
     * A shorter list of ten sources. It leaves out MYLIBRARY_TAB, PREMIUM_SEARCH_FILTERS,
     * PREMIUM_TAB, SEARCH_TAB and STANDARD_PAYWALL, which the purchase events accept.
     */
    enum class Via(
      val`value`: String,
    ) {
      ACTIVITY_ICON("activity_icon"),
      BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
      CREATE_FOLDER_BUTTON("create_folder_button"),
      DEEPLINK("deeplink"),
      GOTO_BUTTON("goto_button"),
      JP_RECIPE_CATEGORY("jp_recipe_category"),
      OVERFLOW_MENU("overflow_menu"),
      PREMIUM_SETTINGS("premium_settings"),
      RECIPE_CARD("recipe_card"),
      SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
    }
  }

  /**
   * Example: Shown(null, "curry", Via.SEARCH_TAB, null) gives event
   * "premium_service_paywall.shown", find_method null, keyword "curry", via "search_tab" and
   * target null.
   */
  @Serializable(with = LogCategorySerializer::class)
  class Shown : PremiumServicePaywallLog {
    private val findMethod: FindMethod?

    private val keyword: String?

    private val via: Via

    private val target: com.torvera.mobile.kmp.PremiumServicePaywallLog.Shown.Target?

    override val properties: JsonObject

    override val logEventName: String

    constructor(
      findMethod: FindMethod?,
      keyword: String?,
      via: Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.Shown.Target?,
    ) {
      this.findMethod = findMethod
      this.keyword = keyword
      this.via = via
      this.target = target
      properties = buildJsonObject {
        put("event", "premium_service_paywall.shown")
        put("find_method", findMethod?.value)
        put("keyword", keyword)
        put("via", via.value)
        put("target", target?.value)
      }
      logEventName = "premium_service_paywall.shown"
    }

    /**
     * Has the same entries as CloseClick.Via but is a separate type. Code that holds a
     * CloseClick.Via must map it before building a Shown.
     */
    enum class Via(
      val`value`: String,
    ) {
      ACTIVITY_ICON("activity_icon"),
      BOOKMARK_FOLDER_ROW("bookmark_folder_row"),
      BUTTON("button"),
      CREATE_FOLDER_BUTTON("create_folder_button"),
      DEEPLINK("deeplink"),
      GOTO_BUTTON("goto_button"),
      JP_RECIPE_CATEGORY("jp_recipe_category"),
      MYLIBRARY_TAB("mylibrary_tab"),
      OVERFLOW_MENU("overflow_menu"),
      PREMIUM_SEARCH_FILTERS("premium_search_filters"),
      PREMIUM_SETTINGS("premium_settings"),
      PREMIUM_TAB("premium_tab"),
      RECIPE_CARD("recipe_card"),
      SAVE_LIMIT_EXPERIMENT("save_limit_experiment"),
      SEARCH_TAB("search_tab"),
      STANDARD_PAYWALL("standard_paywall"),
      SUBSCRIPTION("subscription"),
    }

    enum class Target(
      val`value`: String,
    ) {
      BIRTHDAY_LP("birthday_lp"),
      JP_FREETRIAL("jp_freetrial"),
    }
  }

  /**
   * Each factory forwards its arguments unchanged to the matching constructor. The parameter types
   * pin each event's own nested enums, so passing, say, a Shown.Via to closeClick does not
   * compile.
   */
  companion object {
    fun closeClick(
      findMethod: FindMethod?,
      keyword: String?,
      via: CloseClick.Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.CloseClick.Target?,
    ): CloseClick = CloseClick(findMethod, keyword, via, target)

    fun purchaseClick(
      findMethod: FindMethod?,
      keyword: String?,
      via: PurchaseClick.Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.PurchaseClick.Target?,
    ): PurchaseClick = PurchaseClick(findMethod, keyword, via, target)

    fun purchasedOnOtherPlatformsClick(
      findMethod: FindMethod,
      via: PurchasedOnOtherPlatformsClick.Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.PurchasedOnOtherPlatformsClick.Target?,
    ): PurchasedOnOtherPlatformsClick = PurchasedOnOtherPlatformsClick(findMethod, via, target)

    fun restoreClick(
      findMethod: FindMethod,
      via: RestoreClick.Via,
      target: String?,
    ): RestoreClick = RestoreClick(findMethod, via, target)

    fun shown(
      findMethod: FindMethod?,
      keyword: String?,
      via: Shown.Via,
      target: com.torvera.mobile.kmp.PremiumServicePaywallLog.Shown.Target?,
    ): Shown = Shown(findMethod, keyword, via, target)
  }
}
