/*
 * Collects special-offer analytics events: a banner being shown or clicked on a recipe page or a
 * search result page, and a 24-hour onboarding screen being shown. Each class captures its
 * constructor arguments in a JsonObject at creation, with an "event" key equal to its
 * logEventName. The companion forwards to each constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
abstract class SpecialOfferLog : LogCategory {
  
  @Serializable(with = LogCategorySerializer::class)
  class BannerClick(
    private val ref: Ref,
    private val recipeId: Long?,
    private val searchBarInput: String?
  ) : SpecialOfferLog() {
    
    override val properties: JsonObject = buildJsonObject {
      put("event", "special_offer.banner.click")
      put("ref", ref.value)
      // Both recipe_id and search_bar_input are nullable and are written as JSON null when absent,
      // so every banner entry has the same four keys.
      put("recipe_id", recipeId)
      put("search_bar_input", searchBarInput)
    }
    override val logEventName: String = "special_offer.banner.click"
    
    enum class Ref(val value: String) {
      RECIPE_PAGE("recipe_page"),
      SEARCH_RESULT_PAGE("search_result_page"),
    }
  }
  
  @Serializable(with = LogCategorySerializer::class)
  class BannerShow(
    private val ref: Ref,
    private val recipeId: Long?,
    private val searchBarInput: String?
  ) : SpecialOfferLog() {
    
    override val properties: JsonObject = buildJsonObject {
      put("event", "special_offer.banner.show")
      put("ref", ref.value)
      put("recipe_id", recipeId)
      put("search_bar_input", searchBarInput)
    }
    override val logEventName: String = "special_offer.banner.show"
    
    enum class Ref(val value: String) {
      RECIPE_PAGE("recipe_page"),
      SEARCH_RESULT_PAGE("search_result_page"),
    }
  }
  
  /**
   * The class and factory names carry an Event prefix because a Kotlin identifier cannot start
   * with "24".
   */
  @Serializable(with = LogCategorySerializer::class)
  class Event24HoursOnboardingShow(
    private val totalHits: Int
  ) : SpecialOfferLog() {
    
    override val properties: JsonObject = buildJsonObject {
      put("event", "special_offer.24_hours_onboarding.show")
      // totalHits is written as a JSON number. No range check is made, so zero or negative counts
      // pass through unchanged.
      put("total_hits", totalHits)
    }
    override val logEventName: String = "special_offer.24_hours_onboarding.show"
  }
  
  companion object {
    fun bannerClick(
      ref: BannerClick.Ref,
      recipeId: Long?,
      searchBarInput: String?
    ): BannerClick = BannerClick(ref, recipeId, searchBarInput)
    
    fun bannerShow(
      ref: BannerShow.Ref,
      recipeId: Long?,
      searchBarInput: String?
    ): BannerShow = BannerShow(ref, recipeId, searchBarInput)
    
    fun event24HoursOnboardingShow(totalHits: Int): Event24HoursOnboardingShow =
        Event24HoursOnboardingShow(totalHits)
  }
}
