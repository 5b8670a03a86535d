/*
 * Holds one promo pop-up as an immutable Moshi value type: a fixed type tag, a numeric id, an
 * optional image, and required title, subtitle, call-to-action and dismiss texts. The constructor
 * rejects nulls in every reference field except image, which lets hashCode call hashCode on those
 * fields without a check. copy rebuilds an instance from a full set of values, and equals,
 * hashCode and toString cover all seven fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumPromoPopUpDTO {
    private final String callToActionText;
    private final String dismissText;
    private final int id;
    private final ImageDTO image;
    private final String subtitle;
    private final String title;
    /**
     * Always PREMIUM_PROMO_POP_UP, the enum's only constant, because the constructor refuses null.
     */
    private final PremiumPromoPopUpType type;

    public enum PremiumPromoPopUpType {
        @Json(name = "premium_promo_pop_up")
        PREMIUM_PROMO_POP_UP("premium_promo_pop_up");
        
        private final String value;

        private PremiumPromoPopUpType(String value) {
            this.value = value;
        }
    }

    /**
     * id is a primitive and image is unchecked, so only type and the four strings can make
     * construction throw, and all checks run before any assignment.
     */
    public PremiumPromoPopUpDTO(@Json(name = "type") PremiumPromoPopUpType premiumPromoPopUpType, @Json(name = "id") int id, @Json(name = "image") ImageDTO imageDTO, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "call_to_action_text") String callToActionText, @Json(name = "dismiss_text") String dismissText) {
        Intrinsics.checkNotNullParameter(premiumPromoPopUpType, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(callToActionText, "callToActionText");
        Intrinsics.checkNotNullParameter(dismissText, "dismissText");
        this.type = premiumPromoPopUpType;
        this.id = id;
        this.image = imageDTO;
        this.title = title;
        this.subtitle = subtitle;
        this.callToActionText = callToActionText;
        this.dismissText = dismissText;
    }

    public final String getCallToActionText() {
        return this.callToActionText;
    }

    public final String getDismissText() {
        return this.dismissText;
    }

    public final int getId() {
        return this.id;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final PremiumPromoPopUpType getType() {
        return this.type;
    }

    /**
     * Every value must be passed, with no defaults taken from this instance, and the same checks
     * apply before delegating to the constructor.
     */
    public final PremiumPromoPopUpDTO copy(@Json(name = "type") PremiumPromoPopUpType premiumPromoPopUpType, @Json(name = "id") int id, @Json(name = "image") ImageDTO imageDTO, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "call_to_action_text") String callToActionText, @Json(name = "dismiss_text") String dismissText) {
        Intrinsics.checkNotNullParameter(premiumPromoPopUpType, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(callToActionText, "callToActionText");
        Intrinsics.checkNotNullParameter(dismissText, "dismissText");
        return new PremiumPromoPopUpDTO(premiumPromoPopUpType, id, imageDTO, title, subtitle, callToActionText, dismissText);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPromoPopUpDTO)) {
            return false;
        }
        PremiumPromoPopUpDTO premiumPromoPopUpDTO = (PremiumPromoPopUpDTO) obj;
        // Enums compare by identity, id by value, and the other fields through null-safe equality,
        // so two pop-ups with null images match on that field.
        if (this.type != premiumPromoPopUpDTO.type || this.id != premiumPromoPopUpDTO.id || !Intrinsics.areEqual(this.image, premiumPromoPopUpDTO.image) || !Intrinsics.areEqual(this.title, premiumPromoPopUpDTO.title) || !Intrinsics.areEqual(this.subtitle, premiumPromoPopUpDTO.subtitle) || !Intrinsics.areEqual(this.callToActionText, premiumPromoPopUpDTO.callToActionText) || !Intrinsics.areEqual(this.dismissText, premiumPromoPopUpDTO.dismissText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same 31-multiplier fold. With id 2 the prefix is (typeHash*31+2)*31, a null
        // image then adds 0, and title, subtitle, callToActionText and dismissText are folded in
        // after it.
        int hashCode = ((this.type.hashCode() * 31) + Integer.hashCode(this.id)) * 31;
        ImageDTO imageDTO = this.image;
        return ((((((((hashCode + (imageDTO == null ? 0 : imageDTO.hashCode())) * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.callToActionText.hashCode()) * 31) + this.dismissText.hashCode();
    }

    public String toString() {
        return "PremiumPromoPopUpDTO(type=" + this.type + ", id=" + this.id + ", image=" + this.image + ", title=" + this.title + ", subtitle=" + this.subtitle + ", callToActionText=" + this.callToActionText + ", dismissText=" + this.dismissText + ')';
    }
}
