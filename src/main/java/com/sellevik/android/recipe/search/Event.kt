/*
 * Names the analytics events as enum constants, each with a display name, and lets callers attach
 * string properties through chained put methods that write into a per-constant map and return the
 * same constant. GoogleAnalyticsHelper.track later reads that map, and only keys that match one of
 * its custom dimension names, such as find_method, query and keep_method, reach a hit. Each
 * constant is a single shared instance, so properties put on it stay for every later use of that
 * event until the same key is overwritten.
 */
package com.sellevik.android.recipe.search

/**
 * User events tracked in analytics.
 */

enum class Event constructor(val eventName:String) {
  OPEN_START("Open Start"),
  OPEN_PROVIDER_SELECT("Open Provider Select"),
  OPEN_LOGIN("Open Login"),
  OPEN_TOP("Open Top"),
  FIND_RECIPE("Find Recipe"),
  FIND_USER("Find User"),
  VIEW_RECIPE("View Recipe"),
  KEEP_RECIPE("Keep Recipe"),
  CREATE_RECIPE("Create Recipe"),
  UPDATE_RECIPE("Update Recipe"),
  UPDATE_USER_PROFILE("Update User Profile"),
  PUBLISH_RECIPE("Publish Recipe"),
  SHARE_PROFILE("Share Profile"),
  SHARE_RECIPE("Share Recipe"),
  SEND_PHOTO("Send Photo"),
  FOLLOW("Follow"),
  FORGOT_PASSWORD("Forgot Password"),
  SEND_COMMENT("Send Comment"),
  REPLY_COMMENT("Reply Comment"),
  LIKE("Like"),
  SHARE_COMMENT("Share Comment"),
  SWITCH_TO_RECENT("Switch To Recent"),
  SWITCH_TO_POPULARITY("Switch To Popularity"),

  SUBSCRIPTION_PURCHASED("Subscription Purchased"),
  SUBSCRIPTION_COMPLETED("Subscription Completed"),
  SUBSCRIPTION_CANCELLED("Subscription Cancelled"),
  SUBSCRIPTION_ERROR("Subscription Error"),
  PRESS_SUBSCRIBE_BUTTON("Press Subscribe Button");

  /**
   * These values are the strings stored under find_method, keep_method or trigger_method;
   * putFindMethod reaches them through a FindMethod mapping, while putKeepMethod and
   * putTriggerMethod take them directly.
   */
  enum class Property(val value:String) {
    SEARCH("search"),
    SUGGESTION("suggestion"),
    SUGGESTION_TAG("suggestion_tag"),
    GUIDE_SELECTED("guide_selected"),
    GUIDE_DESELECTED("guide_deselected"),
    BOOKMARK("bookmark"),
    FAB("floating_action_button"),
    FEED("feed"),
    PROFILE("profile"),
    COMMENT("comment"),
    MY_RECIPE("my_recipe"),
    USER_STATS("user_stats"),
    IDENTITY("identity"),
    EMAIL("email"),
    SELECT_LANGUAGE("select_language"),
    ATTACHMENT("attachment"),
    TRENDING("trending"),
    EXTERNAL("external"),
    SWIPE("swipe"),
    PROMOTION("promotion"),
    LIKE("like"),
    INSPIRED_BY("inspired_link"),
    RECIPE_INTERACTION("recipe_interaction")
  }

  /**
   * GoogleAnalyticsHelper merges this map over its own session map, so a key here replaces the
   * session value of the same name.
   */
  val properties = HashMap<String, String>()

  fun putFindMethod(findMethod: FindMethod) : Event {
    // A FindMethod not matched below leaves value empty, so the length check skips the put and an
    // earlier find_method on this constant remains.
    var value = ""
    when(findMethod) {
      FindMethod.KEYBOARD ->                value = Property.SEARCH.value
      FindMethod.SEARCH_AUTOCOMPLETE->      value = Property.SUGGESTION.value
      FindMethod.SUGGESTION_TAG ->          value = Property.SUGGESTION_TAG.value
      FindMethod.SEARCH_GUIDE_SELECTED ->   value = Property.GUIDE_SELECTED.value
      FindMethod.ATTACHMENT ->              value = Property.ATTACHMENT.value
      FindMethod.BOOKMARK ->                value = Property.BOOKMARK.value
      FindMethod.COMMENT ->                 value = Property.COMMENT.value
      // For example, putFindMethod(FindMethod.FAB) stores find_method = "floating_action_button".
      FindMethod.FAB ->                     value = Property.FAB.value
      FindMethod.MY_RECIPE ->               value = Property.MY_RECIPE.value
      FindMethod.PROFILE ->                 value = Property.PROFILE.value
      FindMethod.TRENDING ->                value = Property.TRENDING.value
      FindMethod.USER_STATS ->              value = Property.USER_STATS.value
      FindMethod.PROMOTION ->               value = Property.PROMOTION.value
      FindMethod.LIKE->                     value = Property.LIKE.value
      FindMethod.INSPIRED_BY->              value = Property.INSPIRED_BY.value
      FindMethod.RECIPE_INTERACTION->       value = Property.RECIPE_INTERACTION.value
    }
    if (value.length > 0) properties["find_method"] = value
    return this
  }

  fun putKeepMethod(property: Property) : Event {
    properties["keep_method"] = property.value
    return this
  }

  fun putQuery(query: String) : Event {
    properties["query"] = query
    return this
  }

  /**
   * Stored as text, so putPage(2) records "2"; page matches no custom dimension in
   * GoogleAnalyticsHelper, so track does not send it.
   */
  fun putPage(page: Int) : Event {
    properties["page"] = page.toString()
    return this
  }

  fun putMessage(message: String) : Event {
    properties["message"] = message
    return this
  }

  /**
   * A null argument is stored as the string "null", since toString on a null Boolean? returns that
   * text.
   */
  fun putPremium(premium: Boolean?) : Event {
    properties["premium"] = premium.toString()
    return this
  }

  fun putTriggerMethod(property: Event.Property) : Event {
    properties["trigger_method"] = property.value
    return this
  }

}
