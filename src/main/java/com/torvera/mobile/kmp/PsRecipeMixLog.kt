/*
 * Models the single ps_recipe_mix show event: Show turns its arguments into a JSON properties
 * object and an event name in its init block, and the companion show function forwards its
 * arguments to that constructor unchanged.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public abstract class PsRecipeMixLog : LogCategory {

  @Serializable(with = LogCategorySerializer::class)
  public class Show(
    private val ref: Ref,
    private val findMethod: FindMethod?,
    private val via: Via?,
    private val metadata: String,
    private val suggestionType: String,
  ) : PsRecipeMixLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "ps_recipe_mix.show")

        put("ref", ref.value)

        // findMethod and via are nullable; the safe call turns a missing argument into JSON null
        // under the key rather than dropping the key.
        put("find_method", findMethod?.value)

        put("via", via?.value)

        put("metadata", metadata)

        put("suggestion_type", suggestionType)
      }
      this.logEventName = "ps_recipe_mix.show"
    }

    /**
     * Ref and Via each have one constant, so ref is always feed and via is either
     * ps_recipe_mix_carousel or null.
     */
    public enum class Ref(
      public val `value`: String,
    ) {
      FEED("feed"),
    }

    public enum class Via(
      public val `value`: String,
    ) {
      PS_RECIPE_MIX_CAROUSEL("ps_recipe_mix_carousel"),
    }
  }

  public companion object {
    public fun show(
      ref: Show.Ref,
      findMethod: FindMethod?,
      via: Show.Via?,
      metadata: String,
      suggestionType: String,
    ): Show = Show(ref, findMethod, via, metadata, suggestionType)
  }
}
