/*
 * Opens the chat screen for a given chat from any activity.
 */
package com.torvera.android.app.navigation

import android.app.Activity
import com.torvera.android.chat.details.ChatActivity
import com.torvera.android.entity.Chat
import com.torvera.android.entity.FindMethod

/** Opens a chat's conversation. */
object ChatNavigator {
    /**
     * The find method is always CHAT, whatever screen calls this.
     */
    fun openChat(activity: Activity, chat: Chat) = ChatActivity.companion.start(activity, chat, FindMethod.CHAT)
}
