/*
 * Defines the event logged on navigating to the challenge recipe selector, with the same shape as
 * the challenge visit event but with its own Ref and Via enums, each holding one value.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ChallengeRecipeSelectorLog() : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class NavigateTo(
    private val contestId: Long,
    private val findMethod: FindMethod?,
    private val ref: Ref?,
    private val via: Via?,
  ) : ChallengeRecipeSelectorLog() {
    override val properties = buildJsonObject {
      put("event", "challenge_recipe_selector.navigate_to")
      put("contest_id", contestId)
      put("find_method", findMethod?.value)
      put("ref", ref?.value)
      put("via", via?.value)
    }
    override val logEventName: String = "challenge_recipe_selector.navigate_to"

    /**
     * These enums are separate types from the ones in ChallengeLog.Visit, so a
     * ChallengeLog.Visit.Ref constant cannot be passed here even where the strings match, as with
     * "challenge_page".
     */
    enum class Ref(val value: String) {
      CHALLENGE_PAGE("challenge_page"),
    }

    enum class Via(val value: String) {
      SUBMIT_RECIPE("submit_recipe"),
    }
  }

  companion object {
    fun navigateTo(
      contestId: Long,
      findMethod: FindMethod?,
      ref: ChallengeRecipeSelectorLog.NavigateTo.Ref?,
      via: ChallengeRecipeSelectorLog.NavigateTo.Via?,
    ) = NavigateTo(contestId, findMethod, ref, via)
  }
}
