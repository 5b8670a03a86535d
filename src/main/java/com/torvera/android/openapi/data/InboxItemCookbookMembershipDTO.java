/*
 * Immutable value pairing an inbox item's type string with a CookbookInboxDTO, with equals,
 * hashCode and toString over both fields and Moshi's @Json names mapping "type" and "cookbook"
 * onto the constructor. Both fields are required, and null is rejected at construction and again
 * in copy.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InboxItemCookbookMembershipDTO implements InboxItemExtraDTO {
    private final CookbookInboxDTO cookbook;
    private final String type;

    public InboxItemCookbookMembershipDTO(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbook) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        this.type = type;
        this.cookbook = cookbook;
    }

    public final InboxItemCookbookMembershipDTO copy(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbook) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        return new InboxItemCookbookMembershipDTO(type, cookbook);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxItemCookbookMembershipDTO)) {
            return false;
        }
        InboxItemCookbookMembershipDTO inboxItemCookbookMembershipDTO = (InboxItemCookbookMembershipDTO) obj;
        // Two instances are equal when both type and cookbook are equal, so hashCode below must
        // combine exactly these two fields.
        return Intrinsics.areEqual(getType(), inboxItemCookbookMembershipDTO.getType()) && Intrinsics.areEqual(this.cookbook, inboxItemCookbookMembershipDTO.cookbook);
    }

    public final CookbookInboxDTO getCookbook() {
        return this.cookbook;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, so for a type of "a" (hash 97) the result is 97
        // * 31 = 3007 plus the cookbook's hash; int overflow simply wraps.
        return (getType().hashCode() * 31) + this.cookbook.hashCode();
    }

    @Override
    public String toString() {
        return "InboxItemCookbookMembershipDTO(type=" + getType() + ", cookbook=" + this.cookbook + ')';
    }
}
