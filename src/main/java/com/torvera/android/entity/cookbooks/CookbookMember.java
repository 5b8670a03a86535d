/*
 * Immutable cookbook member record: an int id, optional image and name, a published recipe count,
 * a required torveraId string and an isMySelf flag. It round-trips through a Parcel, with an int
 * flag guarding the optional image and the boolean stored as 1 or 0. equals compares all six
 * fields, and hashCode folds them in the same order with the 31 multiplier.
 */
package com.torvera.android.entity.cookbooks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cookbook member keyed by an int id. image and name may be null, while torveraId is dereferenced
 * directly in hashCode.
 */
public final class CookbookMember implements Parcelable {
    /**
     * Public static CREATOR is the field Android's Parcelable machinery looks up when rebuilding
     * members from a parcel.
     */
    public static final Parcelable.Creator<CookbookMember> CREATOR = new Creator();

    /**
     * A plain int, so equals compares it with == and hashCode uses it directly.
     */
    private final int id;

    private final Image image;

    private final String name;

    private final int publishedRecipesCount;

    /**
     * The only constructor argument checked for null; name and image are accepted as null.
     */
    private final String torveraId;

    private final boolean isMySelf;

    public static final class Creator implements Parcelable.Creator<CookbookMember> {
        @Override // android.os.Parcelable.Creator
        public final CookbookMember createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right reads follow the write order: id, image flag and optional image, name,
            // publishedRecipesCount, torveraId, then isMySelf as an int. Reordering constructor
            // parameters requires changing writeToParcel to match.
            return new CookbookMember(parcel.readInt(), parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final CookbookMember[] newArray(int size) {
            return new CookbookMember[size];
        }
    }

    public CookbookMember(int id, Image image, String name, int publishedRecipesCount, String torveraId, boolean isMySelf) {
        // Only torveraId is checked, so a parcel carrying a null torveraId makes createFromParcel
        // throw here.
        Intrinsics.checkNotNullParameter(torveraId, "torveraId");
        this.id = id;
        this.image = image;
        this.name = name;
        this.publishedRecipesCount = publishedRecipesCount;
        this.torveraId = torveraId;
        this.isMySelf = isMySelf;
    }

    public final String getTorveraId() {
        return this.torveraId;
    }

    public final int getId() {
        return this.id;
    }

    public final Image getImage() {
        return this.image;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookMember)) {
            return false;
        }
        CookbookMember cookbookMember = (CookbookMember) obj;
        // id and the count compare with ==, while image, name and torveraId go through the
        // null-safe Intrinsics.areEqual.
        return this.id == cookbookMember.id && Intrinsics.areEqual(this.image, cookbookMember.image) && Intrinsics.areEqual(this.name, cookbookMember.name) && this.publishedRecipesCount == cookbookMember.publishedRecipesCount && Intrinsics.areEqual(this.torveraId, cookbookMember.torveraId) && this.isMySelf == cookbookMember.isMySelf;
    }

    public final int getPublishedRecipesCount() {
        return this.publishedRecipesCount;
    }

    public final boolean isMySelf() {
        return this.isMySelf;
    }

    public int hashCode() {
        // A null image or null name adds 0. For example, id 2, no image or name, count 4,
        // torveraId hash 7 and isMySelf true give 57262364.
        int result = this.id * 31;
        Image image = this.image;
        int withImage = (result + (image == null ? 0 : image.hashCode())) * 31;
        String name = this.name;
        int partial = (((((withImage + (name != null ? name.hashCode() : 0)) * 31) + this.publishedRecipesCount) * 31) + this.torveraId.hashCode()) * 31;
        // The boolean is folded in as 1 or 0, the same encoding used in the parcel.
        int mySelfHash = this.isMySelf ? 1 : 0;
        return partial + mySelfHash;
    }

    public String toString() {
        return "CookbookMember(id=" + this.id + ", image=" + this.image + ", name=" + this.name + ", publishedRecipesCount=" + this.publishedRecipesCount + ", torveraId=" + this.torveraId + ", isMySelf=" + this.isMySelf + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        Image image = this.image;
        // Flag 0 tells the reader to skip image parsing and go straight to name.
        if (image == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            image.writeToParcel(out, flags);
        }
        out.writeString(this.name);
        out.writeInt(this.publishedRecipesCount);
        out.writeString(this.torveraId);
        // Written as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(this.isMySelf ? 1 : 0);
    }
}
