/*
 * Forwards assistant screen events to the injected Analytics instance, building a fresh log object
 * on each call. The methods keep no state of their own, so they may be called in any order. Only
 * the two chat methods carry data, passing the caller's prompt text into their log unchanged.
 */
package recipe.assistant.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.recipe.assistant.CaldaTiaChatOpenLog
import com.torvera.android.analyticscontract.puree.logs.recipe.assistant.CaldaTiaChatReceiveMessageLog
import com.torvera.android.analyticscontract.puree.logs.recipe.assistant.CaldaTiaChatSendMessageLog
import com.torvera.android.analyticscontract.puree.logs.recipe.assistant.CaldaTiaNavigationBarTapCloseButtonLog
import com.torvera.android.analyticscontract.puree.logs.recipe.assistant.CaldaTiaNavigationBarTapOpenEditorButtonLog

class CaldaTiaAnalytics(private val analytics: Analytics)  {
    fun onOpenEditorButtonTapped() {
        analytics.log(CaldaTiaNavigationBarTapOpenEditorButtonLog())
    }

    fun onCloseButtonTapped() {
        analytics.log(CaldaTiaNavigationBarTapCloseButtonLog())
    }

    fun onChatOpened() {
        analytics.log(CaldaTiaChatOpenLog())
    }

    fun onChatMessageSent(recipePromptText: String) {
        analytics.log(CaldaTiaChatSendMessageLog(recipePromptText))
    }

    fun onChatMessageReceived(recipePromptText: String) {
        analytics.log(CaldaTiaChatReceiveMessageLog(recipePromptText))
    }
}
