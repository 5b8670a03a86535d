/*
 * Pairs a user with a flag saying whether that user is invited, as a Parcelable value. The parcel
 * layout is the user's own parcel data followed by the flag as an int, 1 for true and 0 for false,
 * and the Creator reads them back in that order. copy builds a fresh instance from explicit
 * values. copyWithDefaults lets a caller supply only some values and takes the rest from an
 * existing instance.
 */
package com.torvera.android.entity.cookbooks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.User;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaboratorCandidate implements Parcelable {
    public static final Parcelable.Creator<CookbookCollaboratorCandidate> CREATOR = new Creator();

    private final User user;

    private final boolean isInvited;

    public static final class Creator implements Parcelable.Creator<CookbookCollaboratorCandidate> {
        @Override // android.os.Parcelable.Creator
        public final CookbookCollaboratorCandidate createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any nonzero int reads back as true, so only 0 maps to false.
            return new CookbookCollaboratorCandidate(User.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final CookbookCollaboratorCandidate[] newArray(int size) {
            return new CookbookCollaboratorCandidate[size];
        }
    }

    public CookbookCollaboratorCandidate(User user, boolean isInvited) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
        this.isInvited = isInvited;
    }

    // Bit 1 of mask keeps the current user, bit 2 keeps the current invited flag.
    public static CookbookCollaboratorCandidate copyWithDefaults(CookbookCollaboratorCandidate cookbookCollaboratorCandidate, User user, boolean isInvited, int mask, Object marker) {
        // For example, mask 2 with a new user replaces the user and keeps the old invited flag,
        // while mask 3 returns a copy equal to the original.
        if ((mask & 1) != 0) {
            user = cookbookCollaboratorCandidate.user;
        }
        if ((mask & 2) != 0) {
            isInvited = cookbookCollaboratorCandidate.isInvited;
        }
        return cookbookCollaboratorCandidate.copy(user, isInvited);
    }

    /**
     * Always returns a new object, even when both values match the current ones. The non-null user
     * check applies here as well as in the constructor.
     */
    public final CookbookCollaboratorCandidate copy(User user, boolean isInvited) {
        Intrinsics.checkNotNullParameter(user, "user");
        return new CookbookCollaboratorCandidate(user, isInvited);
    }

    public final User getUser() {
        return this.user;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final boolean isInvited() {
        return this.isInvited;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookCollaboratorCandidate)) {
            return false;
        }
        CookbookCollaboratorCandidate cookbookCollaboratorCandidate = (CookbookCollaboratorCandidate) obj;
        return Intrinsics.areEqual(this.user, cookbookCollaboratorCandidate.user) && this.isInvited == cookbookCollaboratorCandidate.isInvited;
    }

    public int hashCode() {
        int result = this.user.hashCode() * 31;
        // The flag contributes 1 or 0, so two candidates for the same user differ in hash by
        // exactly 1.
        int invitedHash = this.isInvited ? 1 : 0;
        return result + invitedHash;
    }

    public String toString() {
        return "CookbookCollaboratorCandidate(user=" + this.user + ", isInvited=" + this.isInvited + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.user.writeToParcel(out, flags);
        out.writeInt(this.isInvited ? 1 : 0);
    }
}
