package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;

/**
 * Type, referral code, URL, text, fan and status are required and rejected when null. Friend and
 * sentAt may be null.
 */
@JsonClass(generateAdapter = true)
public final class PremiumReferralDTO {
    private final UserDTO fan;
    private final UserDTO friend;
    private final String referralCode;
    private final String referralText;
    private final URI referralUrl;
    private final String sentAt;
    private final ReferralStatus status;
    private final ReferralType type;

    public static enum ReferralStatus {
        @Json(name = "new") NEW("new"),
        @Json(name = "sent") SENT("sent"),
        @Json(name = "claimed") CLAIMED("claimed");
        
        private final String value;

        private ReferralStatus(String str) {
            this.value = str;
        }
    }

    public static enum ReferralType {
        @Json(name = "premium_referral") PREMIUM_REFERRAL("premium_referral");
        
        private final String value;

        private ReferralType(String str) {
            this.value = str;
        }
    }

    /**
     * This throws as soon as any required argument is null. hashCode relies on that when it calls
     * hashCode on those fields without checks.
     */
    public PremiumReferralDTO(@Json(name = "type") ReferralType referralType, @Json(name = "referral_code") String str, @Json(name = "referral_url") URI uri, @Json(name = "referral_text") String str2, @Json(name = "fan") UserDTO userDTO, @Json(name = "friend") UserDTO userDTO2, @Json(name = "sent_at") String str3, @Json(name = "status") ReferralStatus referralStatus) {
        Intrinsics.checkNotNullParameter(referralType, "type");
        Intrinsics.checkNotNullParameter(str, "referralCode");
        Intrinsics.checkNotNullParameter(uri, "referralUrl");
        Intrinsics.checkNotNullParameter(str2, "referralText");
        Intrinsics.checkNotNullParameter(userDTO, "fan");
        Intrinsics.checkNotNullParameter(referralStatus, "status");
        this.type = referralType;
        this.referralCode = str;
        this.referralUrl = uri;
        this.referralText = str2;
        this.fan = userDTO;
        this.friend = userDTO2;
        // sentAt is kept as the raw string and is not parsed or validated here.
        this.sentAt = str3;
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
     * This repeats the constructor's null checks, so an invalid copy fails before any object is
     * built.
     */
    public final PremiumReferralDTO copy(@Json(name = "type") ReferralType referralType, @Json(name = "referral_code") String str, @Json(name = "referral_url") URI uri, @Json(name = "referral_text") String str2, @Json(name = "fan") UserDTO userDTO, @Json(name = "friend") UserDTO userDTO2, @Json(name = "sent_at") String str3, @Json(name = "status") ReferralStatus referralStatus) {
        Intrinsics.checkNotNullParameter(referralType, "type");
        Intrinsics.checkNotNullParameter(str, "referralCode");
        Intrinsics.checkNotNullParameter(uri, "referralUrl");
        Intrinsics.checkNotNullParameter(str2, "referralText");
        Intrinsics.checkNotNullParameter(userDTO, "fan");
        Intrinsics.checkNotNullParameter(referralStatus, "status");
        return new PremiumReferralDTO(referralType, str, uri, str2, userDTO, userDTO2, str3, referralStatus);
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
        // Enum fields compare by identity; the other fields use null-aware equals.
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
        int hashCode = this.type.hashCode();
        // Only friend and sentAt need null guards. Each adds 0 when null.
        int hashCode2 = ((((((((hashCode * 31) + this.referralCode.hashCode()) * 31) + this.referralUrl.hashCode()) * 31) + this.referralText.hashCode()) * 31) + this.fan.hashCode()) * 31;
        UserDTO userDTO = this.friend;
        int i = (hashCode2 + (userDTO == null ? 0 : userDTO.hashCode())) * 31;
        String str = this.sentAt;
        return ((i + (str != null ? str.hashCode() : 0)) * 31) + this.status.hashCode();
    }

    @Override
    public String toString() {
        ReferralType referralType = this.type;
        String str = this.referralCode;
        URI uri = this.referralUrl;
        String str2 = this.referralText;
        UserDTO userDTO = this.fan;
        UserDTO userDTO2 = this.friend;
        String str3 = this.sentAt;
        ReferralStatus referralStatus = this.status;
        StringBuilder sb = new StringBuilder();
        sb.append("PremiumReferralDTO(type=");
        sb.append(referralType);
        sb.append(", referralCode=");
        sb.append(str);
        sb.append(", referralUrl=");
        sb.append(uri);
        sb.append(", referralText=");
        sb.append(str2);
        sb.append(", fan=");
        sb.append(userDTO);
        sb.append(", friend=");
        sb.append(userDTO2);
        sb.append(", sentAt=");
        sb.append(str3);
        sb.append(", status=");
        sb.append(referralStatus);
        sb.append(")");
        return sb.toString();
    }
}
