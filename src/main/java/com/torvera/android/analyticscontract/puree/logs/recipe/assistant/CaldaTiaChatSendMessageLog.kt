/*
 * Analytics log that pairs the fixed send-message event name with prompt text.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.assistant

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CaldaTiaChatSendMessageLog(
    @SerialName("recipe_prompt_text")
    private val recipePromptText: String
) : AnalyticsLog {
    // Serialized, but not part of equals/hashCode/toString
    private val event: String = "quick_recipe_creator.chat.send_message"
}
