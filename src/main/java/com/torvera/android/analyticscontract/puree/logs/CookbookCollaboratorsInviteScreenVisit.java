/*
 * Analytics event recorded when the cookbook collaborators invite screen is visited. It stores how
 * the screen was found, where the user came from and the cookbook id, and the constructor fixes
 * the event name. Gson writes each field under its annotated key. Equality, hashing and toString
 * use only the three values passed to the constructor, because event is the same for every
 * instance.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookCollaboratorsInviteScreenVisit implements AnalyticsLog {
    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("via")
    private final Via via;

    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("event")
    private final String event;

    /**
     * All three arguments must be non-null, and checkNotNullParameter throws at construction if
     * one is null. That is why hashCode can call hashCode on each field without a null guard.
     */
    public CookbookCollaboratorsInviteScreenVisit(FindMethod findMethod, Via via, String cookbookId) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(via, "via");
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.findMethod = findMethod;
        this.via = via;
        this.cookbookId = cookbookId;
        this.event = "cookbook.collaborators_invite_screen.visit";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CookbookCollaboratorsInviteScreenVisit)) return false;

        CookbookCollaboratorsInviteScreenVisit that = (CookbookCollaboratorsInviteScreenVisit) o;

        // Enum constants are singletons, so comparing references is enough to tell them apart.
        if (findMethod != that.findMethod) return false;
        if (via != that.via) return false;
        if (!Intrinsics.areEqual(cookbookId, that.cookbookId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = findMethod.hashCode();
        result = 31 * result + via.hashCode();
        result = 31 * result + cookbookId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CookbookCollaboratorsInviteScreenVisit(findMethod=" + findMethod + ", via=" + via + ", cookbookId=" + cookbookId + ")";
    }
}
