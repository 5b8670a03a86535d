/*
 * Writes the simple name of an activity to the Crashlytics log each time that activity resumes, so
 * later crash reports show which screen was last resumed.
 */
package com.torvera.android.logger;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Does nothing until it is added as an observer to a Lifecycle; after that the annotated method
 * runs on every ON_RESUME.
 */
public final class ActivityBugLogger implements LifecycleObserver {
    private final Activity activity;

    public ActivityBugLogger(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void saveActivityNameForDebugging() {
        String localClassName = this.activity.getLocalClassName();
        Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
        // Example: the local class name "home.InboxActivity" splits into ["home", "InboxActivity"]
        // and "InboxActivity" is logged; a name with no dot is logged whole, and the limit 0
        // places no cap on the number of parts.
        String[] delimiters = new String[]{"."};
        // Reports the part of the class name after the last dot
        FirebaseCrashlytics.getInstance().log(CollectionsKt.last(StringsKt.split(localClassName, delimiters, false, 0)));
    }
}
