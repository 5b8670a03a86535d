/*
 * Holds one collaboration request on a cookbook: the requesting user, the cookbook, and whether
 * the request has been fulfilled. It is an immutable value type whose equals and hashCode cover
 * all three fields. So two requests from the same user for the same cookbook are unequal when only
 * one is fulfilled.
 */
package com.torvera.android.entity;

import com.torvera.android.entity.cookbooks.Cookbook;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaborationRequest {
    private final Cookbook cookbook;
    private final boolean isFulfilled;
    private final UserThumbnail requester;

    public CookbookCollaborationRequest(UserThumbnail userThumbnail, Cookbook cookbook, boolean isFulfilled) {
        // A null requester or cookbook throws at construction, so the getters never return null.
        Intrinsics.checkNotNullParameter(userThumbnail, "requester");
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        this.requester = userThumbnail;
        this.cookbook = cookbook;
        this.isFulfilled = isFulfilled;
    }

    public final Cookbook getCookbook() {
        return this.cookbook;
    }

    public final UserThumbnail getRequester() {
        return this.requester;
    }

    public int hashCode() {
        // Combines the fields as (requester*31 + cookbook)*31 + flag, counting the flag as 1 for
        // true and 0 for false. For example, requester hash 2, cookbook hash 3 and isFulfilled
        // true give (62+3)*31+1 = 2016.
        int hashCode = ((this.requester.hashCode() * 31) + this.cookbook.hashCode()) * 31;
        boolean fulfilled = this.isFulfilled;
        int fulfilledHash = 0;
        if (fulfilled) {
            fulfilledHash = 1;
        }
        return hashCode + fulfilledHash;
    }

    public final boolean isFulfilled() {
        return this.isFulfilled;
    }

    public String toString() {
        return "CookbookCollaborationRequest(requester=" + this.requester + ", cookbook=" + this.cookbook + ", isFulfilled=" + this.isFulfilled + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookCollaborationRequest)) {
            return false;
        }
        CookbookCollaborationRequest cookbookCollaborationRequest = (CookbookCollaborationRequest) obj;
        return Intrinsics.areEqual(this.requester, cookbookCollaborationRequest.requester) && Intrinsics.areEqual(this.cookbook, cookbookCollaborationRequest.cookbook) && this.isFulfilled == cookbookCollaborationRequest.isFulfilled;
    }
}
