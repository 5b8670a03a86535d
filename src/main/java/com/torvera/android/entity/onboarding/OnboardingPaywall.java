/*
 * Holds the text and preview images of an onboarding paywall and flattens them into an Android
 * Parcel. writeToParcel writes title, subtitle and previewTitle as strings, then the image count
 * as an int followed by each Image's own record; the Creator reads that layout back in the same
 * order. All four fields must be non-null, and equality, hashing and toString cover all of them.
 */
package com.torvera.android.entity.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OnboardingPaywall implements Parcelable {
    public static final Parcelable.Creator<OnboardingPaywall> CREATOR = new Creator();

    private final String title;

    private final String subtitle;

    private final String previewTitle;

    private final List<Image> recipePreviewImages;

    public static final class Creator implements Parcelable.Creator<OnboardingPaywall> {
        @Override
        public final OnboardingPaywall createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            String subtitle = parcel.readString();
            String previewTitle = parcel.readString();
            // The count written before the images tells how many Image records follow; with 0 the
            // loop is skipped and an empty list results, and a negative count makes the ArrayList
            // constructor throw before any image is read.
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            // Reads exactly readInt images in sequence; for a count of 2 it calls Image.CREATOR
            // twice, consuming the two records writeToParcel appended.
            for (int i = 0; i != readInt; i++) {
                arrayList.add(Image.CREATOR.createFromParcel(parcel));
            }
            // The rebuilt list is a fresh ArrayList, so after a round trip it equals the written
            // list by content but is a different object.
            return new OnboardingPaywall(title, subtitle, previewTitle, arrayList);
        }

        @Override
        public final OnboardingPaywall[] newArray(int size) {
            return new OnboardingPaywall[size];
        }
    }

    public OnboardingPaywall(String title, String subtitle, String previewTitle, List<Image> recipePreviewImages) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(previewTitle, "previewTitle");
        Intrinsics.checkNotNullParameter(recipePreviewImages, "recipePreviewImages");
        this.title = title;
        this.subtitle = subtitle;
        this.previewTitle = previewTitle;
        this.recipePreviewImages = recipePreviewImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnboardingPaywall) {
                // The image lists must match element by element and in the same order for two
                // paywalls to be equal.
                if (!Intrinsics.areEqual(this.title, ((OnboardingPaywall) other).title) || !Intrinsics.areEqual(this.subtitle, ((OnboardingPaywall) other).subtitle) || !Intrinsics.areEqual(this.previewTitle, ((OnboardingPaywall) other).previewTitle) || !Intrinsics.areEqual(this.recipePreviewImages, ((OnboardingPaywall) other).recipePreviewImages)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final String getPreviewTitle() {


        return this.previewTitle;
    }

    public final List<Image> getRecipePreviewImages() {


        return this.recipePreviewImages;
    }

    @Override
    public int hashCode() {
        return ((((this.title.hashCode() * 31) + this.subtitle.hashCode()) * 31) + this.previewTitle.hashCode()) * 31 + this.recipePreviewImages.hashCode();
    }

    @Override
    public String toString() {
        return "OnboardingPaywall(title=" + this.title + ", subtitle=" + this.subtitle + ", previewTitle=" + this.previewTitle + ", recipePreviewImages=" + this.recipePreviewImages + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.previewTitle);
        List<Image> list = this.recipePreviewImages;
        // The size must precede the images, since createFromParcel needs it to know where the list
        // ends.
        parcel.writeInt(list.size());
        Iterator<Image> it = list.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
    }
}
