package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import logging.LogEntry;

import m70.b_2;

/**
 * Carries no event field, so the token is its only annotated value.
 */
public final class DeviceTokenUnregisterLog implements LogEntry {
    @b_2(value = "token")
    private final String token;

    public DeviceTokenUnregisterLog(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }
}
