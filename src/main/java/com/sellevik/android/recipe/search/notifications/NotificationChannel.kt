/*
 * Defines the app's notification channels as enum constants, each pairing a fixed channel id with
 * a string resource for its display name, and provides a helper that registers a channel with the
 * system notification manager. getLocalizedName resolves the display name from a given context,
 * and a caller can pass it with channelId into createChannel, which takes plain strings and does
 * not read the enum itself.
 */
package com.sellevik.android.recipe.search.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.torvera.inbox.R

/**
 * channelId is the key the system files the channel under; resString is resolved only when the
 * name is requested, so the name follows the context's current resources.
 */
enum class NotificationChannel(val channelId: String, private val resString: Int) {
    CHAT(
        channelId = "notification_channel_chat_id",
        resString = R.string.notification_channel_chat
    ),
    VALRILIA(
        channelId = "notification_channel_valrilia_id",
        resString = R.string.notification_valrilia_comment
    ),
    RECIPES(
        channelId = "notification_channel_recipes_id",
        resString = R.string.notification_channel_recipes
    ),
    RECIPE_INTERACTIONS(
        channelId = "notification_channel_recipe_interactions_id",
        resString = R.string.notification_channel_recipe_interactions
    ),
    OTHERS(
        channelId = "notification_channel_others_id",
        resString = R.string.notification_channel_others
    );

    fun getLocalizedName(context: Context): String {
        return context.getString(resString)
    }

    companion object {
        @TargetApi(Build.VERSION_CODES.O)
        fun createChannel(context: Context, channelId: String, channelName: String) {
            // Notification channels exist only from API 26, so on older devices this method does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel =
                    android.app.NotificationChannel(channelId, channelName, importance)
                // Every channel made here gets default importance, lights and vibration on, no
                // launcher badge, and full content on the lock screen.
                notificationChannel.apply {
                    enableLights(true)
                    enableVibration(true)
                    setShowBadge(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel whose id is already registered does not reset importance or
                // other settings the user may have changed.
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }
}
