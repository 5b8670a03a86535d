/*
 * Extension-style helper that reports whether an AnalyticsMetadata value is one of two cookbook
 * invitation kinds.
 */
package com.torvera.android.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsMetadataKt {
    public static final boolean isCookbookInvitation(AnalyticsMetadata analyticsMetadata) {
        Intrinsics.checkNotNullParameter(analyticsMetadata, "<this>");
        // Only the collaborator invitation and follow link values return true, and every other
        // value falls through to false.
        if (analyticsMetadata == AnalyticsMetadata.COOKBOOK_COLLABORATOR_INVITATION || analyticsMetadata == AnalyticsMetadata.COOKBOOK_FOLLOW_LINK) {
            return true;
        }
        return false;
    }
}
