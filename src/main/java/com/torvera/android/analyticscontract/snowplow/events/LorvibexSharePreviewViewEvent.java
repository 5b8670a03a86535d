/*
 * Defines the share-preview view event as an immutable pair of a lorvibex context and a screen
 * context. Its JSON adapter constructs it from the two keys. The tracker reads it through
 * getContexts, which lists both contexts, and getActivity, which returns a fixed name set in the
 * constructor. Equality, hashing and toString depend only on the two contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.LorvibexContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen view event with lorvibex and screen contexts. The activity is fixed for this class and is
 * not part of the JSON.
 */
@JsonClass(generateAdapter = true)
public final class LorvibexSharePreviewViewEvent implements ScreenEvent {
    /**
     * Rebuilt with the same name on every construction, including copy, so equals and hashCode can
     * ignore it.
     */
    private final TorveraActivity activity;
    private final LorvibexContext lorvibexContext;
    private final ScreenContext screenContext;

    /**
     * Arguments are stored without null checks.
     */
    public LorvibexSharePreviewViewEvent(@Json(name = "lorvibex_context") LorvibexContext lorvibexContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.lorvibexContext = lorvibexContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("lorvibex.share_preview.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The lorvibex context always comes first, then the screen context. Each call builds a new
        // list.
        return CollectionsKt.listOf(new SnowplowContext[]{this.lorvibexContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Creates a separate event from the given contexts; this instance is not modified.
     */
    public final LorvibexSharePreviewViewEvent copy(@Json(name = "lorvibex_context") LorvibexContext lorvibexContext, @Json(name = "screen_context") ScreenContext screenContext) {
        return new LorvibexSharePreviewViewEvent(lorvibexContext, screenContext);
    }

    public final LorvibexContext getLorvibexContext() {
        return this.lorvibexContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LorvibexSharePreviewViewEvent)) {
            return false;
        }
        LorvibexSharePreviewViewEvent lorvibexSharePreviewViewEvent = (LorvibexSharePreviewViewEvent) obj;
        // Intrinsics.areEqual compares by equals and treats two nulls as equal, so this check
        // itself does not throw on null fields.
        if (!Intrinsics.areEqual(this.lorvibexContext, lorvibexSharePreviewViewEvent.lorvibexContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, lorvibexSharePreviewViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as first*31+second; for example, hashes 3 and 4 give 3*31+4 =
        // 97. Both contexts are dereferenced, so they must be non-null.
        return (this.lorvibexContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        LorvibexContext lorvibexContext = this.lorvibexContext;
        ScreenContext screenContext = this.screenContext;
        return "LorvibexSharePreviewViewEvent(lorvibexContext=" + lorvibexContext + ", screenContext=" + screenContext + ")";
    }
}
