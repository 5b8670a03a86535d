package com.torvera.android.analytics.puree.logs;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import logging.LogEntry;

import m70.b_2;

public final class FirebaseInAppMessageImpressionLog implements LogEntry {
    private final String titleCampaign;
    @b_2(value = "event")
    private final String event = "intercept_dialog.show";
    @b_2(value = "keyword")
    private final String titleCampaignWithPrefix;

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
        // Compares the raw title only. The keyword is derived from it, so equality and hashing
        // agree without checking it.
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
