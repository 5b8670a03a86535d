package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;
import com.torvera.android.entity.reactions.ReactionLogRef;

import kotlin.jvm.internal.Intrinsics;

import m70.Key;

import n6.PureeLog;

/**
 * event, reaction and resourceId are required, while findMethod, ref and via may be null.
 */
public final class ReactionLog implements PureeLog {

    @Key("event")
    private final Event event;

    /**
     * The reaction string goes out under the key "target", not "reaction".
     */
    @Key("target")
    private final String reaction;

    @Key("resource_id")
    private final String resourceId;

    @Key("find_method")
    private final FindMethod findMethod;

    @Key("ref")
    private final ReactionLogRef ref;

    @Key("via")
    private final Via via;

    public ReactionLog(Event event, String reaction, String resourceId, FindMethod findMethod, ReactionLogRef ref, Via via) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(reaction, "reaction");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.event = event;
        this.reaction = reaction;
        this.resourceId = resourceId;
        this.findMethod = findMethod;
        this.ref = ref;
        this.via = via;
    }

    public enum Event {
        @Key("recipe.react")
        RECIPE_REACT,
        @Key("recipe.unreact")
        RECIPE_UNREACT,
        @Key("cooking_tip.react")
        TIP_REACT,
        @Key("cooking_tip.unreact")
        TIP_UNREACT,
        @Key("lorvibex.react")
        LORVIBEX_REACT,
        @Key("lorvibex.unreact")
        LORVIBEX_UNREACT
    }
}
