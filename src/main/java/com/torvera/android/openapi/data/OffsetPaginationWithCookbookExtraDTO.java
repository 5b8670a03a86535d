/*
 * Immutable value holding a paginated response's total count, its links object and a list of
 * invitee ids, mapped to JSON under the snake_case names given by the Json annotations. Equality,
 * hashing and the text form all cover the same three fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class OffsetPaginationWithCookbookExtraDTO {
    private final List<Integer> inviteeIds;
    private final OffsetPaginationLinksDTO links;
    private final int totalCount;

    /**
     * links and inviteeIds are checked non-null on entry and fail with the parameter name; the
     * list reference is stored as given, not copied.
     */
    public OffsetPaginationWithCookbookExtraDTO(@Json(name = "total_count") int totalCount, @Json(name = "links") OffsetPaginationLinksDTO links, @Json(name = "invitee_ids") List<Integer> inviteeIds) {
        Intrinsics.checkNotNullParameter(links, "links");
        Intrinsics.checkNotNullParameter(inviteeIds, "inviteeIds");
        this.totalCount = totalCount;
        this.links = links;
        this.inviteeIds = inviteeIds;
    }

    public final List<Integer> getInviteeIds() {
        return this.inviteeIds;
    }

    public final OffsetPaginationLinksDTO getLinks() {
        return this.links;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Builds a fresh instance from all three arguments through the constructor, so the same
     * non-null checks apply; nothing is taken from the current object.
     */
    public final OffsetPaginationWithCookbookExtraDTO copy(@Json(name = "total_count") int i, @Json(name = "links") OffsetPaginationLinksDTO links, @Json(name = "invitee_ids") List<Integer> inviteeIds) {
        Intrinsics.checkNotNullParameter(links, "links");
        Intrinsics.checkNotNullParameter(inviteeIds, "inviteeIds");
        return new OffsetPaginationWithCookbookExtraDTO(i, links, inviteeIds);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetPaginationWithCookbookExtraDTO)) {
            return false;
        }
        OffsetPaginationWithCookbookExtraDTO offsetPaginationWithCookbookExtraDTO = (OffsetPaginationWithCookbookExtraDTO) obj;
        // Intrinsics.areEqual compares with equals while tolerating null, so two lists with equal
        // contents in the same order count as equal even when they are different list objects.
        if (this.totalCount != offsetPaginationWithCookbookExtraDTO.totalCount || !Intrinsics.areEqual((Object) this.links, (Object) offsetPaginationWithCookbookExtraDTO.links) || !Intrinsics.areEqual((Object) this.inviteeIds, (Object) offsetPaginationWithCookbookExtraDTO.inviteeIds)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31; for totalCount 2 and field hashes 5 and 7 the
        // result is (2*31+5)*31+7 = 2084.
        return (((this.totalCount * 31) + this.links.hashCode()) * 31) + this.inviteeIds.hashCode();
    }

    public String toString() {
        return "OffsetPaginationWithCookbookExtraDTO(totalCount=" + this.totalCount + ", links=" + this.links + ", inviteeIds=" + this.inviteeIds + ')';
    }
}
