/*
 * Immutable pairing of a type string with a CookbookInboxDTO, mapped to the JSON keys "type" and
 * "cookbook" for a Moshi-generated adapter and usable as an InboxItemExtraDTO. The constructor and
 * copy both reject null for either field, which lets hashCode call their hashCode methods
 * directly.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InboxItemCookbookInvitationDTO implements InboxItemExtraDTO {
    private final CookbookInboxDTO cookbook;
    private final String type;

    public InboxItemCookbookInvitationDTO(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbook) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        this.type = type;
        this.cookbook = cookbook;
    }

    public final CookbookInboxDTO getCookbook() {
        return this.cookbook;
    }

    public final InboxItemCookbookInvitationDTO copy(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbook) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        return new InboxItemCookbookInvitationDTO(type, cookbook);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxItemCookbookInvitationDTO)) {
            return false;
        }
        InboxItemCookbookInvitationDTO inboxItemCookbookInvitationDTO = (InboxItemCookbookInvitationDTO) obj;
        if (!Intrinsics.areEqual(getType(), inboxItemCookbookInvitationDTO.getType())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cookbook, inboxItemCookbookInvitationDTO.cookbook)) {
            return false;
        }
        return true;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // A two-field hash with multiplier 31. If type hashed to 2 and cookbook to 5, the result
        // would be 2*31+5 = 67.
        return (getType().hashCode() * 31) + this.cookbook.hashCode();
    }

    @Override
    public String toString() {
        return "InboxItemCookbookInvitationDTO(type=" + getType() + ", cookbook=" + this.cookbook + ")";
    }
}
