/*
 * Carries the content of a promotional screen, an Image plus message, color-block, call-to-action
 * and countdown-timer strings, and lets it be flattened into an Android Parcel. writeToParcel lays
 * out the Image first and then the four strings in a fixed order, and the Creator reads them back
 * in that same order, so the two must change together. All five fields are required non-null, and
 * equality and hashing are by content.
 */
package com.torvera.android.entity.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

public final class LimitedPromoScreen implements Parcelable {
    public static final Parcelable.Creator<LimitedPromoScreen> CREATOR = new Creator();

    private final Image image;

    private final String message;

    /**
     * Kept as a raw string; nothing here parses it into a color.
     */
    private final String colorBlock;

    private final String callToActionLabel;

    private final String countdownTimerLabel;

    public static final class Creator implements Parcelable.Creator<LimitedPromoScreen> {
        @Override
        public final LimitedPromoScreen createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so the Image is read first and
            // the strings come out as message, colorBlock, callToActionLabel, countdownTimerLabel,
            // mirroring writeToParcel; a null string read here fails the constructor's null check.
            return new LimitedPromoScreen(Image.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final LimitedPromoScreen[] newArray(int size) {
            return new LimitedPromoScreen[size];
        }
    }

    public LimitedPromoScreen(Image image, String message, String colorBlock, String callToActionLabel, String countdownTimerLabel) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(colorBlock, "colorBlock");
        Intrinsics.checkNotNullParameter(callToActionLabel, "callToActionLabel");
        Intrinsics.checkNotNullParameter(countdownTimerLabel, "countdownTimerLabel");
        this.image = image;
        this.message = message;
        this.colorBlock = colorBlock;
        this.callToActionLabel = callToActionLabel;
        this.countdownTimerLabel = countdownTimerLabel;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LimitedPromoScreen) {
                // Field-by-field content comparison; Image equality is left to Image's own equals.
                if (!Intrinsics.areEqual(this.image, ((LimitedPromoScreen) other).image) || !Intrinsics.areEqual(this.message, ((LimitedPromoScreen) other).message) || !Intrinsics.areEqual(this.colorBlock, ((LimitedPromoScreen) other).colorBlock) || !Intrinsics.areEqual(this.callToActionLabel, ((LimitedPromoScreen) other).callToActionLabel) || !Intrinsics.areEqual(this.countdownTimerLabel, ((LimitedPromoScreen) other).countdownTimerLabel)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final String getCallToActionLabel() {


        return this.callToActionLabel;
    }

    public final String getColorBlock() {


        return this.colorBlock;
    }

    public final String getCountdownTimerLabel() {


        return this.countdownTimerLabel;
    }

    public final Image getImage() {


        return this.image;
    }

    public final String getMessage() {


        return this.message;
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with multiplier 31 in declaration order, over the same
        // fields equals compares.
        return (((((((this.image.hashCode() * 31) + this.message.hashCode()) * 31) + this.colorBlock.hashCode()) * 31) + this.callToActionLabel.hashCode()) * 31) + this.countdownTimerLabel.hashCode();
    }

    @Override
    public String toString() {
        return "LimitedPromoScreen(image=" + this.image + ", message=" + this.message + ", colorBlock=" + this.colorBlock + ", callToActionLabel=" + this.callToActionLabel + ", countdownTimerLabel=" + this.countdownTimerLabel + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The Image writes its own record into this parcel first, using the same flags, so it sits
        // ahead of the strings.
        this.image.writeToParcel(parcel, flags);
        parcel.writeString(this.message);
        parcel.writeString(this.colorBlock);
        parcel.writeString(this.callToActionLabel);
        parcel.writeString(this.countdownTimerLabel);
    }
}
