/*
 * Enumerates the channels through which content can be shared. Gson writes each constant under its
 * @SerializedName value, while the constructor argument is kept separately in urlQueryParam.
 */
package com.torvera.android.analytics.puree.logs.sharing;

import com.google.gson.annotations.SerializedName;

public enum ShareMethod {

    @SerializedName("androidsharesheet")
    ANDROID_SHARE_SHEET("androidsharesheet"),

    @SerializedName("whatsapp")
    WHATS_APP("whatsapp"),

    @SerializedName("email")
    EMAIL("email"),

    @SerializedName("chat")
    CHAT("chat"),

    @SerializedName("instagrampost")
    INSTAGRAM_POST("instagrampost"),

    @SerializedName("instagramstory")
    INSTAGRAM_STORY("instagramstory"),

    @SerializedName("twitterpost")
    TWITTER_POST("twitterpost"),

    @SerializedName("facebookpost")
    FACEBOOK_POST("facebookpost"),

    @SerializedName("copylink")
    COPY_LINK(""),

    @SerializedName("saveimage")
    SAVE_IMAGE("");

    /**
     * This is held apart from the serialized name, so a constant's JSON value and its stored query
     * value need not be the same string, as COPY_LINK and SAVE_IMAGE show.
     */
    private final String urlQueryParam;

    ShareMethod(String urlQueryParam) {
        this.urlQueryParam = urlQueryParam;
    }
}
