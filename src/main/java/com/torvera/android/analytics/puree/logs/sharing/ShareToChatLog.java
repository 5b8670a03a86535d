/*
 * Analytics log for sharing to chat. Gson writes the chosen Event under the "event" key, so
 * IMAGE_SHARE appears as share_to_chat.image and TEXT_SHARE as share_to_chat.text.
 */
package com.torvera.android.analytics.puree.logs.sharing;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class ShareToChatLog implements AnalyticsLog {

    @SerializedName("event")
    private final Event event;

    public ShareToChatLog(Event event) {
        this.event = event;
    }

    public enum Event {
        @SerializedName("share_to_chat.image")
        IMAGE_SHARE,

        @SerializedName("share_to_chat.text")
        TEXT_SHARE
    }
}
