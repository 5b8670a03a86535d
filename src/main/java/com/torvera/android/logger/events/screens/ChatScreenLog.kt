package com.torvera.android.logger.events.screens

import analytics.Analytics
import analytics.AnalyticsLog
import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import org.koin.java.KoinJavaComponent

/**
 * The time spent in one chat: [start] when the screen shows, [stop] when it goes to the background, [send] logs the
 * time shown so far (in seconds) with the chat's id, then counts anew.
 */
class ChatScreenLog {
    var chatId: String? = null
    private var startedAt: Long? = null
    private var shownMillis = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        startedAt?.let { shownMillis += SystemClock.elapsedRealtime() - it }
        startedAt = null
    }

    fun send() {
        KoinJavaComponent.get<Analytics>(Analytics::class.java).log(ChatVisitLog(chatId, shownMillis / 1000))
        shownMillis = 0
    }

    class ChatVisitLog(
        @SerializedName("chat_id") private val chatId: String?,
        @SerializedName("duration") private val duration: Long,
    ) : AnalyticsLog {
        @SerializedName("event")
        private val event: String = "chat.visit"
    }
}
