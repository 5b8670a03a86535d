/*
 * Inbox item content that points to a cookbook collaboration request by its id and holds nothing
 * else. It can pass between Android components as a Parcelable. writeToParcel delegates to the
 * id's own writer, and the Creator reads it back through the id's CREATOR, so both sides depend on
 * the id's parcel layout. Equality and hashing follow the id alone.
 */
package com.torvera.android.entity.cookbooks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.ids.CookbookCollaborationRequestId;
import com.torvera.android.entity.inbox.InboxItemContent;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaboratorRequestInboxItemContent implements InboxItemContent, Parcelable {
    /**
     * Android looks up a static field named CREATOR to rebuild instances from a Parcel, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<CookbookCollaboratorRequestInboxItemContent> CREATOR = new Creator();
    private final CookbookCollaborationRequestId cookbookCollaborationRequestId;

    public static final class Creator implements Parcelable.Creator<CookbookCollaboratorRequestInboxItemContent> {
        @Override
        public final CookbookCollaboratorRequestInboxItemContent createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads exactly what writeToParcel wrote, which is only the id's fields with no header
            // of its own, so these two methods must change together.
            return new CookbookCollaboratorRequestInboxItemContent(CookbookCollaborationRequestId.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final CookbookCollaboratorRequestInboxItemContent[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as Parcelable.Creator requires
            // for typed arrays.
            return new CookbookCollaboratorRequestInboxItemContent[size];
        }
    }

    public CookbookCollaboratorRequestInboxItemContent(CookbookCollaborationRequestId cookbookCollaborationRequestId) {
        Intrinsics.checkNotNullParameter(cookbookCollaborationRequestId, "cookbookCollaborationRequestId");
        this.cookbookCollaborationRequestId = cookbookCollaborationRequestId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled form holds no file descriptors.
        return 0;
    }

    public final CookbookCollaborationRequestId getCookbookCollaborationRequestId() {
        return this.cookbookCollaborationRequestId;
    }

    public int hashCode() {
        return this.cookbookCollaborationRequestId.hashCode();
    }

    public String toString() {
        return "CookbookCollaboratorRequestInboxItemContent(cookbookCollaborationRequestId=" + this.cookbookCollaborationRequestId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The flags are passed through unchanged, so the id parcels the same way whether written
        // alone or inside this item.
        this.cookbookCollaborationRequestId.writeToParcel(parcel, flags);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CookbookCollaboratorRequestInboxItemContent) && Intrinsics.areEqual(this.cookbookCollaborationRequestId, ((CookbookCollaboratorRequestInboxItemContent) obj).cookbookCollaborationRequestId);
    }
}
