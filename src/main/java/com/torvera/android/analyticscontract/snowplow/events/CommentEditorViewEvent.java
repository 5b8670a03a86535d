/*
 * Records a view of the comment editor as a screen event. The constructor takes a comment context
 * and a screen context, both required, and fixes the activity name to "comment.editor.view".
 * getContexts hands the two contexts to the caller with the comment context first. Equality,
 * hashing and the string form cover only those two contexts, not the activity.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CommentContext;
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
public final class CommentEditorViewEvent implements ScreenEvent {

    /**
     * Built in the constructor with a fixed name, so every instance carries the same activity. It
     * takes no part in equals or hashCode.
     */
    private final TorveraActivity activity;
    private final CommentContext commentContext;
    private final ScreenContext screenContext;

    public CommentEditorViewEvent(
            @Json(name = "comment_context") CommentContext commentContext,
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        // Both contexts are rejected here when null, so getContexts and hashCode can use them
        // without null checks.
        Intrinsics.checkNotNullParameter(commentContext, "commentContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.commentContext = commentContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("comment.editor.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Always two elements with the comment context first; neither can be null because the
        // constructor refuses nulls.
        return CollectionsKt.listOf(this.commentContext, this.screenContext);
    }

    public final CommentEditorViewEvent copy(
            @Json(name = "comment_context") CommentContext commentContext,
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        Intrinsics.checkNotNullParameter(commentContext, "commentContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        // Goes through the constructor, so the new instance gets its own activity object with the
        // same fixed name.
        return new CommentEditorViewEvent(commentContext, screenContext);
    }

    public final CommentContext getCommentContext() {
        return commentContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentEditorViewEvent)) {
            return false;
        }
        CommentEditorViewEvent event = (CommentEditorViewEvent) o;
        if (!Intrinsics.areEqual(commentContext, event.commentContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes with the factor 31. For example, hashes 2 and 5 give 2 * 31 + 5 =
        // 67, while swapping them gives 5 * 31 + 2 = 157, so field order matters.
        return commentContext.hashCode() * 31 + screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "CommentEditorViewEvent(commentContext=" + commentContext + ", screenContext=" + screenContext + ")";
    }
}
