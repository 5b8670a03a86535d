package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;

import perks.ScarcityLabel;

@JsonClass(generateAdapter = true)
public final class ClaimedPerkDTO {
    private final ClaimedPerkType type;
    private final int id;
    private final String title;
    private final ImageDTO partnerImage;
    private final String partnerName;
    private final boolean expired;
    private final ScarcityLabel scarcityLabel;
    private final boolean availableOnFreeTrial;
    private final String instructions;
    private final String termsAndConditions;
    private final String voucherCode;
    private final URI redemptionLink;

    public enum ClaimedPerkType {
        @Json(name = "claimed_perk")
        CLAIMED_PERK("claimed_perk");

        private final String value;

        ClaimedPerkType(String value) {
            this.value = value;
        }
    }

    public ClaimedPerkDTO(
            @Json(name = "type") ClaimedPerkType type,
            @Json(name = "id") int id,
            @Json(name = "title") String title,
            @Json(name = "partner_image") ImageDTO partnerImage,
            @Json(name = "partner_name") String partnerName,
            @Json(name = "expired") boolean expired,
            @Json(name = "scarcity_label") ScarcityLabel scarcityLabel,
            @Json(name = "available_on_free_trial") boolean availableOnFreeTrial,
            @Json(name = "instructions") String instructions,
            @Json(name = "terms_and_conditions") String termsAndConditions,
            @Json(name = "voucher_code") String voucherCode,
            @Json(name = "redemption_link") URI redemptionLink
    ) {
        // Only the nine reference parameters go through this call. The three primitive parameters
        // are not passed to it.
        Intrinsics.g(type, "type");
        Intrinsics.g(title, "title");
        Intrinsics.g(partnerImage, "partnerImage");
        Intrinsics.g(partnerName, "partnerName");
        Intrinsics.g(scarcityLabel, "scarcityLabel");
        Intrinsics.g(instructions, "instructions");
        Intrinsics.g(termsAndConditions, "termsAndConditions");
        Intrinsics.g(voucherCode, "voucherCode");
        Intrinsics.g(redemptionLink, "redemptionLink");
        this.type = type;
        this.id = id;
        this.title = title;
        this.partnerImage = partnerImage;
        this.partnerName = partnerName;
        this.expired = expired;
        this.scarcityLabel = scarcityLabel;
        this.availableOnFreeTrial = availableOnFreeTrial;
        this.instructions = instructions;
        this.termsAndConditions = termsAndConditions;
        this.voucherCode = voucherCode;
        this.redemptionLink = redemptionLink;
    }

