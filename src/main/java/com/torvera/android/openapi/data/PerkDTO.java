/*
 * Holds one perk as an immutable value: ten final fields set once by the constructor, read through
 * getters, and compared, hashed and printed by value. The @Json annotations on the constructor and
 * copy parameters map each property to its snake_case JSON key. @JsonClass(generateAdapter = true)
 * asks Moshi's code generator for an adapter, and the matching adapter builds instances through
 * this constructor. copy returns a new instance instead of changing this one, so existing
 * references never see a change.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class PerkDTO {
    private final boolean availableOnFreeTrial;
    private final boolean expired;
    private final int id;
    private final String instructions;
    private final ImageDTO partnerImage;
    private final String partnerName;
    private final ScarcityLabelDTO scarcityLabel;
    private final String termsAndConditions;
    private final String title;
    private final PerkType type;

    public enum PerkType {
        @Json(name = "perk")
        PERK("perk");
        
        private final String value;

        private PerkType(String value) {
            this.value = value;
        }
    }

    /**
     * id and the two booleans are primitives and always hold a value. The seven reference
     * parameters are all passed through Intrinsics.checkNotNullParameter before any field is set.
     */
    public PerkDTO(@Json(name = "type") PerkType type, @Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "partner_image") ImageDTO partnerImage, @Json(name = "partner_name") String partnerName, @Json(name = "expired") boolean expired, @Json(name = "scarcity_label") ScarcityLabelDTO scarcityLabel, @Json(name = "available_on_free_trial") boolean availableOnFreeTrial, @Json(name = "instructions") String instructions, @Json(name = "terms_and_conditions") String termsAndConditions) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(partnerImage, "partnerImage");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(scarcityLabel, "scarcityLabel");
        Intrinsics.checkNotNullParameter(instructions, "instructions");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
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
    }

    public final boolean getAvailableOnFreeTrial() {
        return this.availableOnFreeTrial;
    }

    public final boolean getExpired() {
        return this.expired;
    }

    public final int getId() {
        return this.id;
    }

    public final String getInstructions() {
        return this.instructions;
    }

    public final ImageDTO getPartnerImage() {
        return this.partnerImage;
    }

    public final String getPartnerName() {
        return this.partnerName;
    }

    public final ScarcityLabelDTO getScarcityLabel() {
        return this.scarcityLabel;
    }

    public final String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public final String getTitle() {
        return this.title;
    }

    public final PerkType getType() {
        return this.type;
    }

    /**
     * Runs the same non-null checks as the constructor before calling it, so a null reference
     * argument fails here with that parameter's name. There are no default arguments, so changing
     * one field means passing the current getter values for the other nine.
     */
    public final PerkDTO copy(@Json(name = "type") PerkType type, @Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "partner_image") ImageDTO partnerImage, @Json(name = "partner_name") String partnerName, @Json(name = "expired") boolean expired, @Json(name = "scarcity_label") ScarcityLabelDTO scarcityLabel, @Json(name = "available_on_free_trial") boolean availableOnFreeTrial, @Json(name = "instructions") String instructions, @Json(name = "terms_and_conditions") String termsAndConditions) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(partnerImage, "partnerImage");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(scarcityLabel, "scarcityLabel");
        Intrinsics.checkNotNullParameter(instructions, "instructions");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        return new PerkDTO(type, id, title, partnerImage, partnerName, expired, scarcityLabel, availableOnFreeTrial, instructions, termsAndConditions);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all ten fields. Primitives and type use ==, while the strings and partnerImage
        // go through Intrinsics.areEqual, which calls equals on non-null values.
        return this == obj || ((obj instanceof PerkDTO) && this.type == ((PerkDTO) obj).type && this.id == ((PerkDTO) obj).id && Intrinsics.areEqual(this.title, ((PerkDTO) obj).title) && Intrinsics.areEqual(this.partnerImage, ((PerkDTO) obj).partnerImage) && Intrinsics.areEqual(this.partnerName, ((PerkDTO) obj).partnerName) && this.expired == ((PerkDTO) obj).expired && this.scarcityLabel == ((PerkDTO) obj).scarcityLabel && this.availableOnFreeTrial == ((PerkDTO) obj).availableOnFreeTrial && Intrinsics.areEqual(this.instructions, ((PerkDTO) obj).instructions) && Intrinsics.areEqual(this.termsAndConditions, ((PerkDTO) obj).termsAndConditions));
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order. It starts with type's hash, then for each further
        // field multiplies the running value by 31 and adds that field's hash; an int adds itself
        // and a boolean adds 1 or 0. For example, if type hashed to 2 and id were 5, the value
        // after two fields would be 2*31+5 = 67. The int arithmetic wraps on overflow. Each
        // reference field's hashCode is called directly, relying on the constructor's null checks.
        int hashCode = ((((((((((((((this.type.hashCode() * 31) + this.id) * 31) + this.title.hashCode()) * 31) + this.partnerImage.hashCode()) * 31) + this.partnerName.hashCode()) * 31) + (this.expired ? 1 : 0)) * 31) + this.scarcityLabel.hashCode()) * 31) + (this.availableOnFreeTrial ? 1 : 0)) * 31;
        // Splitting the work into hashCode and hashCode2 does not change the result; it is the
        // same fold continued for the last two fields.
        int hashCode2 = this.instructions.hashCode();
        return ((hashCode + hashCode2) * 31) + this.termsAndConditions.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, using the nested objects' own toString output
        // for partnerImage and scarcityLabel.
        return "PerkDTO(type=" + this.type + ", id=" + this.id + ", title=" + this.title + ", partnerImage=" + this.partnerImage + ", partnerName=" + this.partnerName + ", expired=" + this.expired + ", scarcityLabel=" + this.scarcityLabel + ", availableOnFreeTrial=" + this.availableOnFreeTrial + ", instructions=" + this.instructions + ", termsAndConditions=" + this.termsAndConditions + ")";
    }
}
