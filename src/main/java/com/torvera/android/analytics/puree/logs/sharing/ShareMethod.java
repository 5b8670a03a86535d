package com.torvera.android.analytics.puree.logs.sharing;

import m70.b_2;

public enum ShareMethod {

    @b_2("androidsharesheet")
    ANDROID_SHARE_SHEET("androidsharesheet"),

    @b_2("whatsapp")
    WHATS_APP("whatsapp"),

    @b_2("email")
    EMAIL("email"),

    @b_2("chat")
    CHAT("chat"),

    @b_2("instagrampost")
    INSTAGRAM_POST("instagrampost"),

    @b_2("instagramstory")
    INSTAGRAM_STORY("instagramstory"),

    @b_2("twitterpost")
    TWITTER_POST("twitterpost"),

    @b_2("facebookpost")
    FACEBOOK_POST("facebookpost"),

    /**
     * COPY_LINK and SAVE_IMAGE carry an empty urlQueryParam. Every other constant repeats its
     * tagged name.
     */
    @b_2("copylink")
    COPY_LINK(""),

    @b_2("saveimage")
    SAVE_IMAGE("");

    /**
     * Fixed per constant by the constructor and never changed.
     */
    private final String urlQueryParam;

    ShareMethod(String urlQueryParam) {
        this.urlQueryParam = urlQueryParam;
    }
}