    public final ClaimedPerkType getType() {
        return this.type;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ImageDTO getPartnerImage() {
        return this.partnerImage;
    }

    public final String getPartnerName() {
        return this.partnerName;
    }

    public final boolean getExpired() {
        return this.expired;
    }

    public final ScarcityLabel getScarcityLabel() {
        return this.scarcityLabel;
    }

    public final boolean getAvailableOnFreeTrial() {
        return this.availableOnFreeTrial;
    }

    public final String getInstructions() {
        return this.instructions;
    }

    public final String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public final String getVoucherCode() {
        return this.voucherCode;
    }

    public final URI getRedemptionLink() {
        return this.redemptionLink;
    }

    /**
     * Every field must be given explicitly, because there are no defaults. The copy runs the same
     * checks as the constructor, then builds a new instance.
     */
    public final ClaimedPerkDTO copy(
            @Json(name = "type") ClaimedPerkType type,
            @Json(name = "id") int id,
            @Json(name = "title") String title,
            @Json(name = "partner_image") ImageDTO partnerImage,
            @Json(name = "partner_name") String partnerName,
            @Json(name = "expired") boolean expired,
            @Json(name = "scarcity_label") ScarcityLabel scarcityLabel,
            @Json(name = "available_on_free_trial") boolean availableOnFreeTrial,
            @Json(name = "instructions") String instructions,
            @Json(name = "terms_and_conditions") String termsAndConditions,
            @Json(name = "voucher_code") String voucherCode,
            @Json(name = "redemption_link") URI redemptionLink
    ) {
        Intrinsics.g(type, "type");
        Intrinsics.g(title, "title");
        Intrinsics.g(partnerImage, "partnerImage");
        Intrinsics.g(partnerName, "partnerName");
        Intrinsics.g(scarcityLabel, "scarcityLabel");
        Intrinsics.g(instructions, "instructions");
        Intrinsics.g(termsAndConditions, "termsAndConditions");
        Intrinsics.g(voucherCode, "voucherCode");
        Intrinsics.g(redemptionLink, "redemptionLink");
        return new ClaimedPerkDTO(type, id, title, partnerImage, partnerName, expired, scarcityLabel,
                availableOnFreeTrial, instructions, termsAndConditions, voucherCode, redemptionLink);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClaimedPerkDTO)) {
            return false;
        }
        ClaimedPerkDTO otherPerk = (ClaimedPerkDTO) other;
        // type is an enum constant, so comparing references is enough here.
        if (this.type != otherPerk.type) {
            return false;
        }
        if (this.id != otherPerk.id) {
            return false;
        }
        if (!Intrinsics.b(this.title, otherPerk.title)) {
            return false;
        }
        if (!Intrinsics.b(this.partnerImage, otherPerk.partnerImage)) {
            return false;
        }
        if (!Intrinsics.b(this.partnerName, otherPerk.partnerName)) {
            return false;
        }
        if (this.expired != otherPerk.expired) {
            return false;
        }
        if (this.scarcityLabel != otherPerk.scarcityLabel) {
            return false;
        }
        if (this.availableOnFreeTrial != otherPerk.availableOnFreeTrial) {
            return false;
        }
        if (!Intrinsics.b(this.instructions, otherPerk.instructions)) {
            return false;
        }
        if (!Intrinsics.b(this.termsAndConditions, otherPerk.termsAndConditions)) {
            return false;
        }
        if (!Intrinsics.b(this.voucherCode, otherPerk.voucherCode)) {
            return false;
        }
        return Intrinsics.b(this.redemptionLink, otherPerk.redemptionLink);
    }

    @Override
    public int hashCode() {
        // Folds all twelve fields in declaration order with multiplier 31, counting a boolean as 1
        // or 0, and overflow just wraps. For example, a type hash of 7 with id 5 gives 7*31+5 =
        // 222 as the next running value. A field added to equals must also be added here, or equal
        // objects could hash differently.
        int result = this.type.hashCode();
        int result2 = (((((( (result * 31) + this.id) * 31)
                + this.title.hashCode()) * 31)
                + this.partnerImage.hashCode()) * 31)
                + this.partnerName.hashCode();

        boolean expired = this.expired;
        // result3 already ends with the "* 31" step, so the next line adds availableOnFreeTrial
        // without multiplying again. For example, result2 = 2 with expired true gives 2*31+1 = 63
        // before scarcityLabel is folded in.
        int result3 = ((((result2 * 31) + (expired ? 1 : 0)) * 31)
                + this.scarcityLabel.hashCode()) * 31;

        boolean availableOnFreeTrial = this.availableOnFreeTrial;

        int result4 = ((((( (result3 + (availableOnFreeTrial ? 1 : 0)) * 31)
                + this.instructions.hashCode()) * 31)
                + this.termsAndConditions.hashCode()) * 31)
                + this.voucherCode.hashCode();

        return ((result4 * 31) + this.redemptionLink.hashCode());
    }

    @Override
    public String toString() {
        // Fields print in constructor order, using the property names, not the JSON keys.
        return "ClaimedPerkDTO(type=" + this.type + ", id=" + this.id + ", title=" + this.title + ", partnerImage=" + this.partnerImage + ", partnerName=" + this.partnerName + ", expired=" + this.expired + ", scarcityLabel=" + this.scarcityLabel + ", availableOnFreeTrial=" + this.availableOnFreeTrial + ", instructions=" + this.instructions + ", termsAndConditions=" + this.termsAndConditions + ", voucherCode=" + this.voucherCode + ", redemptionLink=" + this.redemptionLink + ')';
    }
}
