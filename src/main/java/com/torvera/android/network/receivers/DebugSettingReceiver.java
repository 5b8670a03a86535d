/*
 * A broadcast receiver whose onReceive only checks that the context and intent passed in are
 * non-null, then returns without reading the intent or starting any work.
 */
package com.torvera.android.network.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class DebugSettingReceiver extends BroadcastReceiver {
    private final String tag = DebugSettingReceiver.class.getSimpleName();

    @Override
    @SuppressLint({"CheckResult"})
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
    }
}
