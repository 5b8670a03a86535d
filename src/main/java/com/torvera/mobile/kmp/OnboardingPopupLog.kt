/*
 * Defines the show and dismiss events for onboarding popups. Each subclass fixes its event name
 * and builds its JSON properties once, from a required ref and an optional keyword. Constructors
 * are internal, so code outside the module goes through show() or dismiss(). The two subclasses
 * declare their own Ref and Keyword enums with the same values, but these are distinct types, so a
 * Show.Ref cannot be passed to dismiss().
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class OnboardingPopupLog : LogCategory {
  /**
   * logEventName は `properties["event"]` の値と一致する（logEventName == properties["event"]）。
   */
  @Serializable(with = LogCategorySerializer::class)
  class Dismiss internal constructor(
    private val ref: Ref,
    private val keyword: Keyword?,
  ) : OnboardingPopupLog() {
    /**
     * ref is non-null and is always written as its string value. A null keyword still adds the
     * keyword key, holding JSON null. Example: dismiss(Ref.SEARCH, null) gives ref = "search" and
     * keyword = null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "onboarding_popup.dismiss")
      put("ref", ref.value)
      put("keyword", keyword?.value)
    }

    override val logEventName = "onboarding_popup.dismiss"

    enum class Keyword(val value: String) {
      SIMULATANEOUS_RECIPE_FEATURE(value = "simulataneous_recipe_feature"),
    }

    enum class Ref(val value: String) {
      RECIPE(value = "recipe"),
      SEARCH(value = "search"),
      YOU_TAB(value = "you_tab"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class Show internal constructor(
    private val ref: Ref,
    private val keyword: Keyword?,
  ) : OnboardingPopupLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "onboarding_popup.show")
      put("ref", ref.value)
      put("keyword", keyword?.value)
    }

    override val logEventName = "onboarding_popup.show"

    enum class Keyword(val value: String) {
      SIMULATANEOUS_RECIPE_FEATURE(value = "simulataneous_recipe_feature"),
    }

    enum class Ref(val value: String) {
      RECIPE(value = "recipe"),
      SEARCH(value = "search"),
      YOU_TAB(value = "you_tab"),
    }
  }

  companion object {
    fun dismiss(
      ref: Dismiss.Ref,
      keyword: Dismiss.Keyword?,
    ): Dismiss = Dismiss(
      ref = ref,
      keyword = keyword,
    )
    fun show(
      ref: Show.Ref,
      keyword: Show.Keyword?,
    ): Show = Show(
      ref = ref,
      keyword = keyword,
    )
  }
}
