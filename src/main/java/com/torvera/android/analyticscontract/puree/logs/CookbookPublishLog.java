/*
 * Event for publishing a cookbook. The caller gives via, the cookbook id and a Metadata with the
 * hidden flag. The constructor fixes the event name and ref, and stores the metadata both as an
 * object and as text. Gson skips the transient object and sends jsonMetadata under the metadata
 * key. equals, hashCode and toString use the Metadata object, so logs with the same via, id and
 * hidden flag are equal.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookPublishLog implements AnalyticsLog {
    @SerializedName("via")
    private final Via via;

    @SerializedName("cookbook_id")
    private final String cookbookId;

    /**
     * The transient modifier hides this from Gson; equals, hashCode and toString read it instead
     * of jsonMetadata.
     */
    private final transient Metadata metadata;

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final String jsonMetadata;

    @SerializedName("ref")
    private final String ref;

    /**
     * Same shape as CookbookEditTapSaveLog.Metadata but a separate type. The instanceof check in
     * equals therefore never matches an instance of the other class.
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
            int result = hidden ? 1 : 0;
            return result;
        }

        @Override
        public String toString() {
            return "{" + "hidden: " + hidden + "}";
        }
    }

    /**
     * via is not checked and may be null, while cookbookId and metadata are required.
     * metadata.toString() runs here; for example, Metadata(false) yields {hidden: false}.
     */
    public CookbookPublishLog(Via via, String cookbookId, Metadata metadata) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.via = via;
        this.cookbookId = cookbookId;
        this.metadata = metadata;
        this.event = "cookbook.publish";
        this.jsonMetadata = metadata.toString();
        this.ref = "cookbook_create_page";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CookbookPublishLog)) return false;

        CookbookPublishLog that = (CookbookPublishLog) o;

        if (via != that.via) return false;
        if (!Intrinsics.areEqual(cookbookId, that.cookbookId)) return false;
        if (!Intrinsics.areEqual(metadata, that.metadata)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null via starts the hash at 0. Example: with a null via, a cookbook id hash h and
        // hidden true, the steps give h, then 31 * h + 1.
        int result = (via != null ? via.hashCode() : 0);
        result = 31 * result + cookbookId.hashCode();
        result = 31 * result + metadata.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CookbookPublishLog(via=" + via + ", cookbookId=" + cookbookId + ", metadata=" + metadata + ")";
    }
}
