/*
 * Immutable payload for an inbox item about a collaboration request, holding a type string and an
 * int id. Moshi builds it through InboxItemCookbookCollaborationRequestDTOJsonAdapter, and equals,
 * hashCode and toString use both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InboxItemCookbookCollaborationRequestDTO implements InboxItemExtraDTO {
    private final int id;
    private final String type;

    /**
     * Only type is null-checked because id is a primitive. An absent id therefore has to be caught
     * by the adapter before this constructor runs.
     */
    public InboxItemCookbookCollaborationRequestDTO(@Json(name = "type") String type, @Json(name = "id") int id) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Same check as the constructor; returns a new instance.
     */
    public final InboxItemCookbookCollaborationRequestDTO copy(@Json(name = "type") String type, @Json(name = "id") int id) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new InboxItemCookbookCollaborationRequestDTO(type, id);
    }

    @Override
    public String getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxItemCookbookCollaborationRequestDTO)) {
            return false;
        }
        InboxItemCookbookCollaborationRequestDTO inboxItemCookbookCollaborationRequestDTO = (InboxItemCookbookCollaborationRequestDTO) obj;
        return Intrinsics.areEqual(getType(), inboxItemCookbookCollaborationRequestDTO.getType()) && this.id == inboxItemCookbookCollaborationRequestDTO.id;
    }

    public int hashCode() {
        // Computed as 31 times the type hash plus the id: a type hash of 2 with id 5 gives 67, and
        // overflow wraps.
        return (getType().hashCode() * 31) + this.id;
    }

    public String toString() {
        return "InboxItemCookbookCollaborationRequestDTO(type=" + getType() + ", id=" + this.id + ')';
    }
}
