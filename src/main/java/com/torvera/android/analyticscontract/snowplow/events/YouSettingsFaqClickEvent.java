/*
 * Screen event tagged with the fixed activity name "you.settings.faq.click" and carrying one
 * ScreenContext. The context is exposed through getContexts as the event's sole Snowplow context.
 * It is also the only field the JSON adapter handles.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class YouSettingsFaqClickEvent implements ScreenEvent {
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouSettingsFaqClickEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // Set from a constant, not a parameter, so all instances carry the same activity and the
        // JSON form has no field for it.
        this.activity = new TorveraActivity("you.settings.faq.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // A one-element list of screenContext, which is therefore a SnowplowContext.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a new event rather than altering this one; the constructor re-creates the same fixed
     * activity, and a null argument throws.
     */
    public final YouSettingsFaqClickEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouSettingsFaqClickEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouSettingsFaqClickEvent)) {
            return false;
        }
        YouSettingsFaqClickEvent youSettingsFaqClickEvent = (YouSettingsFaqClickEvent) obj;
        // Equality rests on screenContext alone, since activity never varies within this class.
        return Intrinsics.areEqual(this.screenContext, youSettingsFaqClickEvent.screenContext);
    }

    public int hashCode() {
        // Agrees with equals by hashing screenContext alone.
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "YouSettingsFaqClickEvent(screenContext=" + this.screenContext + ')';
    }
}
