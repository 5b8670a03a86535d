/*
 * Handles each incoming Firebase push message: it tells the application about the push through
 * AppHooks, when the application implements it, and then, only while the feature flag is on and
 * the message is non-null, hands the message to NotificationProcessor and signals an inbox change.
 */
package com.torvera.android.inbox.notifications;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import core.shared.app.config.flags.FeatureFlags;
import core.shared.app.notifications.NotificationProcessor;
import core.shared.app.platform.hooks.AppHooks;

import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationListenerService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Context baseContext = getBaseContext();
        Intrinsics.a((Object) baseContext, "baseContext");
        Context applicationContext = baseContext.getApplicationContext();
        // An application that does not implement AppHooks is replaced by null, so the cast below
        // cannot fail and the hook is skipped.
        if (!(applicationContext instanceof AppHooks)) {
            applicationContext = null;
        }
        AppHooks appHooks = (AppHooks) applicationContext;
        if (appHooks != null) {
            appHooks.onPushReceived();
        }
        // The hook runs before this check, so it fires for every push, even when the flag is off
        // or the message is null.
        if (FeatureFlags.INSTANCE.isEnabled() && remoteMessage != null) {
            NotificationProcessor.INSTANCE.process((Context) this, remoteMessage);
            new InboxNotifier().notifyChanged();
        }
    }
}
