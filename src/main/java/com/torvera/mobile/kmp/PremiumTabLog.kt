/*
 * Defines the analytics events for the premium tab: a click on one of its content entries, and a
 * show event carrying the enabled features. Each event builds its JSON properties and event name
 * once, in its constructor. The companion functions only forward to the constructors.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumTabLog : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class PremiumContentsClick : PremiumTabLog {
    private val target: Target

    private val position: String

    override val properties: JsonObject

    override val logEventName: String

    /**
     * position is written as a JSON string even when it holds digits. Example: (MEAL_PLAN, "3")
     * gives target "meal_plan" and position "3".
     */
    constructor(target: Target, position: String) {
      this.target = target
      this.position = position
      properties = buildJsonObject {
        put("event", "premium_tab.premium_contents.click")
        put("target", target.value)
        put("position", position)
      }
      logEventName = "premium_tab.premium_contents.click"
    }

    enum class Target(
      val`value`: String,
    ) {
      ACCESS_RANKING("access_ranking"),
      EXPERT_SELECTED_RECIPES("expert_selected_recipes"),
      HALL_OF_FAME("hall_of_fame"),
      HOT_RECIPES("hot_recipes"),
      MEAL_PLAN("meal_plan"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class PremiumContentsShow : PremiumTabLog {
    private val enabledFeatures: String

    override val properties: JsonObject

    override val logEventName: String

    /**
     * enabledFeatures is written as one string exactly as passed, with no splitting or checking,
     * so any list must already be encoded into it.
     */
    constructor(enabledFeatures: String) {
      this.enabledFeatures = enabledFeatures
      properties = buildJsonObject {
        put("event", "premium_tab.premium_contents.show")
        put("enabled_features", enabledFeatures)
      }
      logEventName = "premium_tab.premium_contents.show"
    }
  }

  /**
   * Each factory builds a new event per call, and no instances are cached or shared.
   */
  companion object {
    fun premiumContentsClick(target: PremiumContentsClick.Target, position: String):
        PremiumContentsClick = PremiumContentsClick(target, position)

    fun premiumContentsShow(enabledFeatures: String): PremiumContentsShow =
        PremiumContentsShow(enabledFeatures)
  }
}
