package com.torvera.android.analytics.puree.logs.sharing;

import m70.b_2;

import n6.i_2;

public final class ShareToChatLog implements i_2 {

    @b_2("event")
    private Event event;

    /**
     * Two chat share kinds, image and text, each tagged with its own event name.
     */
    public enum Event {
        @b_2("share_to_chat.image")
        IMAGE_SHARE,

        @b_2("share_to_chat.text")
        TEXT_SHARE
    }
}
