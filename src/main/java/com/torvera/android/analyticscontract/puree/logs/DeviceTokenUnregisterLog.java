/*
 * Event carrying a device token being unregistered. It has no event field, only the token under
 * the token key.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class DeviceTokenUnregisterLog implements AnalyticsLog {
    @SerializedName("token")
    private final String token;

    /**
     * token must be non-null, otherwise construction throws.
     */
    public DeviceTokenUnregisterLog(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }
}
