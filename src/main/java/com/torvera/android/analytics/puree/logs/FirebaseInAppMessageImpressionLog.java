/*
 * Records that an in-app message was shown, as the fixed event "intercept_dialog.show", with a
 * keyword derived from the campaign title. Equality, hashing and toString use the raw title. Only
 * the prefixed keyword is serialized under "keyword".
 */
package com.torvera.android.analytics.puree.logs;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class FirebaseInAppMessageImpressionLog implements AnalyticsLog {
    private final String titleCampaign;
    @SerializedName(value = "event")
    private final String event = "intercept_dialog.show";
    @SerializedName(value = "keyword")
    private final String titleCampaignWithPrefix;

    /**
     * Lower-casing uses Locale.ROOT, so the keyword does not depend on the device language. The
     * replace step turns only plain spaces into underscores; other whitespace passes through.
     */
    public FirebaseInAppMessageImpressionLog(String titleCampaign) {
        Intrinsics.checkNotNullParameter(titleCampaign, "titleCampaign");
        this.titleCampaign = titleCampaign;
        // Prefixed, lower-cased campaign title with spaces turned into underscores.
        this.titleCampaignWithPrefix = ("marketing_intercept_" + titleCampaign).toLowerCase(Locale.ROOT).replace(" ", "_");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Titles that differ only in case compare unequal, although they yield the same keyword.
        // For example, "New Menu" and "new menu" both give "marketing_intercept_new_menu".
        if (!(obj instanceof FirebaseInAppMessageImpressionLog) || !Intrinsics.areEqual(this.titleCampaign, ((FirebaseInAppMessageImpressionLog) obj).titleCampaign)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.titleCampaign.hashCode();
    }

    @Override
    public String toString() {
        return "FirebaseInAppMessageImpressionLog(titleCampaign=" + this.titleCampaign + ")";
    }
}
