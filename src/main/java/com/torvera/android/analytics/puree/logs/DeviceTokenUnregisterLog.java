/*
 * Carries a device token, serialized under "token", for an unregister record. The constructor
 * rejects only a null token and applies no other check.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class DeviceTokenUnregisterLog implements AnalyticsLog {
    @SerializedName(value = "token")
    private final String token;

    public DeviceTokenUnregisterLog(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }
}
