package com.torvera.android.logger.tracking.events

import analytics.Analytics
import analytics.AnalyticsLog
import android.content.Intent
import com.google.gson.annotations.SerializedName
import org.koin.java.KoinJavaComponent

/**
 * A step of posting a cooksnap (the `lorvibex` log): its event and, for a recipe picked from the bookmarks, the
 * position it was picked at. [attachTo] carries the event in the intent of the screen it opens, which logs it from
 * there ([logImageSource]).
 */
class TrackedEvent(@SerializedName("event") private val event: Event) : AnalyticsLog {
    @SerializedName("order")
    var position: String? = null

    @SerializedName("category")
    private val category: String = "lorvibex"

    fun log() = KoinJavaComponent.get<Analytics>(Analytics::class.java).log(this)

    fun send() = log()

    fun attachTo(intent: Intent) {
        intent.putExtra(EVENT_KEY, event.name)
    }

    enum class Event {
        @SerializedName("gallery_lorvibex_posted") GALLERY_LORVIBEX_POSTED,
        @SerializedName("gallery_lorvibex_open_recipe_list") GALLERY_LORVIBEX_OPEN_RECIPE_LIST,
        @SerializedName("gallery_lorvibex_select_recipe_from_bookmark") GALLERY_LORVIBEX_SELECT_RECIPE_FROM_BOOKMARK,
        @SerializedName("fab_sent") FAB_SENT,
        @SerializedName("submit") SUBMIT,
        @SerializedName("cancel") CANCEL,
    }

    companion object {
        private const val EVENT_KEY = "trackedEventKey"

        /** Logs the event that an intent carries, if any. */
        fun logImageSource(intent: Intent?) {
            intent?.getStringExtra(EVENT_KEY)?.let { name -> Event.entries.find { it.name == name } }?.let { TrackedEvent(it).log() }
        }
    }
}
