/*
 * Defines the premium gifts analytics events: a collection recipe list event, onboarding and
 * offboarding show and delete events, and a page visit event. Each subclass fixes its event name
 * and builds a JSON property map once at construction, and that map's event entry repeats
 * logEventName. The companion functions pass their arguments unchanged to the internal
 * constructors and are how code outside the module creates these events. The four onboarding and
 * offboarding classes each declare an identical Ref enum, but each enum is its own type, so a ref
 * must come from the matching class.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumGiftsLog : LogCategory {
  /**
   * logEventName は `properties["event"]` の値と一致する（logEventName == properties["event"]）。
   */
  @Serializable(with = LogCategorySerializer::class)
  class CollectionRecipeList internal constructor(
    private val collectionId: Long,
    private val metadata: String,
  ) : PremiumGiftsLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "premium_gifts.collection.recipe_list")
      // collectionId goes in as a JSON number and metadata as a JSON string; both are non-null.
      put("collection_id", collectionId)
      put("metadata", metadata)
    }

    override val logEventName = "premium_gifts.collection.recipe_list"
  }

  @Serializable(with = LogCategorySerializer::class)
  class OffboardingDelete internal constructor(
    private val ref: Ref,
  ) : PremiumGiftsLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "premium_gifts.offboarding.delete")
      // The property map holds just event and ref. The ref entry is always one of the four Ref
      // strings, for example "you_tab_saved" for YOU_TAB_SAVED.
      put("ref", ref.value)
    }

    override val logEventName = "premium_gifts.offboarding.delete"

    enum class Ref(val value: String) {
      YOU_TAB(value = "you_tab"),
      YOU_TAB_VALRILIA(value = "you_tab_valrilia"),
      YOU_TAB_MY_RECIPES(value = "you_tab_my_recipes"),
      YOU_TAB_SAVED(value = "you_tab_saved"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class OffboardingShow internal constructor(
    private val ref: Ref,
  ) : PremiumGiftsLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "premium_gifts.offboarding.show")
      put("ref", ref.value)
    }

    override val logEventName = "premium_gifts.offboarding.show"

    /**
     * This enum mirrors OffboardingDelete.Ref value for value. Code that logs both show and delete
     * must pick the constant from each class separately.
     */
    enum class Ref(val value: String) {
      YOU_TAB(value = "you_tab"),
      YOU_TAB_VALRILIA(value = "you_tab_valrilia"),
      YOU_TAB_MY_RECIPES(value = "you_tab_my_recipes"),
      YOU_TAB_SAVED(value = "you_tab_saved"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class OnboardingDelete internal constructor(
    private val ref: Ref,
  ) : PremiumGiftsLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "premium_gifts.onboarding.delete")
      put("ref", ref.value)
    }

    override val logEventName = "premium_gifts.onboarding.delete"

    enum class Ref(val value: String) {
      YOU_TAB(value = "you_tab"),
      YOU_TAB_VALRILIA(value = "you_tab_valrilia"),
      YOU_TAB_MY_RECIPES(value = "you_tab_my_recipes"),
      YOU_TAB_SAVED(value = "you_tab_saved"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class OnboardingShow internal constructor(
    private val ref: Ref,
  ) : PremiumGiftsLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "premium_gifts.onboarding.show")
      put("ref", ref.value)
    }

    override val logEventName = "premium_gifts.onboarding.show"

    enum class Ref(val value: String) {
      YOU_TAB(value = "you_tab"),
      YOU_TAB_VALRILIA(value = "you_tab_valrilia"),
      YOU_TAB_MY_RECIPES(value = "you_tab_my_recipes"),
      YOU_TAB_SAVED(value = "you_tab_saved"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  class PageVisit internal constructor(
    private val via: Via?,
    private val findMethod: FindMethod,
  ) : PremiumGiftsLog() {
    /**
     * via is optional and becomes JSON null when absent, while findMethod is required. Example:
     * pageVisit(Via.FAB, m) gives via = "fab" and find_method = m.value.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "premium_gifts.page.visit")
      put("via", via?.value)
      put("find_method", findMethod.value)
    }

    override val logEventName = "premium_gifts.page.visit"

    enum class Via(val value: String) {
      FAB(value = "fab"),
      OVERFLOW_MENU(value = "overflow_menu"),
    }
  }

  companion object {
    fun collectionRecipeList(
      collectionId: Long,
      metadata: String,
    ): CollectionRecipeList = CollectionRecipeList(
      collectionId = collectionId,
      metadata = metadata,
    )
    fun offboardingDelete(ref: OffboardingDelete.Ref): OffboardingDelete = OffboardingDelete(
      ref = ref,
    )
    fun offboardingShow(ref: OffboardingShow.Ref): OffboardingShow = OffboardingShow(
      ref = ref,
    )
    fun onboardingDelete(ref: OnboardingDelete.Ref): OnboardingDelete = OnboardingDelete(
      ref = ref,
    )
    fun onboardingShow(ref: OnboardingShow.Ref): OnboardingShow = OnboardingShow(
      ref = ref,
    )
    /**
     * via may be null but findMethod may not, matching the nullability of PageVisit's constructor
     * parameters.
     */
    fun pageVisit(
      via: PageVisit.Via?,
      findMethod: FindMethod,
    ): PageVisit = PageVisit(
      via = via,
      findMethod = findMethod,
    )
  }
}
