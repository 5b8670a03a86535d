/*
 * Bundles a title, an image, an optional call to action and metadata into one Parcelable value.
 * equals, hashCode and the parcel format all cover the same four fields. callToAction is the only
 * field allowed to be null, so each path handles its absence: equals through Intrinsics.areEqual,
 * hashCode by counting it as 0, and the parcel through a presence flag. Reading a parcel needs
 * each nested type's CREATOR to consume exactly what its own writeToParcel produced, in the same
 * order.
 */
package com.torvera.android.entity.trendingcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.trendingrecipes.TrendingRecipesMetadata;

import kotlin.jvm.internal.Intrinsics;

public final class TrendingContentObject implements Parcelable {

    public static final Parcelable.Creator<TrendingContentObject> CREATOR = new Creator();
    private final String title;
    private final Image image;
    private final TrendingContentCallToAction callToAction;
    private final TrendingRecipesMetadata metadata;

    /**
     * title, image and metadata are checked for null, but callToAction is not, so a null call to
     * action is a valid state.
     */
    public TrendingContentObject(String title, Image image, TrendingContentCallToAction callToAction, TrendingRecipesMetadata metadata) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.title = title;
        this.image = image;
        this.callToAction = callToAction;
        this.metadata = metadata;
    }

    public final TrendingContentCallToAction getCallToAction() {
        return this.callToAction;
    }

    public final Image getImage() {
        return this.image;
    }

    public final TrendingRecipesMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentObject)) {
            return false;
        }
        TrendingContentObject otherObject = (TrendingContentObject) other;
        if (!Intrinsics.areEqual(this.title, otherObject.title)) {
            return false;
        } else if (!Intrinsics.areEqual(this.image, otherObject.image)) {
            return false;
        } else if (!Intrinsics.areEqual(this.callToAction, otherObject.callToAction)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.metadata, otherObject.metadata);
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as ((title * 31 + image) * 31 + callToAction) * 31
        // + metadata. For example, hashes 1, 2, absent and 4 give ((1 * 31 + 2) * 31 + 0) * 31 + 4
        // = 31717.
        int result = (this.title.hashCode() * 31 + this.image.hashCode()) * 31;
        TrendingContentCallToAction callToAction = this.callToAction;
        int callToActionHash;
        // An absent call to action adds 0, so two objects that both lack one and match on the
        // other fields still hash equally.
        if (callToAction == null) {
            callToActionHash = 0;
        } else {
            callToActionHash = callToAction.hashCode();
        }
        return (result + callToActionHash) * 31 + this.metadata.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentObject(title=" + this.title + ", image=" + this.image + ", callToAction=" + this.callToAction + ", metadata=" + this.metadata + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        this.image.writeToParcel(out, flags);
        // Writes 0 when there is no call to action, or 1 followed by its fields. createFromParcel
        // reads this flag right after the image to decide whether to read a nested object, so the
        // flag must stay between image and metadata.
        if (this.callToAction == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.callToAction.writeToParcel(out, flags);
        }

        // Metadata comes last in both writing and reading. Any field added later must be placed at
        // the same position on both sides.
        this.metadata.writeToParcel(out, flags);
    }

    public static final class Creator implements Parcelable.Creator<TrendingContentObject> {

        @Override
        public final TrendingContentObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, giving the read order title, image, flag,
            // optional call to action, metadata, which mirrors writeToParcel. A flag of 0 yields
            // null, and any other value reads a nested call to action.
            return new TrendingContentObject(parcel.readString(), Image.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : TrendingContentCallToAction.CREATOR.createFromParcel(parcel), TrendingRecipesMetadata.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final TrendingContentObject[] newArray(int size) {
            return new TrendingContentObject[size];
        }
    }
}
