/*
 * Analytics log recording deletion of a recipe collection; Gson writes the given collection id as
 * "resource_id" alongside constant event and ref strings.
 */
package com.torvera.android.analyticscontract.puree.logs.collections;

import analytics.AnalyticsLog;
import com.google.gson.annotations.SerializedName;

public final class DeleteCollectionLog implements AnalyticsLog {

    @SerializedName("resource_id")
    private final long resourceId;

    @SerializedName("event")
    private final String event = "collection.delete";

    @SerializedName("ref")
    private final String ref = "collection";

    /**
     * The argument is stored unchanged as the resource id with no check, so zero or negative ids
     * pass through.
     */
    public DeleteCollectionLog(long recipeCollectionId) {
        this.resourceId = recipeCollectionId;
    }
}
