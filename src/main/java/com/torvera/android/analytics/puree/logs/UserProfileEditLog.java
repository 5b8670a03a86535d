package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import m70.JsonKey;

import n6.AnalyticsLog;

public final class UserProfileEditLog implements AnalyticsLog {
    /**
     * This is a fixed event name, so no constructor argument sets it.
     */
    @JsonKey("event")
    private final String event = "user.profile_edit";

    /**
     * The find method is written under the "ref" key. The constructor checks none of its arguments
     * for null.
     */
    @JsonKey("ref")
    private final FindMethod findMethod;

    @JsonKey("keyword")
    private final String keyword;

    @JsonKey("via")
    private final Via via;

    @JsonKey("location_id")
    private final String locationId;

    public UserProfileEditLog(FindMethod findMethod, String keyword, Via via, String locationId) {
        this.findMethod = findMethod;
        this.keyword = keyword;
        this.via = via;
        this.locationId = locationId;
    }
}
