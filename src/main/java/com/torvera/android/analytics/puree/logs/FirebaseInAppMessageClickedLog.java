/*
 * Records a click on an in-app message as the fixed event "intercept_dialog.click", with a keyword
 * built from the campaign title. The raw title decides equality, hashing and toString. Only the
 * derived keyword is annotated for JSON.
 */
package com.torvera.android.analytics.puree.logs;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class FirebaseInAppMessageClickedLog implements AnalyticsLog {
    private final String titleCampaign;
    @SerializedName(value = "event")
    private final String event = "intercept_dialog.click";
    @SerializedName(value = "keyword")
    private final String titleCampaignWithPrefix;

    /**
     * Locale.ROOT makes the lower-casing independent of the device locale, so a letter such as "I"
     * lowers the same way everywhere. Only plain spaces become underscores, so tabs and other
     * whitespace are kept.
     */
    public FirebaseInAppMessageClickedLog(String titleCampaign) {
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
        // Because equality uses the raw title, "Summer Sale" and "summer sale" are unequal logs,
        // even though both produce the keyword "marketing_intercept_summer_sale".
        if (!(obj instanceof FirebaseInAppMessageClickedLog) || !Intrinsics.areEqual(this.titleCampaign, ((FirebaseInAppMessageClickedLog) obj).titleCampaign)) {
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
        return "FirebaseInAppMessageClickedLog(titleCampaign=" + this.titleCampaign + ")";
    }
}
