/*
 * Builds a Gson-serialized analytics record for a torvera_id change, pairing an Event (error,
 * completed or profile edit) with an EventRef naming where the change started, plus an optional id
 * and failure reason. Callers construct it, may call updateMetadata to attach one flattened
 * string, then hand it on as an AnalyticsLog. Each SerializedName string becomes the JSON key or
 * enum value that is written out.
 */
package com.torvera.android.analytics.puree.logs.cookpadid

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class TorveraIdChangeLog(
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val ref: EventRef,
    @SerializedName("torvera_id") private val torveraId: String? = null,
    @SerializedName("failure_reason") private val failureReason: String? = null
) : AnalyticsLog {

    /**
     * Starts null and is set only by updateMetadata. It is left out of equals, hashCode and
     * toString, so two logs that differ only in metadata compare equal.
     */
    @SerializedName("metadata")
    private var metadata: String? = null

    /**
     * For example ("x1", "n", "e", "yes") gives "torvera_id:x1;name:n;email:e; newsletter:yes".
     */
    fun updateMetadata(
        torveraId: String,
        name: String,
        email: String,
        newsletter: String
    ) {
        // Overwrites any earlier value rather than appending, so the last call wins.
        metadata =
            "torvera_id:$torveraId;name:$name;email:$email; newsletter:$newsletter"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorveraIdChangeLog) return false

        if (event != other.event) return false
        if (ref != other.ref) return false
        if (torveraId != other.torveraId) return false
        if (failureReason != other.failureReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + ref.hashCode()
        result = 31 * result + (torveraId?.hashCode() ?: 0)
        result = 31 * result + (failureReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TorveraIdChangeLog(event=$event, ref=$ref, torveraId=$torveraId, failureReason=$failureReason)"
    }


    enum class Event {
        @SerializedName("change_torvera_id.error")
        ERROR,

        @SerializedName("change_torvera_id.completed")
        SUCCESSFUL,

        @SerializedName("user.profile_edit")
        USER_PROFILE_EDIT
    }

    enum class EventRef {
        @SerializedName("registration_torvera_id")
        REGISTRATION,

        @SerializedName("settings_torvera_id")
        SETTINGS,

        @SerializedName("change_torvera_id_intro")
        INTRO,

        @SerializedName("change_torvera_id_reminder")
        REMINDER,

        @SerializedName("registration_page")
        REGISTRATION_PAGE
    }
}
