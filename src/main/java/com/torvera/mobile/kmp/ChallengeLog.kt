/*
 * Defines the challenge visit event, which logs a contest id with optional find method, ref and
 * via values. Ref and Via are nested enums, and it is their value strings, not their constant
 * names, that reach the payload.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ChallengeLog() : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class Visit(
    private val contestId: Long,
    private val findMethod: FindMethod?,
    private val ref: Ref?,
    private val via: Via?,
  ) : ChallengeLog() {
    override val properties = buildJsonObject {
      put("event", "challenge.visit")
      put("contest_id", contestId)
      // A null findMethod, ref or via still writes its key with a JSON null value, so a visit with
      // only a contest id has five entries.
      put("find_method", findMethod?.value)
      put("ref", ref?.value)
      put("via", via?.value)
    }
    override val logEventName: String = "challenge.visit"

    /**
     * Renaming a constant leaves the logged output unchanged, but editing its string changes the
     * value sent under "ref".
     */
    enum class Ref(val value: String) {
      BLOG("blog"),
      CHALLENGE_LIST_PAGE("challenge_list_page"),
      CHALLENGE_PAGE("challenge_page"),
      CONTEST_POPUP("contest_popup"),
      CREATE_PAGE("create_page"),
      DEEP_LINK("deep_link"),
      FEED("feed"),
      FORM("form"),
      HEADER_LOGIN("header_login"),
      HOME_BANNER("home_banner"),
      PM("pm"),
      REACTIONS("reactions"),
      SEARCH_RESULT("search_result"),
      SUBMIT_RECIPE("submit_recipe"),
    }

    enum class Via(val value: String) {
      SUGGESTED_CHALLENGES_CAROUSEL("suggested_challenges_carousel"),
    }
  }

  companion object {
    fun visit(
      contestId: Long,
      findMethod: FindMethod?,
      ref: ChallengeLog.Visit.Ref?,
      via: ChallengeLog.Visit.Via?,
    ) = Visit(contestId, findMethod, ref, via)
  }
}
