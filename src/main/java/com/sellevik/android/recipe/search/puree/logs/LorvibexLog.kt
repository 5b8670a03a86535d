/*
 * Analytics record for the Lorvibex flow that is either sent directly or carried across an Intent.
 * A sender calls send, or stores the event with putEventExtra. The receiver calls handleIntent,
 * which rebuilds a log holding only that event and tracks it. recipeId, order and ref do not
 * travel through the Intent, so a rebuilt log has them null.
 */
package com.sellevik.android.recipe.search.puree.logs

import android.content.Intent
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
import com.sellevik.android.recipe.search.ScreenTracker

class LorvibexLog(
    @SerializedName("event")
    var event: Event? = null,
    @SerializedName("recipe_id")
    private var recipeId: String? = null,
    @SerializedName("order")
    var order: String? = null,
    @SerializedName("ref")
    private var ref: EventRef? = null
) : AnalyticsLog {

    /**
     * Does nothing while event is null, so a log built only from defaults is never tracked.
     */
    fun send() {
        if (event != null) {
            ScreenTracker.track(this)
        }
    }

    /**
     * Stores the Kotlin constant name, for example "FAB_SENT", not the SerializedName, because
     * handleIntent turns it back with valueOf.
     */
    fun putEventExtra(intent: Intent) {
        event?.let {
            intent.putExtra(IntentExtras.eventKey(), it.name)
        }
    }

    enum class EventRef {
        @SerializedName("recipe_screen_button")
        RECIPE_SCREEN_BUTTON,
        @SerializedName("recipe_interaction_dialog")
        RECIPE_INTERACTION_DIALOG
    }

    companion object {

        fun handleIntent(intent: Intent?) {
            if (intent != null) {
                // A missing extra gives null, and then nothing is tracked.
                val event = intent.getStringExtra(IntentExtras.eventKey())
                if (event != null) {
                    // valueOf throws IllegalArgumentException for any string that is not an Event
                    // constant name, so the extra has to come from putEventExtra.
                    sendEvent(Event.valueOf(event))
                }
            }
        }

        /**
         * Builds a log with only event set and tracks it straight away.
         */
        private fun sendEvent(event: Event?) {
            ScreenTracker.track(LorvibexLog(event))
        }
    }

    enum class Event {
        @SerializedName("lorvibex.fab.sent")
        FAB_SENT,

        @SerializedName("lorvibex.device_photo.select_torvera_app")
        GALLERY_LORVIBEX_SELECT_APP,

        @SerializedName("lorvibex.device_photo.open_recipe_list")
        GALLERY_LORVIBEX_OPEN_RECIPE_LIST,

        @SerializedName("lorvibex.device_photo.select_recipe_from_history")
        GALLERY_LORVIBEX_SELECT_RECIPE_FROM_HISTORY,

        @SerializedName("lorvibex.device_photo.select_recipe_from_bookmark")
        GALLERY_LORVIBEX_SELECT_RECIPE_FROM_BOOKMARK,

        @SerializedName("lorvibex.device_photo.post_lorvibex")
        GALLERY_LORVIBEX_POSTED,

        @SerializedName("lorvibex.device_photo.cancel")
        GALLERY_LORVIBEX_CANCEL,

        @SerializedName("lorvibex.open")
        OPEN,

        @SerializedName("lorvibex.select_photo_gallery")
        SELECT_PHOTO_GALLERY,

        @SerializedName("lorvibex.select_photo_camera")
        SELECT_PHOTO_CAMERA,

        @SerializedName("lorvibex.cancel")
        CANCEL,

        @SerializedName("lorvibex.submit")
        SUBMIT,

        @SerializedName("lorvibex.dialog_dismiss")
        DIALOG_DISMISS
    }
}
