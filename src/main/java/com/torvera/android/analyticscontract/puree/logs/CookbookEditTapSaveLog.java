/*
 * Event for tapping save while editing a cookbook. The caller supplies the cookbook id and a
 * Metadata holding the hidden flag. The constructor fixes event, via and ref, and turns the
 * metadata into text once. Gson skips the transient metadata object and writes jsonMetadata under
 * the metadata key instead.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookEditTapSaveLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;

    /**
     * The transient modifier stops Gson from writing this object; the serialized form is
     * jsonMetadata.
     */
    private final transient Metadata metadata;

    @SerializedName("event")
    private final String event;

    @SerializedName("via")
    private final Via via;

    @SerializedName("metadata")
    private final String jsonMetadata;

    @SerializedName("ref")
    private final String ref;

    /**
     * Wraps the hidden flag, and toString renders it as text. For example, new Metadata(true)
     * gives {hidden: true}.
     */
    public static final class Metadata {
        private final boolean hidden;

        public Metadata(boolean hidden) {
            this.hidden = hidden;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Metadata)) return false;

            Metadata metadata = (Metadata) o;

            if (hidden != metadata.hidden) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false to 0. This matches equals, which compares only hidden.
            int result = hidden ? 1 : 0;
            return result;
        }

        @Override
        public String toString() {
            return "{" + "hidden: " + hidden + "}";
        }
    }

    public CookbookEditTapSaveLog(String cookbookId, Metadata metadata) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.cookbookId = cookbookId;
        this.metadata = metadata;
        this.event = "cookbook.edit.tap_save";
        this.via = Via.COOKBOOK_EDIT_BUTTON;
        // Computed once at construction. Because metadata is final and its only field is final,
        // this string always matches the stored object.
        this.jsonMetadata = metadata.toString();
        this.ref = "cookbook_create_page";
    }
}
