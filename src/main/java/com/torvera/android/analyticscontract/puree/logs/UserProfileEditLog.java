/*
 * Records a profile edit as a Gson-serialised log with the fixed event user.profile_edit, plus
 * find method, keyword, via and location id. The constructor assigns each argument as given with
 * no null checks, so any of them may be null.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class UserProfileEditLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event = "user.profile_edit";

    /**
     * The FindMethod is written under the JSON key ref, not find_method.
     */
    @SerializedName("ref")
    private final FindMethod findMethod;

    @SerializedName("keyword")
    private final String keyword;

    @SerializedName("via")
    private final Via via;

    @SerializedName("location_id")
    private final String locationId;

    public UserProfileEditLog(FindMethod findMethod, String keyword, Via via, String locationId) {
        this.findMethod = findMethod;
        this.keyword = keyword;
        this.via = via;
        this.locationId = locationId;
    }
}
