/*
 * Describes one onboarding screen with light and dark images and color blocks, a title and a
 * call-to-action label, and makes it Parcelable. writeToParcel puts imageLight, then imageDark,
 * then the four strings in declaration order; createFromParcel reads them in exactly that order
 * through Image.CREATOR and readString. Every field is required non-null by the constructor, and
 * equals, hashCode and toString all cover the six fields.
 */
package com.torvera.android.entity.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingScreen implements Parcelable {
    public static final Parcelable.Creator<OnboardingScreen> CREATOR = new Creator();

    private final Image imageLight;

    private final Image imageDark;

    private final String screenTitle;

    /**
     * Light and dark variants are stored side by side as plain strings; nothing here picks between
     * them.
     */
    private final String colorBlockLight;

    private final String colorBlockDark;

    private final String callToActionLabel;

    public static final class Creator implements Parcelable.Creator<OnboardingScreen> {
        @Override
        public final OnboardingScreen createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // One Image creator is reused for both images; because arguments are evaluated left to
            // right, the first record read becomes imageLight and the second imageDark, so
            // swapping the write order in writeToParcel would swap the two images without any
            // error.
            Parcelable.Creator<Image> creator = Image.CREATOR;
            return new OnboardingScreen(creator.createFromParcel(parcel), creator.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final OnboardingScreen[] newArray(int size) {
            return new OnboardingScreen[size];
        }
    }

    public OnboardingScreen(Image imageLight, Image imageDark, String screenTitle, String colorBlockLight, String colorBlockDark, String callToActionLabel) {
        Intrinsics.checkNotNullParameter(imageLight, "imageLight");
        Intrinsics.checkNotNullParameter(imageDark, "imageDark");
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(colorBlockLight, "colorBlockLight");
        Intrinsics.checkNotNullParameter(colorBlockDark, "colorBlockDark");
        Intrinsics.checkNotNullParameter(callToActionLabel, "callToActionLabel");
        this.imageLight = imageLight;
        this.imageDark = imageDark;
        this.screenTitle = screenTitle;
        this.colorBlockLight = colorBlockLight;
        this.colorBlockDark = colorBlockDark;
        this.callToActionLabel = callToActionLabel;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are part of the flattened content.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnboardingScreen) {
                // Compares all six fields by content; screens differing only in the dark image or
                // dark color block are unequal.
                if (!Intrinsics.areEqual(this.imageLight, ((OnboardingScreen) other).imageLight) || !Intrinsics.areEqual(this.imageDark, ((OnboardingScreen) other).imageDark) || !Intrinsics.areEqual(this.screenTitle, ((OnboardingScreen) other).screenTitle) || !Intrinsics.areEqual(this.colorBlockLight, ((OnboardingScreen) other).colorBlockLight) || !Intrinsics.areEqual(this.colorBlockDark, ((OnboardingScreen) other).colorBlockDark) || !Intrinsics.areEqual(this.callToActionLabel, ((OnboardingScreen) other).callToActionLabel)) {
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

    public final String getColorBlockDark() {


        return this.colorBlockDark;
    }

    public final String getColorBlockLight() {


        return this.colorBlockLight;
    }

    public final Image getImageDark() {


        return this.imageDark;
    }

    public final Image getImageLight() {


        return this.imageLight;
    }

    public final String getScreenTitle() {


        return this.screenTitle;
    }

    @Override
    public int hashCode() {
        // Computes ((((imageLight*31 + imageDark)*31 + screenTitle)*31 + colorBlockLight)*31 +
        // colorBlockDark)*31 + callToActionLabel over the field hashes, with int overflow
        // wrapping; the field order matches equals.
        int result = (((((((((this.imageLight.hashCode() * 31) + this.imageDark.hashCode()) * 31) + this.screenTitle.hashCode()) * 31) + this.colorBlockLight.hashCode()) * 31) + this.colorBlockDark.hashCode()) * 31) + this.callToActionLabel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OnboardingScreen(imageLight=" + this.imageLight + ", imageDark=" + this.imageDark + ", screenTitle=" + this.screenTitle + ", colorBlockLight=" + this.colorBlockLight + ", colorBlockDark=" + this.colorBlockDark + ", callToActionLabel=" + this.callToActionLabel + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Both images write into the same parcel with the caller's flags, each appending its own
        // record before the strings.
        this.imageLight.writeToParcel(parcel, flags);
        this.imageDark.writeToParcel(parcel, flags);
        // Strings follow in screenTitle, colorBlockLight, colorBlockDark, callToActionLabel order,
        // the order the Creator's readString calls expect.
        parcel.writeString(this.screenTitle);
        parcel.writeString(this.colorBlockLight);
        parcel.writeString(this.colorBlockDark);
        parcel.writeString(this.callToActionLabel);
    }
}
