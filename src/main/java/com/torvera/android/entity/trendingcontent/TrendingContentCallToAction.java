/*
 * Holds a title and a destination URL and lets them travel through an Android Parcel.
 * writeToParcel writes title and then destinationUrl. The nested Creator, which the platform
 * reaches through the static CREATOR field, reads the two strings back in the same order to
 * rebuild an equal instance.
 */
package com.torvera.android.entity.trendingcontent;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TrendingContentCallToAction implements Parcelable {

    /**
     * Parcel-based unmarshalling finds this object through a public static field named CREATOR, so
     * its name and modifiers must stay.
     */
    public static final Parcelable.Creator<TrendingContentCallToAction> CREATOR = new Creator();
    private final String title;
    private final String destinationUrl;

    public TrendingContentCallToAction(String title, String destinationUrl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(destinationUrl, "destinationUrl");
        this.title = title;
        this.destinationUrl = destinationUrl;
    }

    public final String getDestinationUrl() {
        return this.destinationUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentCallToAction)) {
            return false;
        }
        TrendingContentCallToAction otherAction = (TrendingContentCallToAction) other;
        if (!Intrinsics.areEqual(this.title, otherAction.title)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.destinationUrl, otherAction.destinationUrl);
        }
    }

    @Override
    public int hashCode() {
        // A title hash of 1 and a URL hash of 3 give 1 * 31 + 3 = 34. Equal objects get equal
        // hashes because the same fields are compared in equals.
        return this.title.hashCode() * 31 + this.destinationUrl.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentCallToAction(title=" + this.title + ", destinationUrl=" + this.destinationUrl + ')';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order of writes is the parcel format. Swapping these two lines without swapping the
        // reads in createFromParcel would put the URL into the title.
        out.writeString(this.title);
        out.writeString(this.destinationUrl);
    }

    public static final class Creator implements Parcelable.Creator<TrendingContentCallToAction> {

        @Override
        public final TrendingContentCallToAction createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readString fills title and the
            // second fills destinationUrl, which matches writeToParcel. If either string reads
            // back as null, the constructor's non-null check throws here.
            return new TrendingContentCallToAction(parcel.readString(), parcel.readString());
        }

        @Override
        public final TrendingContentCallToAction[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            return new TrendingContentCallToAction[size];
        }
    }
}
