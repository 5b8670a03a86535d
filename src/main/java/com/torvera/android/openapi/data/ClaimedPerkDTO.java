/*
 * Immutable record of a claimed perk, built by Moshi from a JSON object whose snake_case keys are
 * named on each constructor parameter. Nine reference fields must be non-null, and id, expired and
 * availableOnFreeTrial are primitives, so a finished instance never holds null. copy rebuilds an
 * instance through the same checks. equals compares all twelve fields in declaration order, and
 * hashCode folds the same twelve with multiplier 31, so the two stay consistent.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;


@JsonClass(generateAdapter = true)
public final class ClaimedPerkDTO {
    private final ClaimedPerkType type;
    private final int id;
    private final String title;
    private final ImageDTO partnerImage;
    private final String partnerName;
    private final boolean expired;
    private final ScarcityLabelDTO scarcityLabel;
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
            @Json(name = "scarcity_label") ScarcityLabelDTO scarcityLabel,
            @Json(name = "available_on_free_trial") boolean availableOnFreeTrial,
            @Json(name = "instructions") String instructions,
            @Json(name = "terms_and_conditions") String termsAndConditions,
            @Json(name = "voucher_code") String voucherCode,
            @Json(name = "redemption_link") URI redemptionLink
    ) {
        // These checks run before any field is assigned, so a null argument fails construction and
        // no partly filled object is produced; id and the two booleans need no check.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(partnerImage, "partnerImage");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(scarcityLabel, "scarcityLabel");
        Intrinsics.checkNotNullParameter(instructions, "instructions");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
        Intrinsics.checkNotNullParameter(redemptionLink, "redemptionLink");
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

    public final ScarcityLabelDTO getScarcityLabel() {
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
     * copy has no defaults, so every one of the twelve values must be passed; the resulting object
     * goes through the constructor's checks as well.
     */
    public final ClaimedPerkDTO copy(
            @Json(name = "type") ClaimedPerkType type,
            @Json(name = "id") int id,
            @Json(name = "title") String title,
            @Json(name = "partner_image") ImageDTO partnerImage,
            @Json(name = "partner_name") String partnerName,
            @Json(name = "expired") boolean expired,
            @Json(name = "scarcity_label") ScarcityLabelDTO scarcityLabel,
            @Json(name = "available_on_free_trial") boolean availableOnFreeTrial,
            @Json(name = "instructions") String instructions,
            @Json(name = "terms_and_conditions") String termsAndConditions,
            @Json(name = "voucher_code") String voucherCode,
            @Json(name = "redemption_link") URI redemptionLink
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(partnerImage, "partnerImage");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(scarcityLabel, "scarcityLabel");
        Intrinsics.checkNotNullParameter(instructions, "instructions");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
        Intrinsics.checkNotNullParameter(redemptionLink, "redemptionLink");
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
        // The cheap primitive and enum comparisons sit between the object comparisons, and the
        // first mismatch returns false without checking the rest.
        if (this.type != otherPerk.type) {
            return false;
        }
        if (this.id != otherPerk.id) {
            return false;
        }
        // areEqual compares with equals and tolerates null on either side, though the constructor
        // keeps these fields non-null.
        if (!Intrinsics.areEqual(this.title, otherPerk.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerImage, otherPerk.partnerImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerName, otherPerk.partnerName)) {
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
        if (!Intrinsics.areEqual(this.instructions, otherPerk.instructions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsAndConditions, otherPerk.termsAndConditions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voucherCode, otherPerk.voucherCode)) {
            return false;
        }
        // The final comparison's result is the answer, since every earlier field has already
        // matched.
        return Intrinsics.areEqual(this.redemptionLink, otherPerk.redemptionLink);
    }

    @Override
    public int hashCode() {
        // The fold starts from type and, for each later field, multiplies by 31 and adds that
        // field's hash; for example, a type hash of 7 and id 3 give 7 * 31 + 3 = 220. Overflow
        // wraps silently, which is acceptable for a hash.
        int result = this.type.hashCode();
        int result2 = (((((( (result * 31) + this.id) * 31)
                + this.title.hashCode()) * 31)
                + this.partnerImage.hashCode()) * 31)
                + this.partnerName.hashCode();

        boolean expired = this.expired;
        // Booleans contribute 1 or 0; result3 already ends with its * 31, so the next step adds
        // availableOnFreeTrial without multiplying again.
        int result3 = ((((result2 * 31) + (expired ? 1 : 0)) * 31)
                + this.scarcityLabel.hashCode()) * 31;

        boolean availableOnFreeTrial = this.availableOnFreeTrial;

        int result4 = ((((( (result3 + (availableOnFreeTrial ? 1 : 0)) * 31)
                + this.instructions.hashCode()) * 31)
                + this.termsAndConditions.hashCode()) * 31)
                + this.voucherCode.hashCode();

        // The last term is redemptionLink's URI hash, the twelfth field, matching the last field
        // compared in equals.
        return ((result4 * 31) + this.redemptionLink.hashCode());
    }

    @Override
    public String toString() {
        // The string lists all twelve fields in declaration order, including voucherCode and
        // redemptionLink as stored.
        return "ClaimedPerkDTO(type=" + this.type + ", id=" + this.id + ", title=" + this.title + ", partnerImage=" + this.partnerImage + ", partnerName=" + this.partnerName + ", expired=" + this.expired + ", scarcityLabel=" + this.scarcityLabel + ", availableOnFreeTrial=" + this.availableOnFreeTrial + ", instructions=" + this.instructions + ", termsAndConditions=" + this.termsAndConditions + ", voucherCode=" + this.voucherCode + ", redemptionLink=" + this.redemptionLink + ')';
    }
}
