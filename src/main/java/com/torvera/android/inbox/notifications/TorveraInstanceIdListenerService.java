/*
 * Logs a refreshed Firebase instance token as a PushTokenEvent through LoggerComponent, and logs
 * nothing when the token is null or empty or the feature flag is off.
 */
package com.torvera.android.inbox.notifications;

import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.logger.events.push.PushTokenEvent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import core.shared.app.config.flags.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;

public final class TorveraInstanceIdListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        Intrinsics.a((Object) instanceId, "FirebaseInstanceId.getInstance()");
        String token = instanceId.d();
        // The token check comes first, so the flag is read only when there is a usable token.
        if ((!(token == null || token.length() == 0)) && FeatureFlags.INSTANCE.isEnabled()) {
            LoggerComponent loggerComponent = LoggerComponent.INSTANCE;
            if (token != null) {
                loggerComponent.log(new PushTokenEvent(token));
            } else {
                Intrinsics.a();
                throw null;
            }
        }
    }
}
