/*
 * Records that a collaborator was invited to a cookbook. The cookbook id goes under resource_id
 * and the invited collaborator's numeric id goes under metadata, with a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaboratorsAddLog implements AnalyticsLog {
    @SerializedName("resource_id") private final String cookbookId;
    @SerializedName("event") private final String event = "cookbook.collaborators.add";
    /**
     * Sent as a number rather than a string under the metadata key.
     */
    @SerializedName("metadata") private final int invitedCollaboratorId;

    public CookbookCollaboratorsAddLog(String cookbookId, int invitedCollaboratorId) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.cookbookId = cookbookId;
        this.invitedCollaboratorId = invitedCollaboratorId;
    }
}
