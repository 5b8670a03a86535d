/*
 * Immutable cookbook record holding an id, a title, an optional description and image, and a
 * recipe count. The constructor rejects a null id or title through
 * Intrinsics.checkNotNullParameter, while description and image may be null. writeToParcel and the
 * nested Creator share one field order: id, title, description, a presence flag with the optional
 * image, then recipes. Any field change has to be made in both. equals, hashCode and toString
 * cover all five fields.
 */
package com.torvera.android.entity.cookbooks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.ids.CookbookId;

import kotlin.jvm.internal.Intrinsics;

public final class Cookbook implements Parcelable {
    /**
     * Android looks up this public static CREATOR field by name when rebuilding a Cookbook from a
     * parcel.
     */
    public static final Parcelable.Creator<Cookbook> CREATOR = new Creator();

    private final CookbookId id;

    private final String title;

    private final String description;

    private final Image image;

    private final int recipes;

    public static final class Creator implements Parcelable.Creator<Cookbook> {
        @Override // android.os.Parcelable.Creator
        public final Cookbook createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, matching the write order. The image is read
            // only when the preceding int is nonzero, so a 0 flag skips straight to recipes. A
            // null title read back makes the constructor throw.
            return new Cookbook(CookbookId.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final Cookbook[] newArray(int size) {
            return new Cookbook[size];
        }
    }

    public Cookbook(CookbookId id, String title, String description, Image image, int recipes) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.recipes = recipes;
    }

    public final String getDescription() {
        return this.description;
    }

    public final CookbookId getId() {
        return this.id;
    }

    public final Image getImage() {
        return this.image;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final int getRecipes() {
        return this.recipes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cookbook)) {
            return false;
        }
        Cookbook cookbook = (Cookbook) obj;
        return Intrinsics.areEqual(this.id, cookbook.id) && Intrinsics.areEqual(this.title, cookbook.title) && Intrinsics.areEqual(this.description, cookbook.description) && Intrinsics.areEqual(this.image, cookbook.image) && this.recipes == cookbook.recipes;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // A null description or image adds 0 instead of being dereferenced. id and title are
        // hashed directly because the constructor rejects null for them.
        int result = ((this.id.hashCode() * 31) + this.title.hashCode()) * 31;
        String description = this.description;
        int partial = (result + (description == null ? 0 : description.hashCode())) * 31;
        Image image = this.image;
        return ((partial + (image != null ? image.hashCode() : 0)) * 31) + this.recipes;
    }

    public String toString() {
        return "Cookbook(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", image=" + this.image + ", recipes=" + this.recipes + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.id.writeToParcel(out, flags);
        out.writeString(this.title);
        out.writeString(this.description);
        Image image = this.image;
        // The 0 or 1 flag tells the reader whether image data follows; without it an absent image
        // could not be told apart from the next field.
        if (image == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            image.writeToParcel(out, flags);
        }
        out.writeInt(this.recipes);
    }
}
