/*
 * Holds one promo banner as an immutable Moshi value type: a fixed type tag, a numeric id, an
 * optional image, and title, subtitle and four color strings read from snake_case JSON keys. Every
 * field except image is required, and the constructor rejects nulls before assigning anything.
 * copy rebuilds an instance from a full set of values, and equals, hashCode and toString each
 * cover all nine fields, image included.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumPromoBannerDTO {
    private final String backgroundColor;
    private final String buttonColor;
    private final int id;
    /**
     * The only reference field allowed to be null; the constructor does not check it, and equals,
     * hashCode and toString each handle a null image.
     */
    private final ImageDTO image;
    private final String subtitle;
    private final String subtitleColor;
    private final String title;
    private final String titleColor;
    /**
     * Always PREMIUM_PROMO_BANNER, the enum's only constant, because the constructor refuses null.
     */
    private final PremiumPromoBannerType type;

    public enum PremiumPromoBannerType {
        @Json(name = "premium_promo_banner")
        PREMIUM_PROMO_BANNER("premium_promo_banner");
        
        private final String value;

        private PremiumPromoBannerType(String value) {
            this.value = value;
        }
    }

    /**
     * All checks run before any assignment, so a null type, title, subtitle or color string throws
     * before a field is set. id is a primitive and image is unchecked, so neither can make
     * construction fail. The color strings are stored as given, with no check on their format.
     */
    public PremiumPromoBannerDTO(@Json(name = "type") PremiumPromoBannerType premiumPromoBannerType, @Json(name = "id") int id, @Json(name = "image") ImageDTO imageDTO, @Json(name = "title") String title, @Json(name = "title_color") String titleColor, @Json(name = "subtitle") String subtitle, @Json(name = "subtitle_color") String subtitleColor, @Json(name = "background_color") String backgroundColor, @Json(name = "button_color") String buttonColor) {
        Intrinsics.checkNotNullParameter(premiumPromoBannerType, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(titleColor, "titleColor");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(subtitleColor, "subtitleColor");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(buttonColor, "buttonColor");
        this.type = premiumPromoBannerType;
        this.id = id;
        this.image = imageDTO;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.subtitleColor = subtitleColor;
        this.backgroundColor = backgroundColor;
        this.buttonColor = buttonColor;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getButtonColor() {
        return this.buttonColor;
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

    public final String getSubtitleColor() {
        return this.subtitleColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleColor() {
        return this.titleColor;
    }

    public final PremiumPromoBannerType getType() {
        return this.type;
    }

    /**
     * Takes every field explicitly, with no defaults read from this instance, and applies the same
     * null checks before delegating to the constructor.
     */
    public final PremiumPromoBannerDTO copy(@Json(name = "type") PremiumPromoBannerType premiumPromoBannerType, @Json(name = "id") int id, @Json(name = "image") ImageDTO imageDTO, @Json(name = "title") String title, @Json(name = "title_color") String titleColor, @Json(name = "subtitle") String subtitle, @Json(name = "subtitle_color") String subtitleColor, @Json(name = "background_color") String backgroundColor, @Json(name = "button_color") String buttonColor) {
        Intrinsics.checkNotNullParameter(premiumPromoBannerType, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(titleColor, "titleColor");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(subtitleColor, "subtitleColor");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(buttonColor, "buttonColor");
        return new PremiumPromoBannerDTO(premiumPromoBannerType, id, imageDTO, title, titleColor, subtitle, subtitleColor, backgroundColor, buttonColor);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPromoBannerDTO)) {
            return false;
        }
        PremiumPromoBannerDTO premiumPromoBannerDTO = (PremiumPromoBannerDTO) obj;
        // type is compared by identity, which suffices because enum constants are singletons, and
        // id by value. The rest go through null-safe equality, so two banners that both lack an
        // image match on that field.
        if (this.type != premiumPromoBannerDTO.type || this.id != premiumPromoBannerDTO.id || !Intrinsics.areEqual(this.image, premiumPromoBannerDTO.image) || !Intrinsics.areEqual(this.title, premiumPromoBannerDTO.title) || !Intrinsics.areEqual(this.titleColor, premiumPromoBannerDTO.titleColor) || !Intrinsics.areEqual(this.subtitle, premiumPromoBannerDTO.subtitle) || !Intrinsics.areEqual(this.subtitleColor, premiumPromoBannerDTO.subtitleColor) || !Intrinsics.areEqual(this.backgroundColor, premiumPromoBannerDTO.backgroundColor) || !Intrinsics.areEqual(this.buttonColor, premiumPromoBannerDTO.buttonColor)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, and a null image contributes
        // 0. Example: type hash t and id 7 give (t*31+7)*31 before the image term is added, and
        // each string then extends the fold the same way.
        int hashCode = ((this.type.hashCode() * 31) + Integer.hashCode(this.id)) * 31;
        ImageDTO imageDTO = this.image;
        return ((((((((((((hashCode + (imageDTO == null ? 0 : imageDTO.hashCode())) * 31) + this.title.hashCode()) * 31) + this.titleColor.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.subtitleColor.hashCode()) * 31) + this.backgroundColor.hashCode()) * 31) + this.buttonColor.hashCode();
    }

    public String toString() {
        return "PremiumPromoBannerDTO(type=" + this.type + ", id=" + this.id + ", image=" + this.image + ", title=" + this.title + ", titleColor=" + this.titleColor + ", subtitle=" + this.subtitle + ", subtitleColor=" + this.subtitleColor + ", backgroundColor=" + this.backgroundColor + ", buttonColor=" + this.buttonColor + ')';
    }
}
