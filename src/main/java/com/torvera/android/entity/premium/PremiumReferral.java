/*
 * Describes one premium referral as inbox content that can be parceled between Android components.
 * It holds the link and message to share, a fan user, the referral code, an optional friend user,
 * an optional send time and a status. The constructor null-checks every field except friend and
 * sentAt. hashCode counts each of those two as 0 when null. writeToParcel and
 * Creator.createFromParcel share one field order. A presence flag precedes the optional friend,
 * while the send time goes straight to writeSerializable.
 */
package com.torvera.android.entity.premium;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.User;
import com.torvera.android.entity.inbox.InboxItemContent;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class PremiumReferral implements InboxItemContent, Parcelable {
    public static final Parcelable.Creator<PremiumReferral> CREATOR = new Creator();

    private final String referralUrl;
    private final String referralText;
    private final User fan;
    private final PremiumReferralCode referralCode;
    /**
     * May be null; the parcel stores it behind an int presence flag.
     */
    private final User friend;
    /**
     * May be null, since the constructor does not check it; hashCode then adds 0 for it.
     */
    private final DateTime sentAt;
    private final PremiumReferralStatus status;

    public static final class Creator implements Parcelable.Creator<PremiumReferral> {
        @Override
        public final PremiumReferral createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read in constructor order, which is also the write order: url, text,
            // fan, code, flag plus optional friend, serialized send time, status name. valueOf
            // throws IllegalArgumentException for a name that is not a PremiumReferralStatus
            // constant.
            return new PremiumReferral(parcel.readString(), parcel.readString(), (User) User.CREATOR.createFromParcel(parcel), PremiumReferralCode.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : (User) User.CREATOR.createFromParcel(parcel), (DateTime) parcel.readSerializable(), PremiumReferralStatus.valueOf(parcel.readString()));
        }

        @Override
        public final PremiumReferral[] newArray(int i) {
            return new PremiumReferral[i];
        }
    }

    /**
     * Only referralUrl, referralText, fan, referralCode and status are required. friend and sentAt
     * are stored as given, including null.
     */
    public PremiumReferral(String referralUrl, String referralText, User fan, PremiumReferralCode referralCode, User friend, DateTime sentAt, PremiumReferralStatus status) {
        Intrinsics.checkNotNullParameter(referralUrl, "referralUrl");
        Intrinsics.checkNotNullParameter(referralText, "referralText");
        Intrinsics.checkNotNullParameter(fan, "fan");
        Intrinsics.checkNotNullParameter(referralCode, "referralCode");
        Intrinsics.checkNotNullParameter(status, "status");
        this.referralUrl = referralUrl;
        this.referralText = referralText;
        this.fan = fan;
        this.referralCode = referralCode;
        this.friend = friend;
        this.sentAt = sentAt;
        this.status = status;
    }

    public final User getFan() {
        return this.fan;
    }

    public final User getFriend() {
        return this.friend;
    }

    public final PremiumReferralCode getReferralCode() {
        return this.referralCode;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getReferralText() {
        return this.referralText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumReferral)) {
            return false;
        }
        PremiumReferral premiumReferral = (PremiumReferral) obj;
        if (!Intrinsics.areEqual(this.referralUrl, premiumReferral.referralUrl) || !Intrinsics.areEqual(this.referralText, premiumReferral.referralText) || !Intrinsics.areEqual(this.fan, premiumReferral.fan) || !Intrinsics.areEqual(this.referralCode, premiumReferral.referralCode) || !Intrinsics.areEqual(this.friend, premiumReferral.friend) || !Intrinsics.areEqual(this.sentAt, premiumReferral.sentAt) || this.status != premiumReferral.status) {
            return false;
        }
        return true;
    }

    public final String getReferralUrl() {
        return this.referralUrl;
    }

    public final DateTime getSentAt() {
        return this.sentAt;
    }

    @Override
    public final int hashCode() {
        int i;
        // Hash chain in field order, each step times 31. Example with url, text, fan and code
        // hashing to 1, 2, 3 and 4: ((1*31+2)*31+3)*31+4 = 31810, and times 31 gives 986110 as the
        // base for the friend term.
        int hashCode = (this.referralCode.hashCode() + ((this.fan.hashCode() + (this.referralText.hashCode() + this.referralUrl.hashCode() * 31) * 31) * 31)) * 31;
        User user = this.friend;
        int sentAtHash = 0;
        if (user == null) {
            i = 0;
        } else {
            i = user.hashCode();
        }
        // A null friend or a null send time adds 0, so their absence still yields a stable hash.
        int result = (hashCode + i) * 31;
        DateTime sentAt = this.sentAt;
        if (sentAt != null) {
            sentAtHash = sentAt.hashCode();
        }
        return this.status.hashCode() + ((result + sentAtHash) * 31);
    }

    public final PremiumReferralStatus getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        String referralUrl = this.referralUrl;
        String referralText = this.referralText;
        User fan = this.fan;
        PremiumReferralCode referralCode = this.referralCode;
        User friend = this.friend;
        DateTime sentAt = this.sentAt;
        PremiumReferralStatus status = this.status;
        return "PremiumReferral(referralUrl=" + referralUrl + ", referralText=" + referralText + ", fan=" + fan + ", referralCode=" + referralCode + ", friend=" + friend + ", sentAt=" + sentAt + ", status=" + status + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order must mirror Creator.createFromParcel. fan, code and friend write their own
        // sections, and the status is written as its constant name.
        int flag;
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.referralUrl);
        parcel.writeString(this.referralText);
        this.fan.writeToParcel(parcel, i);
        this.referralCode.writeToParcel(parcel, i);
        User user = this.friend;
        // The 0 or 1 flag tells the reader whether a User section for the friend follows.
        if (user == null) {
            flag = 0;
        } else {
            flag = 1;
        }
        parcel.writeInt(flag);
        if (user != null) {
            user.writeToParcel(parcel, i);
        }
        parcel.writeSerializable(this.sentAt);
        parcel.writeString(this.status.name());
    }
}
