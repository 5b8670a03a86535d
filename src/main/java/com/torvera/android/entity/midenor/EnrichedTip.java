/*
 * Holds a tip with an int id, title, author thumbnail, description, optional cover image and image
 * list, and flattens it to a Parcel and back. writeToParcel and the Creator share one layout: id,
 * title, user, description, a 0/1 flag followed by the cover if present, then the image count and
 * each image. obtainImageList reads that last part. Equality and hashing cover all six fields, and
 * the nullable cover gets its own handling.
 */
package com.torvera.android.entity.midenor;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.UserThumbnail;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class EnrichedTip implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel the type, so the name and modifiers
     * must stay.
     */
    @androidx.annotation.NonNull
    public static final Parcelable.Creator<EnrichedTip> CREATOR = new Creator();

    private final int id;
    @androidx.annotation.NonNull
    private final String title;
    @androidx.annotation.NonNull
    private final UserThumbnail user;
    @androidx.annotation.NonNull
    private final String description;
    /**
     * The only nullable field, and it has no getter. It is written with a presence flag and hashes
     * as 0 when absent.
     */
    @androidx.annotation.Nullable
    private final Image coverImage;
    @androidx.annotation.NonNull
    private final List<Image> images;

    /**
     * id is primitive and coverImage may be null. The other four arguments are checked, and
     * checkNotNullParameter throws and names any that is null.
     */
    public EnrichedTip(int id, @androidx.annotation.NonNull String title, @androidx.annotation.NonNull UserThumbnail user, @androidx.annotation.NonNull String description, @androidx.annotation.Nullable Image coverImage, @androidx.annotation.NonNull List<Image> images) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(images, "images");
        this.id = id;
        this.title = title;
        this.user = user;
        this.description = description;
        this.coverImage = coverImage;
        this.images = images;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final List<Image> getImages() {
        return this.images;
    }

    public final String getTitle() {
        return this.title;
    }

    public final UserThumbnail getUser() {
        return this.user;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match Creator.createFromParcel exactly, or every later read
     * shifts.
     */
    public void writeToParcel(@androidx.annotation.NonNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.title);
        this.user.writeToParcel(out, flags);
        out.writeString(this.description);
        // A leading int marks presence: 0 means absent with nothing after it, and 1 means the
        // image follows. The reader treats any nonzero value as present.
        if (this.coverImage == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.coverImage.writeToParcel(out, flags);
        }
        // Writes the size before the elements so obtainImageList knows how many images to read.
        out.writeInt(this.images.size());
        for (Image o : this.images) {
            o.writeToParcel(out, flags);
        }
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. areEqual lets
     * two null covers match.
     */
    public boolean equals(@androidx.annotation.Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof EnrichedTip)) {
            return false;
        } else {
            EnrichedTip that = (EnrichedTip) obj;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.user, that.user)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coverImage, that.coverImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.images, that.images)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Starts at 0 and folds each field with 31. The first step leaves Integer.hashCode(id), which
     * equals id itself. A null cover adds 0.
     */
    public int hashCode() {
        int __result = 0;
        __result = 31 * __result + Integer.hashCode(this.id);
        __result = 31 * __result + this.title.hashCode();
        __result = 31 * __result + this.user.hashCode();
        __result = 31 * __result + this.description.hashCode();
        if (this.coverImage != null) {
            __result = 31 * __result + this.coverImage.hashCode();
        } else {
            __result = 31 * __result + 0;
        }
        __result = 31 * __result + this.images.hashCode();
        return __result;
    }

    @androidx.annotation.NonNull
    public String toString() {
        return "EnrichedTip(id=" + this.id + ", title=" + this.title + ", user=" + this.user + ", description=" + this.description + ", coverImage=" + this.coverImage + ", images=" + this.images + ")";
    }

    /**
     * Reads a count, then that many images through Image.CREATOR. Example: a count of 2 reads two
     * images in their written order, and 0 gives an empty list. A negative count makes the
     * ArrayList constructor throw IllegalArgumentException.
     */
    private static List<Image> obtainImageList(Parcel in) {
        int size = in.readInt();
        List<Image> images = new ArrayList<>(size);
        for (int i = 0; i != size; i++) {
            images.add(Image.CREATOR.createFromParcel(in));
        }
        return images;
    }

    public static final class Creator implements Parcelable.Creator<EnrichedTip> {

        @Override
        public final EnrichedTip createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates arguments left to right, which keeps these reads in the written
            // order. Reordering the arguments would misread the stream.
            return new EnrichedTip(
                in.readInt(),
                in.readString(),
                UserThumbnail.CREATOR.createFromParcel(in),
                in.readString(),
                in.readInt() != 0 ? Image.CREATOR.createFromParcel(in) : null,
                obtainImageList(in)
            );
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable contract
         * expects.
         */
        @Override
        public final EnrichedTip[] newArray(int size) {
            return new EnrichedTip[size];
        }
    }
}
