/*
 * Immutable payload for an inbox item about an accepted collaboration request, holding a type
 * string and a cookbook. Moshi reads and writes it through
 * InboxItemAcceptedCookbookCollaborationRequestDTOJsonAdapter, which passes both values to the
 * constructor. equals, hashCode and toString all cover both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi use the adapter class in this package with the JsonAdapter
 * suffix instead of reflection.
 */
@JsonClass(generateAdapter = true)
public final class InboxItemAcceptedCookbookCollaborationRequestDTO implements InboxItemExtraDTO {
    private final CookbookInboxDTO cookbook;
    private final String type;

    /**
     * Both arguments are null-checked and throw at once, so getType and getCookbook never return
     * null.
     */
    public InboxItemAcceptedCookbookCollaborationRequestDTO(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbook) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        this.type = type;
        this.cookbook = cookbook;
    }

    public final CookbookInboxDTO getCookbook() {
        return this.cookbook;
    }

    /**
     * Applies the same null checks as the constructor and returns a new instance; this one is left
     * unchanged.
     */
    public final InboxItemAcceptedCookbookCollaborationRequestDTO copy(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbook) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        return new InboxItemAcceptedCookbookCollaborationRequestDTO(type, cookbook);
    }

    @Override
    public String getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxItemAcceptedCookbookCollaborationRequestDTO)) {
            return false;
        }
        InboxItemAcceptedCookbookCollaborationRequestDTO inboxItemAcceptedCookbookCollaborationRequestDTO = (InboxItemAcceptedCookbookCollaborationRequestDTO) obj;
        return Intrinsics.areEqual(getType(), inboxItemAcceptedCookbookCollaborationRequestDTO.getType()) && Intrinsics.areEqual(this.cookbook, inboxItemAcceptedCookbookCollaborationRequestDTO.cookbook);
    }

    public int hashCode() {
        // Folds the two hashes with 31: a type hash of 2 and a cookbook hash of 7 give 2*31+7 =
        // 69, and any int overflow wraps.
        return (getType().hashCode() * 31) + this.cookbook.hashCode();
    }

    public String toString() {
        return "InboxItemAcceptedCookbookCollaborationRequestDTO(type=" + getType() + ", cookbook=" + this.cookbook + ')';
    }
}
