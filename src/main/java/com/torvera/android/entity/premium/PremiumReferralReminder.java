/*
 * Holds an immutable reminder made of an id, a title and a body, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the id, then the title, then the body.
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together. Equality and the hash both cover all three fields.
 */
package com.torvera.android.entity.premium;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.ids.PremiumReferralReminderId;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumReferralReminder implements Parcelable {
    /**
     * Android finds this static field by reflection when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<PremiumReferralReminder> CREATOR = new Creator();
    private final String body;
    private final PremiumReferralReminderId premiumReferralReminderId;
    private final String title;

    public static final class Creator implements Parcelable.Creator<PremiumReferralReminder> {
        @Override // android.os.Parcelable.Creator
        public final PremiumReferralReminder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments evaluate left to right, so the id is read first and the two strings follow
            // in the order writeToParcel wrote them; a null string read from the parcel fails the
            // constructor's check.
            return new PremiumReferralReminder(PremiumReferralReminderId.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final PremiumReferralReminder[] newArray(int size) {
            return new PremiumReferralReminder[size];
        }
    }

    /**
     * All three values are required, and a null one throws at once with the parameter's name.
     */
    public PremiumReferralReminder(PremiumReferralReminderId premiumReferralReminderId, String title, String body) {
        Intrinsics.checkNotNullParameter(premiumReferralReminderId, "premiumReferralReminderId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        this.premiumReferralReminderId = premiumReferralReminderId;
        this.title = title;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumReferralReminder)) {
            return false;
        }
        PremiumReferralReminder premiumReferralReminder = (PremiumReferralReminder) obj;
        if (!Intrinsics.areEqual(this.premiumReferralReminderId, premiumReferralReminder.premiumReferralReminderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premiumReferralReminder.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.body, premiumReferralReminder.body);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31, e.g. hashes 1, 2 and 3 give (1*31+2)*31+3
        // = 1026; int overflow simply wraps.
        return (((this.premiumReferralReminderId.hashCode() * 31) + this.title.hashCode()) * 31) + this.body.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumReferralReminder(premiumReferralReminderId=" + this.premiumReferralReminderId + ", title=" + this.title + ", body=" + this.body + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The id writes its own data first, which is why createFromParcel reads through the id's
        // CREATOR before the strings.
        this.premiumReferralReminderId.writeToParcel(out, flags);
        out.writeString(this.title);
        out.writeString(this.body);
    }
}
