/*
 * Describes one premium referral: its type, its code, a share URL and text, the referring user
 * ("fan"), an optional referred user ("friend"), an optional send time and a status. The
 * constructor and copy both reject null for the six required values through Kotlin's Intrinsics
 * checks, leaving friend and sentAt as the only fields that can be null. Two nested enums tie the
 * type and status JSON strings to constants. equals and hashCode cover all eight fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;

@JsonClass(generateAdapter = true)
public final class PremiumReferralDTO {
    private final UserDTO fan;
    private final UserDTO friend;
    private final String referralCode;
    private final String referralText;
    private final URI referralUrl;
    /**
     * Kept as the raw string from JSON; no date parsing happens in this class.
     */
    private final String sentAt;
    private final ReferralStatus status;
    private final ReferralType type;

    public static enum ReferralStatus {
        @Json(name = "new") NEW("new"),
        @Json(name = "sent") SENT("sent"),
        @Json(name = "claimed") CLAIMED("claimed");
        
        private final String value;

        private ReferralStatus(String value) {
            this.value = value;
        }
    }

    /**
     * Has a single constant, so every valid instance carries PREMIUM_REFERRAL as its type.
     */
    public static enum ReferralType {
        @Json(name = "premium_referral") PREMIUM_REFERRAL("premium_referral");
        
        private final String value;

        private ReferralType(String value) {
            this.value = value;
        }
    }

    /**
     * All null checks run before any field is assigned, so a null required argument throws, naming
     * the parameter, and no object is created. friend and sentAt are not checked.
     */
    public PremiumReferralDTO(@Json(name = "type") ReferralType referralType, @Json(name = "referral_code") String referralCode, @Json(name = "referral_url") URI uri, @Json(name = "referral_text") String referralText, @Json(name = "fan") UserDTO fan, @Json(name = "friend") UserDTO friend, @Json(name = "sent_at") String sentAt, @Json(name = "status") ReferralStatus referralStatus) {
        Intrinsics.checkNotNullParameter(referralType, "type");
        Intrinsics.checkNotNullParameter(referralCode, "referralCode");
        Intrinsics.checkNotNullParameter(uri, "referralUrl");
        Intrinsics.checkNotNullParameter(referralText, "referralText");
        Intrinsics.checkNotNullParameter(fan, "fan");
        Intrinsics.checkNotNullParameter(referralStatus, "status");
        this.type = referralType;
        this.referralCode = referralCode;
        this.referralUrl = uri;
        this.referralText = referralText;
        this.fan = fan;
        this.friend = friend;
        this.sentAt = sentAt;
        this.status = referralStatus;
    }

    public final UserDTO getFan() {
        return this.fan;
    }

    public final UserDTO getFriend() {
        return this.friend;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    /**
     * Repeats the constructor's checks itself before delegating, so a null required argument fails
     * with the same parameter names.
     */
    public final PremiumReferralDTO copy(@Json(name = "type") ReferralType referralType, @Json(name = "referral_code") String referralCode, @Json(name = "referral_url") URI uri, @Json(name = "referral_text") String referralText, @Json(name = "fan") UserDTO fan, @Json(name = "friend") UserDTO friend, @Json(name = "sent_at") String sentAt, @Json(name = "status") ReferralStatus referralStatus) {
        Intrinsics.checkNotNullParameter(referralType, "type");
        Intrinsics.checkNotNullParameter(referralCode, "referralCode");
        Intrinsics.checkNotNullParameter(uri, "referralUrl");
        Intrinsics.checkNotNullParameter(referralText, "referralText");
        Intrinsics.checkNotNullParameter(fan, "fan");
        Intrinsics.checkNotNullParameter(referralStatus, "status");
        return new PremiumReferralDTO(referralType, referralCode, uri, referralText, fan, friend, sentAt, referralStatus);
    }

    public final String getReferralText() {
        return this.referralText;
    }

    public final URI getReferralUrl() {
        return this.referralUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumReferralDTO)) {
            return false;
        }
        PremiumReferralDTO premiumReferralDTO = (PremiumReferralDTO) obj;
        // Enum fields are compared with == because each constant is a single instance. The other
        // fields go through Intrinsics.areEqual, which treats two nulls as equal and otherwise
        // calls equals.
        return this.type == premiumReferralDTO.type && Intrinsics.areEqual(this.referralCode, premiumReferralDTO.referralCode) && Intrinsics.areEqual(this.referralUrl, premiumReferralDTO.referralUrl) && Intrinsics.areEqual(this.referralText, premiumReferralDTO.referralText) && Intrinsics.areEqual(this.fan, premiumReferralDTO.fan) && Intrinsics.areEqual(this.friend, premiumReferralDTO.friend) && Intrinsics.areEqual(this.sentAt, premiumReferralDTO.sentAt) && this.status == premiumReferralDTO.status;
    }

    public final String getSentAt() {
        return this.sentAt;
    }

    public final ReferralStatus getStatus() {
        return this.status;
    }

    public final ReferralType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Starts from the type's hash and folds in each later field with *31, in constructor
        // order. Only friend and sentAt need null guards, where null adds 0, because the other six
        // fields are non-null by the constructor checks. Enum hashCodes are identity-based, so the
        // result can differ between processes.
        int hashCode = this.type.hashCode();
        int hashCode2 = ((((((((hashCode * 31) + this.referralCode.hashCode()) * 31) + this.referralUrl.hashCode()) * 31) + this.referralText.hashCode()) * 31) + this.fan.hashCode()) * 31;
        UserDTO friend = this.friend;
        int i = (hashCode2 + (friend == null ? 0 : friend.hashCode())) * 31;
        String sentAt = this.sentAt;
        return ((i + (sentAt != null ? sentAt.hashCode() : 0)) * 31) + this.status.hashCode();
    }

    /**
     * Prints all eight fields in constructor order, with absent optional fields shown as "null".
     */
    @Override
    public String toString() {
        ReferralType referralType = this.type;
        String referralCode = this.referralCode;
        URI uri = this.referralUrl;
        String referralText = this.referralText;
        UserDTO fan = this.fan;
        UserDTO friend = this.friend;
        String sentAt = this.sentAt;
        ReferralStatus referralStatus = this.status;
        StringBuilder sb = new StringBuilder();
        sb.append("PremiumReferralDTO(type=");
        sb.append(referralType);
        sb.append(", referralCode=");
        sb.append(referralCode);
        sb.append(", referralUrl=");
        sb.append(uri);
        sb.append(", referralText=");
        sb.append(referralText);
        sb.append(", fan=");
        sb.append(fan);
        sb.append(", friend=");
        sb.append(friend);
        sb.append(", sentAt=");
        sb.append(sentAt);
        sb.append(", status=");
        sb.append(referralStatus);
        sb.append(")");
        return sb.toString();
    }
}
